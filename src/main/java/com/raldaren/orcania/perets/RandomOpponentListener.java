/*
 * After an opponents request completes, picks one random match from
 * StateManager.cachedMyRankingOpponents and stores it in Perets.currentOpponent. That match is
 * passed to the listener; errors are forwarded without logging.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Does not check the listener for null, so callers must always pass one.
 */
final class RandomOpponentListener implements IPeretsActionCompleteListener<OpponentsListResult> {
	final  LoadingActionListener actionCompleteListener;

   RandomOpponentListener( LoadingActionListener listener) {
		actionCompleteListener = listener;
	}

	@Override
	public void onComplete(OpponentsListResult cachedRegionalOpponents) {
		// Picks the match from StateManager's cached ranking opponents and ignores the argument.
		Perets.currentOpponent = StateManager.cachedMyRankingOpponents.getRandomMatch();

		// The listener gets the chosen opponent, not the opponents list that arrived.
		actionCompleteListener.onComplete(Perets.currentOpponent);
	}

	@Override
	public void onFail(PeretsError error) {
		actionCompleteListener.onFail(error);
	}
}
