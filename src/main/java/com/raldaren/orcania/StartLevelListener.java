/*
 * A server callback for starting a level: on success it opens the battle screen, on failure it
 * shows the server's error message.
 */
package com.raldaren.orcania;

import com.raldaren.orcania.app.popup.ScreenHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.StartLevelResult;

/**
 * Opens the battle screen with the level the server started, or shows why it could not start.
 */
class StartLevelListener implements IPeretsActionCompleteListener<StartLevelResult>
{
	final GameHolder game;
	final boolean playAgain;
	final boolean onOffence;

	StartLevelListener(GameHolder game, boolean playAgain, boolean onOffence)
	{
		this.game = game;
		this.playAgain = playAgain;
		this.onOffence = onOffence;
	}

	@Override
	public void onComplete(StartLevelResult result)
	{
		// The playAgain flag given at construction is copied into the result's isAttackingFriend
		// before the battle screen reads it.
		result.isAttackingFriend = playAgain;
		ScreenHelper.showBattleScreen(result);
	}

	@Override
	public void onFail(PeretsError error)
	{
		// The error's own message is shown under the localized error title; no retry is made.
		game.showMessage(LocalizationManager.getCurrentData().ERROR_TITLE, error.getMessage());
	}
}
