/*
 * Caches a successful OpponentsListResult in StateManager.cachedMyRankingOpponents, then forwards
 * the outcome to an optional LoadingActionListener.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class CachedOpponentsListListener implements IPeretsActionCompleteListener<OpponentsListResult> {
	final LoadingActionListener listener;
	CachedOpponentsListListener(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(OpponentsListResult answers) {
		// A null result leaves the previously cached list in place, but it is still forwarded to
		// the listener.
		if (answers != null) {
			StateManager.cachedMyRankingOpponents = answers;
		}
		if (this.listener != null) {
			this.listener.onComplete(answers);
		}
	}

	public void onFail(PeretsError error) {
		// Failures never touch the cache.
		if (this.listener != null) {
			this.listener.onFail(error);
		}
	}
}
