/*
 * A task that calls GameHolder.resetGame when it runs.
 */
package com.raldaren.orcania;

import com.raldaren.orcania.assets.ActionTask;

class RestartAppRunnable extends ActionTask
{
	final GameHolder game;

	RestartAppRunnable(GameHolder game)
	{
		this.game = game;
	}

	@Override
	public void run()
	{
		game.resetGame();
	}
}
