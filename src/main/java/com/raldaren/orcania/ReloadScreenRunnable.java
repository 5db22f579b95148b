/*
 * Wraps GameHolder.setScreen, called with the screen already shown, in an ActionTask so the reload
 * can be queued like any other task.
 */
package com.raldaren.orcania;

import com.raldaren.orcania.assets.ActionTask;

/**
 * Sets the current screen again: it is hidden, shown and resized, and its stages get the input.
 */
class ReloadScreenRunnable extends ActionTask
{
	final GameHolder game;

	ReloadScreenRunnable(GameHolder game)
	{
		this.game = game;
	}

	@Override
	public void run()
	{
		// libGDX Game.setScreen hides the old screen and shows the new one, which here is the same
		// instance.
		game.setScreen(game.getScreen());
	}
}
