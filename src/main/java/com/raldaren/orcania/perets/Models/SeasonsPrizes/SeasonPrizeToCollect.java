package com.raldaren.orcania.perets.Models.SeasonsPrizes;

import java.util.ArrayList;

/**
 * Information about the relevant season prize to collect
 */
public class SeasonPrizeToCollect 
{
    /**
     * The relevant season
     */
    public String relevantSeason;
    /**
     * How many legendary trophies the user reached
     */
    public Long legendaryTrophies;
    /**
     * How many trophies the user reached
     */
    public Long trophiesReached;
    /**
     * The prize the user got for getting to top
     */
    public TopTierPrizes  prizeForTop;
    /**
     * The chests the user got as prizes
     */
    public ArrayList<SeasonPrizeChest> chests = new ArrayList<SeasonPrizeChest>();
    /**
     * The lucky coins amount the user got for the season
     */
    public Long luckyCoins;
    /**
     * The ambrosia amount the user got for the season
     */
    public Long ambrosia;
    /**
     * Is the prize collected or not
     */
    public Boolean isCollected;
}
