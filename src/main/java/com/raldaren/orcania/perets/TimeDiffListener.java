/*
 * Records the returned number as Perets.timeDiff on success and forwards the outcome to an
 * optional LoadingActionListener, while failures are logged and forwarded.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.NumericResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class TimeDiffListener implements IPeretsActionCompleteListener<NumericResult> {
	final LoadingActionListener listener;
	TimeDiffListener(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(NumericResult i) {
		// Set before the listener runs, so the listener already sees the new value.
		Perets.timeDiff = i.num.longValue();

		if (this.listener != null) {
			this.listener.onComplete(i);
		}
	}

	public void onFail(PeretsError result) {
		// On failure timeDiff keeps its previous value.
		Logger.logMessage("Perets", "updateTimeDiff failed: " + result);

		if (this.listener != null) {
			this.listener.onFail(result);
		}
	}
}
