package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Plain stand-in for the Google Play Games API, not the SDK: no client is ever connected, so the
 * calls that need one throw IllegalStateException as the SDK does, and there is no current player.
 */
public class Games
{
	public static class Leaderboards
	{
		public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score)
		{
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}

		public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId)
		{
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}

	public static class Achievements
	{
		public static void unlock(GoogleApiClient apiClient, String achievementId)
		{
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}

		public static Intent getAchievementsIntent(GoogleApiClient apiClient)
		{
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}

	public static class Players
	{
		public static String getCurrentPlayerId(GoogleApiClient apiClient)
		{
			return null;
		}
	}
}
