/*
 * Forwards a JsonResultWithActionName, or the PeretsError of a failed action, unchanged to the
 * held LoadingActionListener, keeping no state.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.JsonResultWithActionName;
import com.raldaren.orcania.perets.Results.PeretsError;

final class JsonResultWithActionNameForwarder implements IPeretsActionCompleteListener<JsonResultWithActionName> {
	final LoadingActionListener listener;
	/**
	 * Both callbacks assume a non-null listener, and neither guards it.
	 */
	JsonResultWithActionNameForwarder(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(JsonResultWithActionName answers) {
		this.listener.onComplete(answers);
	}

	public void onFail(PeretsError error) {
		this.listener.onFail(error);
	}
}
