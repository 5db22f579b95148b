/*
 * Builds the current-level versus next-level stat rows for a resource collector building, choosing
 * gold or food rows from the currency passed in. Health and capacity go through the collectibles
 * bonus helper, while per-hour output comes straight from the collector data. The next-level
 * column is hidden once the building reaches the configured maximum level.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.Stats;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Perets;

public class CollectiblesStatsContainer  extends StatsContainer
{
	public CollectiblesStatsContainer(final BuildingID id, Currency cur)
	{
		// Each addStat call takes the value at the current level and then at the next level, so
		// both columns use the same bonus calculation.
		addStat(Stats.Stat.hp, CollectiblesBonusHelper.getBuildingHpWithBonus(id.getBuilding(), Perets.gameData(), id.getBuilding().getLevelData().buildingStats.hp), CollectiblesBonusHelper.getBuildingHpWithBonus(id.getBuilding(), Perets.gameData(), id.getBuilding().getNextLevelData().buildingStats.hp));
		
		// Only gold selects the gold rows; any other currency, not just food, falls through to the
		// food rows.
		if(cur == Currency.gold)
		{
			addStat(Stats.Stat.goldCap, CollectiblesBonusHelper.getResourceCapacityWithBonus(id.getBuilding(), Perets.gameData(), id.getBuilding().getLevelData().collectorData.cap), CollectiblesBonusHelper.getResourceCapacityWithBonus(id.getBuilding(), Perets.gameData(), id.getBuilding().getNextLevelData().collectorData.cap));
			addStat(Stats.Stat.goldPerHour, id.getBuilding().getLevelData().collectorData.getResourcePerHour(id.getBuilding()), id.getBuilding().getNextLevelData().collectorData.getResourcePerHour(id.getBuilding()));
		}
		else
		{
			addStat(Stats.Stat.foodCap, CollectiblesBonusHelper.getResourceCapacityWithBonus(id.getBuilding(), Perets.gameData(), id.getBuilding().getLevelData().collectorData.cap), CollectiblesBonusHelper.getResourceCapacityWithBonus(id.getBuilding(), Perets.gameData(), id.getBuilding().getNextLevelData().collectorData.cap));
			addStat(Stats.Stat.foodPerHour, id.getBuilding().getLevelData().collectorData.getResourcePerHour(id.getBuilding()), id.getBuilding().getNextLevelData().collectorData.getResourcePerHour(id.getBuilding()));

		}
		// The container is packed while both columns exist, and only after that may the next
		// column be hidden.
		pack();
		
		 // The presentation level is compared with equals against the configured maximum, so only
		 // an exact match hides the next-level column.
		 if (id.getBuilding().getPresentationLevel().equals(GameConstants.getConstsData().BUILDING_MAX_LEVEL))
		{
				hideNext();
		}
	}
	

}
