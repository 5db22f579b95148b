/*
 * Adds nothing to the base screen beyond passing up a fixed screen name.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Screens;

import com.badlogic.gdx.Game;

public class AchievementScreenEvo extends BaseScreen {

	public AchievementScreenEvo(Game game) {
		super(game, "AchievementScreen");
	}

}
