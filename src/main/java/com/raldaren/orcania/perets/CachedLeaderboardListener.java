/*
 * Receives the result of a leaderboard opponents request. A non-null list is stored in the shared
 * StateManager.cachedLeaderboardOpponents field, and then the same result or error is forwarded to
 * an optional LoadingActionListener.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Caches leaderboard opponents only when non-null, so a null result keeps the old cache.
 */
final class CachedLeaderboardListener implements IPeretsActionCompleteListener<OpponentsListResult> {
	/**
	 * Optional downstream listener; every callback checks it for null before calling it.
	 */
	final  LoadingActionListener actionCompleteListener;

   CachedLeaderboardListener( LoadingActionListener listener) {
		actionCompleteListener = listener;
	}

	@Override
	public void onComplete(OpponentsListResult cachedLeaderboardOpponents) {
		if (cachedLeaderboardOpponents != null) {
			StateManager.cachedLeaderboardOpponents = cachedLeaderboardOpponents;
		}

		// The listener still receives the result even when it is null.
		if (actionCompleteListener != null)
			actionCompleteListener.onComplete(cachedLeaderboardOpponents);
	}

	/**
	 * A failure leaves the cached opponents untouched.
	 */
	@Override
	public void onFail(PeretsError error) {
		if (actionCompleteListener != null)
			actionCompleteListener.onFail(error);
	}
}
