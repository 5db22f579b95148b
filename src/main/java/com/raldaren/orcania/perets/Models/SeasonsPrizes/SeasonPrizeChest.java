/*
 * Pairs a chest level with its chest prize for season rewards.
 */
package com.raldaren.orcania.perets.Models.SeasonsPrizes;

import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;

public class SeasonPrizeChest
{
    public Integer chestLevel;
    public ChestPrizeModel chest;
}
