/*
 * A callback that reports the logged-in user's level to the event log service.
 */
package com.raldaren.orcania;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.Perets;

/**
 * Once the new level is synced, reports it to the platform analytics.
 */
class LevelUpSyncListener implements AfterMethod
{
	final GameHolder game;

	LevelUpSyncListener(GameHolder game)
	{
		this.game = game;
	}

	@Override
	public void after()
	{
		// The level is read when the callback runs, not when the listener is created, so it is the
		// level after the sync.
		game.getEventLogService().logAchievedLevel(Perets.LoggedInUser.spartania.level);
	}
}
