/*
 * Passes an OpponentsListResult or PeretsError on to an optional LoadingActionListener with no
 * caching, unlike the listeners that also write to StateManager.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class OpponentsListForwarder implements IPeretsActionCompleteListener<OpponentsListResult> {
	final LoadingActionListener listener;
	OpponentsListForwarder(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(OpponentsListResult result) {
		// A null listener means the result is discarded.
		if (this.listener != null) {
			this.listener.onComplete(result);
		}
	}

	public void onFail(PeretsError error) {
		if (this.listener != null) {
			this.listener.onFail(error);
		}
	}
}
