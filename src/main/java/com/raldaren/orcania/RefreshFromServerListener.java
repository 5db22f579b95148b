/*
 * A login result listener that restarts the game on success and only logs on failure.
 */
package com.raldaren.orcania;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Reloads the game with the user the server sent back.
 */
class RefreshFromServerListener implements IPeretsActionCompleteListener<Token>
{
	final GameHolder game;

	RefreshFromServerListener(GameHolder game)
	{
		this.game = game;
	}

	/**
	 * The returned token is not read; the restart reloads everything.
	 */
	@Override
	public void onComplete(Token token)
	{
		// The login answers on the network thread; restartApp runs the reset on the render thread.
		game.restartApp();
	}

	@Override
	public void onFail(PeretsError error)
	{
		// On failure nothing is restarted, so the game keeps its current state and only the error
		// message is logged.
		Logger.logMessage(GameHolder.logTag, "refreshFromServer failed: " + error.getMessage());
	}
}
