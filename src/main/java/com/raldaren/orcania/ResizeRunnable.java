/*
 * A task that records a new screen size on the game and applies it to the loader, message and
 * tutorial stage viewports.
 */
package com.raldaren.orcania;

import com.raldaren.orcania.assets.ActionTask;

/**
 * Resizes the three overlay stages to the new screen size.
 */
class ResizeRunnable extends ActionTask
{
	final GameHolder game;
	final int width;
	final int height;

	ResizeRunnable(GameHolder game, int width, int height)
	{
		this.game = game;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run()
	{
		game.screenWidth = width;
		game.screenHeight = height;
		// The third argument, true, recentres each stage's camera on the new viewport.
		game.loaderStage.getViewport().update(width, height, true);
		game.messageStage.getViewport().update(width, height, true);
		game.tutorialStage.getViewport().update(width, height, true);
	}
}
