/*
 * Derives a collector building's hourly resource rate from its base capacity, applying
 * collectibles bonuses through the shared game data.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Perets;

public class CollectorLevelData
{
	public Long cap;
	
	public double getResourcePerHour(PeretsBuilding building) {
		Long capocityWithBonus = CollectiblesBonusHelper.getResourceCapacityWithBonus(building, Perets.gameData(), this.cap);
		// The bonus-adjusted capacity goes through CalcHelper.toHours with
		// FOOD_OR_GOLD_MINER_TO_MAX_BY_HOURS, the collectibility bonus is applied, and the result
		// is scaled by 3,600,000, the milliseconds in one hour.
		return CollectiblesBonusHelper.getResourceCollectibilityWithBonus(building , Perets.gameData() , CalcHelper.toHours(capocityWithBonus.longValue(), GameConstants.getConstsData().FOOD_OR_GOLD_MINER_TO_MAX_BY_HOURS))*1000*60*60;
	}
}
