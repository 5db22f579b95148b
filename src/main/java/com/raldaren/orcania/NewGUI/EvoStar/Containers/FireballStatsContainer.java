/*
 * Fills a stats container for a building with its melee damage now and at the next level, both
 * including collectible bonuses, and its current hit radius.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.Enums.Stats.Stat;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.perets.Models.BuildingLevelData;
import com.raldaren.orcania.perets.Models.StatsModel;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Perets;

public class FireballStatsContainer extends StatsContainer
{
    public FireballStatsContainer(BuildingID building)
    {
        BuildingLevelData currentLevelDetails = building.getBuilding().getLevelData();
        BuildingLevelData nextLevelDetails = building.getBuilding().getNextLevelData();
        StatsModel currentLevelStats = currentLevelDetails.warriorStats;
        StatsModel nextLevelStats = nextLevelDetails.warriorStats;
        // Each damage figure passes through CollectiblesBonusHelper with the building and the game
        // data, so the shown values include bonuses rather than the raw warriorStats numbers.
        addStat(Stat.melee, CollectiblesBonusHelper.getWarriorsDamageWithBonus(building.getBuilding(), Perets.gameData(),currentLevelStats.dmg).doubleValue(),
                CollectiblesBonusHelper.getWarriorsDamageWithBonus(building.getBuilding(), Perets.gameData(),nextLevelStats.dmg).doubleValue());
        // Hit radius is given only as its current value in text, with no next-level figure.
        addStat(Stat.hitRadius, currentLevelStats.range.toString());
        pack();

        // At max level the next-level column is hidden; this happens after pack() has already
        // sized the container.
        if (building.getBuilding().isInMaxLevel()) 
        {
            hideNext();
        }
    }
}
