/*
 * Forwards an OpponentIdentificationModel on success, or the PeretsError on failure, to a
 * LoadingActionListener that may be null.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Results.PeretsError;

final class OpponentIdentificationForwarder implements IPeretsActionCompleteListener<OpponentIdentificationModel> {
	final LoadingActionListener listener;
	OpponentIdentificationForwarder(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(OpponentIdentificationModel identificationModel) {
		// With no listener the outcome is dropped, and nothing is cached or logged here.
		if (this.listener != null) {
			this.listener.onComplete(identificationModel);
		}
	}

	public void onFail(PeretsError error) {
		if (this.listener != null) {
			this.listener.onFail(error);
		}
	}
}
