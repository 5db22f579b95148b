/*
 * Plain data holder for a war reward: lucky coins, ambrosia, a chest with its level, and whether
 * it has been collected.
 */
package com.raldaren.orcania.perets.Models.ClanWar;

import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;

public class WarPrizeToCollect 
{
	public Integer luckyCoins;
	public Integer ambrosia;
	public ChestPrizeModel chest;
	public Integer chestLevel;
	public Boolean isCollected;
}
