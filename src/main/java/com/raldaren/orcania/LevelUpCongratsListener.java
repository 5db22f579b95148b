/*
 * A callback that asks the game to reload its current screen when after runs.
 */
package com.raldaren.orcania;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;

/**
 * After the level-up congratulations, reloads the screen so what the new level unlocked shows.
 */
class LevelUpCongratsListener implements AfterMethod
{
	final GameHolder game;

	LevelUpCongratsListener(GameHolder game)
	{
		this.game = game;
	}

	@Override
	public void after()
	{
		game.reloadScreen();
	}
}
