/*
 * Forwards a ClansResult or PeretsError to a LoadingActionListener, silently dropping both when no
 * listener was supplied.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.ClansResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class ClansResultForwarder implements IPeretsActionCompleteListener<ClansResult> {
	final LoadingActionListener listener;
	ClansResultForwarder(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(ClansResult result) {
		// A null listener is allowed, so the call is skipped rather than failing.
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
