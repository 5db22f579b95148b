package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.entities.BattleEntity;

import java.util.Comparator;

/**
 * Orders fighters by descending x, so the rightmost comes first.
 */
class FighterPositionComparator implements Comparator {
	final FightingScreen screen;

	FighterPositionComparator(FightingScreen screen) {
		this.screen = screen;
	}

	public int compareFighters(BattleEntity p_warrior1, BattleEntity p_warrior2) {

		// Dead or destroyed fighters are ordered after live ones and equal to each other. The x values are truncated
		// to int, so for x values 12.9 and 12.1 the result is 0.
		boolean dead1 = p_warrior1.isDestroyed() || !p_warrior1.isAlive();
		boolean dead2 = p_warrior2.isDestroyed() || !p_warrior2.isAlive();
		if (dead1 || dead2) {
			return dead1 == dead2 ? 0 : (dead1 ? 1 : -1);
		}
		return (int) p_warrior2.getActor().getX() - (int) p_warrior1.getActor().getX();
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareFighters((BattleEntity) arg0, (BattleEntity) arg1);
	}
}
