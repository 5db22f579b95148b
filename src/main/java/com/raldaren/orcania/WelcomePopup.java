/*
 * The offline popup: localized title and text, and an OK action that wraps the base action with a
 * game restart.
 */
package com.raldaren.orcania;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.localization.LocalizationManager;

/**
 * The offline popup (network status 0). OK restarts the game so it can connect again.
 */
class WelcomePopup extends ApprovalBoxSpartania
{
	final GameHolder game;

	WelcomePopup(GameHolder game)
	{
		this.game = game;
	}

	@Override
	protected String getTitleString()
	{
		return LocalizationManager.getCurrentData().CANT_CONNECT;
	}

	@Override
	protected String getDescriptionString()
	{
		return LocalizationManager.getCurrentData().NET_ERROR_0;
	}

	@Override
	protected ActionRunnable actionOk()
	{
		// The base OK action is captured once, so its behaviour still runs inside the new action.
		final ActionRunnable superOk = super.actionOk();

		return new ActionRunnable(new ActionTask()
		{
			@Override
			public void run()
			{
				// The base OK behaviour runs first, then the popup flag is cleared, then the
				// restart is requested.
				superOk.run();
				// Clears the game's popupShown flag so it does not stay set across the restart.
				game.popupShown = false;
				game.restartApp();
			}
		});
	}
}
