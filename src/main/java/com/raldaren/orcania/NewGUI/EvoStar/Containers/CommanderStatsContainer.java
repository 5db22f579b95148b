/*
 * Fills stat rows for the commander's building, pairing current-level and next-level values. Tile
 * capacity is taken directly from the building data. Warrior health and melee damage go through
 * the collectibles bonus helper. Speed and range rows carry one value looked up by building type.
 * The next-level column is hidden at max level.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.Enums.Stats;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.perets.Models.BuildingLevelData;
import com.raldaren.orcania.perets.Models.StatsModel;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Perets;

public class CommanderStatsContainer extends StatsContainer
{
	public CommanderStatsContainer(final BuildingID id)
	{
		BuildingLevelData curLvlData = id.getBuilding().getLevelData();
		BuildingLevelData nextLvlData = id.getBuilding().getNextLevelData();
		StatsModel curWarriorStats = curLvlData.warriorStats;
		StatsModel nextWarriorStats = nextLvlData.warriorStats;

		// Tile capacity is shown without any collectible bonus.
		addStat(Stats.Stat.tilesCap, curLvlData.mainBuildingData.tilesCap, nextLvlData.mainBuildingData.tilesCap);
		addStat(Stats.Stat.hp, CollectiblesBonusHelper.getWarriorsHpWithBonus(id.getBuilding(), Perets.gameData(), curWarriorStats.hp), CollectiblesBonusHelper.getWarriorsHpWithBonus(id.getBuilding(), Perets.gameData(), nextWarriorStats.hp));
		addStat(Stats.Stat.melee, CollectiblesBonusHelper.getWarriorsDamageWithBonus(id.getBuilding(), Perets.gameData(), curWarriorStats.dmg), CollectiblesBonusHelper.getWarriorsDamageWithBonus(id.getBuilding(), Perets.gameData(), nextWarriorStats.dmg));
		// Speed and range use the single-value addStat because they depend only on building type,
		// not on level.
		addStat(Stats.Stat.speed, Stats.getSpeedByWarriorType(id.getBuilding().getBuildingType() ));
		addStat(Stats.Stat.ranged, Stats.getRangedByWarriorType(id.getBuilding().getBuildingType()));
		pack();

		// Unlike the collector container, this relies on the building's own isInMaxLevel check
		// rather than comparing against a constant.
		if (id.getBuilding().isInMaxLevel())
		{
			hideNext();
		}
	}
}
