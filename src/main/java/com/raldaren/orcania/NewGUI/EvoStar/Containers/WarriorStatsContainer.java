/*
 * Shows a building's warrior stats for its current and next level. Hit points and melee damage
 * come from the level data with collectible bonuses applied through CollectiblesBonusHelper, while
 * speed and ranged are single values chosen by building type.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.Enums.Stats;
import com.raldaren.orcania.Enums.Stats.Stat;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.perets.Models.StatsModel;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Perets;

public class WarriorStatsContainer extends StatsContainer {

    public WarriorStatsContainer(BuildingID buildingId) {
        super();
        StatsModel oldStats = buildingId.getBuilding().getLevelData().warriorStats;
        StatsModel newStats = buildingId.getBuilding().getNextLevelData().warriorStats;
        
        
        // Each two-value call passes the current level figure first and the next level figure
        // second.
        addStat(Stat.hp,CollectiblesBonusHelper.getWarriorsHpWithBonus(buildingId.getBuilding(), Perets.gameData(), oldStats.hp).doubleValue(),CollectiblesBonusHelper.getWarriorsHpWithBonus(buildingId.getBuilding(), Perets.gameData(), newStats.hp).doubleValue());
        addStat(Stat.melee,CollectiblesBonusHelper.getWarriorsDamageWithBonus(buildingId.getBuilding(), Perets.gameData(), oldStats.dmg).doubleValue(),CollectiblesBonusHelper.getWarriorsDamageWithBonus(buildingId.getBuilding(), Perets.gameData(), newStats.dmg).doubleValue());
        addStat(Stat.speed,Stats.getSpeedByWarriorType(buildingId.getBuilding().getBuildingType()));
        addStat(Stat.ranged, Stats.getRangedByWarriorType(buildingId.getBuilding().getBuildingType()));
        
        pack();

        // At max level the next-level values are hidden.
        if(buildingId.getBuilding().isInMaxLevel())
            hideNext();

    }
}
