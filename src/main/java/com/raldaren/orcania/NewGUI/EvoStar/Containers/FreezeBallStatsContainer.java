/*
 * Builds a two-row stats table for a freeze-ball building. The first row shows freeze time now and
 * at the next level, both with the player's collectible bonus applied; the second shows the hit
 * radius for the current level only.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.Enums.Stats;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.perets.Models.BuildingLevelData;
import com.raldaren.orcania.perets.Models.StatsModel;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Perets;

public class FreezeBallStatsContainer extends StatsContainer {


    public FreezeBallStatsContainer(BuildingID id) {

        BuildingLevelData curr = id.getBuilding().getLevelData();
        // Next-level data is read even at max level; the next column is hidden afterwards instead.
        BuildingLevelData next = id.getBuilding().getNextLevelData();
        
        StatsModel currWarriorStats = curr.warriorStats;
        StatsModel nextWarriorStats = next.warriorStats;

        addStat(Stats.Stat.freezeTime, CollectiblesBonusHelper.getFreezeDurationWithBonus(Perets.gameData(), currWarriorStats.durationSeconds).doubleValue(), CollectiblesBonusHelper.getFreezeDurationWithBonus(Perets.gameData(), nextWarriorStats.durationSeconds).doubleValue());
        addStat(Stats.Stat.hitRadius, currWarriorStats.range.toString());


        pack();

        // At max level, the next-level values are hidden after layout.
        if(id.getBuilding().isInMaxLevel()){
            hideNext();
        }
    }


}
