/*
 * Reports daily quest state from the profile: a chest is due once wins reach DAILY_QUEST_MAX_WINS,
 * and the timer shows while the time since the last reward is at most DAILY_QUEST_PRIZE_FREQUENCY,
 * boundary included.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;

public class DailyQuestMapHelper
{
	public static boolean canGetChest()
	{
		return Perets.gameData().profile.dailyQuestWins >= GameConstants.getConstsData().DAILY_QUEST_MAX_WINS;
	}
	
	public static boolean shouldShowTimer()
	{
		return Perets.now() - Perets.gameData().profile.lastDailyQuestRewardCollected <= GameConstants.getConstsData().DAILY_QUEST_PRIZE_FREQUENCY;
	}
}
