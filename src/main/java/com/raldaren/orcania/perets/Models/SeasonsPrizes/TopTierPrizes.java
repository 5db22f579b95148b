package com.raldaren.orcania.perets.Models.SeasonsPrizes;

import java.util.ArrayList;

/**
 * The prizes the user got for reaching the top tier
 */
public class TopTierPrizes
{
    /**
     * Unlike SeasonPrizeToCollect, chests has no default here and may be null.
     */
    public ArrayList<SeasonPrizeChest> chests;
    public Long luckyCoins;
    public Long ambrosia;
    
    public Boolean isCollected;
}
