/*
 * Relays a LongResult success or a PeretsError failure unchanged to a LoadingActionListener.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.LongResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class LongResultForwarder implements IPeretsActionCompleteListener<LongResult> {
	final LoadingActionListener listener;
	/**
	 * The listener is required, because both callbacks call it without a null check.
	 */
	LongResultForwarder(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(LongResult answers) {
		listener.onComplete(answers);
	}

	public void onFail(PeretsError error) {
		listener.onFail(error);
	}
}
