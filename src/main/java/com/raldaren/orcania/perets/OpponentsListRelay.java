/*
 * Relays an OpponentsListResult or the failure's PeretsError to the optional
 * LoadingActionListener, storing nothing and firing no events.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class OpponentsListRelay implements IPeretsActionCompleteListener<OpponentsListResult> {
	final LoadingActionListener listener;
	OpponentsListRelay(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(OpponentsListResult answers) {
		// A missing listener turns either callback into a no-op.
		if (this.listener != null) {
			this.listener.onComplete(answers);
		}
	}

	public void onFail(PeretsError error) {
		if (this.listener != null) {
			this.listener.onFail(error);
		}
	}
}
