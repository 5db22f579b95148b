/*
 * Forwards a Facebook reward result or error to an optional loading listener, logging errors under
 * the "Perets" tag first.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.FacebookRewardResult;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Passes a Facebook reward result straight through to the loading listener; a null listener is
 * allowed and simply skipped.
 */
final class FacebookRewardListener implements IPeretsActionCompleteListener<FacebookRewardResult> {
	/**
	 * A raw LoadingActionListener, so it takes the FacebookRewardResult without any type check.
	 */
	final  LoadingActionListener actionCompleteListener;

   FacebookRewardListener(LoadingActionListener listener) {
		actionCompleteListener = listener;
	}

	@Override
	public void onComplete(FacebookRewardResult result) {
		// No state is touched on success; the result object is passed on exactly as received,
		// including null.
		if(actionCompleteListener != null)
			actionCompleteListener.onComplete(result);
	}

	@Override
	public void onFail(PeretsError error) {
		// The error is always logged here, even when nobody is listening.
		Logger.logMessage("Perets", ("Error: " + error));

		if(actionCompleteListener != null)
			actionCompleteListener.onFail(error);
	}
}
