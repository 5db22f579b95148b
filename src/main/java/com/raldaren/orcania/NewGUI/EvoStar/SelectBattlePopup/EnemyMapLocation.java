/*
 * A mutable holder for a map position and its season; x and y also have getters, season does not.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import com.raldaren.orcania.Enums.Seasons;

/**
 * A spot on the enemy map, with the season of the land there.
 */
public class EnemyMapLocation {
	public int x;
	public int y;
	public Seasons season;

	public EnemyMapLocation(int x, int y, Seasons season) {
		this.x = x;
		this.y = y;
		this.season = season;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
