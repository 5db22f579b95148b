/*
 * On success posts an InAppMessageEvent wrapping the received InteractionModel onto the main
 * thread, then passes the model to an optional LoadingActionListener, while failures are only
 * forwarded.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.InAppMessageEvent;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;
import com.raldaren.orcania.perets.Results.PeretsError;

final class InteractionModelListener implements IPeretsActionCompleteListener<InteractionModel> {
	final LoadingActionListener listener;
	InteractionModelListener(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(InteractionModel model) {
		// Posted before the listener check, so the message event fires even when listener is null.
		EventBus.postOnMainThread(new InAppMessageEvent(model));

		if (this.listener != null) {
			this.listener.onComplete(model);
		}
	}

	public void onFail(PeretsError error) {
		if (this.listener != null) {
			this.listener.onFail(error);
		}
	}
}
