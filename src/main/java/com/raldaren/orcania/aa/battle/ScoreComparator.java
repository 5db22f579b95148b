/*
 * Orders battle entities by depth Y, largest first.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.entities.BattleEntity;

import java.util.Comparator;

class ScoreComparator implements Comparator {
    final FightingScreen screen;

    ScoreComparator(FightingScreen screen) {
        this.screen = screen;
    }

    public int compareScores(BattleEntity first, BattleEntity second) {
        // Depths are truncated before subtracting. A first entity at 3.9 and a second at 7.2 give
        // 7 - 3 = 4, so the first sorts after the second; 5.1 and 5.9 compare equal.
        return ((int)second.getDepthY()) - ((int)first.getDepthY());
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareScores(((BattleEntity)first), ((BattleEntity)second));
    }
}
