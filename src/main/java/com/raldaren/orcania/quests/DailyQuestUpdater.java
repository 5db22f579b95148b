/*
 * Initialises the profile's daily quest win counter on first use, so code that reads it never
 * meets null.
 */
package com.raldaren.orcania.quests;

import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;

/**
 * Keeps the daily quest win counter readable.
 */
public class DailyQuestUpdater
{
	/**
	 * A profile that never counted a daily quest win has no counter yet; it starts at 0, in the
	 * real data and in the delta sent to the server, as PD does for every change.
	 */
	public static void refresh()
	{
		// Only null is replaced; an existing count, including 0, is kept.
		if (Perets.gameData().profile.dailyQuestWins == null)
		{
			Perets.gameData().profile.dailyQuestWins = 0;
			D.deltaData().profile.dailyQuestWins = 0;
		}
	}
}
