/*
 * Forwards a PeretsUnreflectedResult on success, or a PeretsError on failure, to the
 * LoadingActionListener passed in, which may be null.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsUnreflectedResult;

final class UnreflectedResultForwarder implements IPeretsActionCompleteListener<PeretsUnreflectedResult> {
	final LoadingActionListener listener;
	UnreflectedResultForwarder(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(PeretsUnreflectedResult result) {
		// Without a listener both outcomes are silently dropped.
		if (this.listener != null) {
			this.listener.onComplete(result);
		}
	}

	public void onFail(PeretsError result) {
		if (this.listener != null) {
			this.listener.onFail(result);
		}
	}
}
