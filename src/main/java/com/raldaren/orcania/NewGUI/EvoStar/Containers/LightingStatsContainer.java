/*
 * Stats panel comparing a building's warrior damage at the current and next level, with
 * collectible bonuses applied, as melee damage and as damage against a fortress.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.Enums.Stats;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.BuildingLevelData;
import com.raldaren.orcania.perets.Models.StatsModel;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Perets;

public class LightingStatsContainer extends StatsContainer {

    public LightingStatsContainer(BuildingID buildingID) {
        BuildingLevelData defaultLevelData = buildingID.getBuilding().getLevelData();
        BuildingLevelData nextLevelData = buildingID.getBuilding().getNextLevelData();

        StatsModel defaultTroopStats = defaultLevelData.warriorStats;
        StatsModel nextTroopStats = nextLevelData.warriorStats;

        // Each stat takes a current and a next value. Both come from the level's warrior damage
        // passed through CollectiblesBonusHelper with the game data.
        addStat(Stats.Stat.melee, CollectiblesBonusHelper.getWarriorsDamageWithBonus(buildingID.getBuilding(), Perets.gameData(),  defaultTroopStats.dmg).doubleValue(), CollectiblesBonusHelper.getWarriorsDamageWithBonus(buildingID.getBuilding(), Perets.gameData(),  nextTroopStats.dmg).doubleValue());
        // The fortress value is the bonused damage times SPECIAL_DAMAGE_PERCENTAGE_ON_FORTRESS.
        // For example, 200 damage with a factor of 0.5 shows 100.
        addStat(Stats.Stat.fortressReduction, CollectiblesBonusHelper.getWarriorsDamageWithBonus(buildingID.getBuilding(), Perets.gameData(),  defaultTroopStats.dmg).doubleValue() * GameConstants.getConstsData().SPECIAL_DAMAGE_PERCENTAGE_ON_FORTRESS,
                CollectiblesBonusHelper.getWarriorsDamageWithBonus(buildingID.getBuilding(), Perets.gameData(),  nextTroopStats.dmg).doubleValue() * GameConstants.getConstsData().SPECIAL_DAMAGE_PERCENTAGE_ON_FORTRESS);
        
        // Sizes the panel after both stats exist, so callers can position it.
        pack();
        
        // At maximum level the next-level column is hidden, although its values were still
        // computed above.
        if(buildingID.getBuilding().isInMaxLevel()){
        	hideNext();
        }
    }
}
