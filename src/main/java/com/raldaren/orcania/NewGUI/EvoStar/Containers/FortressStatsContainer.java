/*
 * Builds a stats table of four fortress values for the given level, each paired with its value at
 * the next level, and hides the next-level column at the maximum level.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.raldaren.orcania.Enums.Stats;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.FortressStatsModel;
import com.raldaren.orcania.perets.Models.User.DataHelper;

public class FortressStatsContainer extends StatsContainer {


    public FortressStatsContainer(Integer level) {

        FortressStatsModel fortressStats = DataHelper.getFortressStatsByLevel(level);
        // level must be non-null, since level+1 unboxes it.
        FortressStatsModel nextFortressStats = DataHelper.getFortressStatsByLevel(level+1);

        addStat(Stats.Stat.tilesCap, fortressStats.tilesCap.intValue(), nextFortressStats.tilesCap.intValue());
        addStat(Stats.Stat.goldCap, fortressStats.goldCap.longValue(), nextFortressStats.goldCap.longValue());
        addStat(Stats.Stat.foodCap, fortressStats.foodCap.longValue(), nextFortressStats.foodCap.longValue());
        addStat(Stats.Stat.hp, fortressStats.hp.doubleValue(), nextFortressStats.hp.doubleValue());


        pack();

        // The Integer level is unboxed for this comparison, so the values compare by number.
        if(level == GameConstants.getConstsData().BUILDING_MAX_LEVEL) {
            hideNext();
        }


    }


}
