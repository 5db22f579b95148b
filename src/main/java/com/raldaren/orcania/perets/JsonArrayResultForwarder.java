/*
 * Passes a JsonArrayResult success or a PeretsError failure directly to the wrapped
 * LoadingActionListener.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.JsonArrayResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class JsonArrayResultForwarder implements IPeretsActionCompleteListener<JsonArrayResult> {


	final LoadingActionListener listener;
	/**
	 * listener is used without a null check, so it must be supplied.
	 */
	JsonArrayResultForwarder(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(JsonArrayResult answers) {
		listener.onComplete(answers);
	}

	public void onFail(PeretsError error) {
		listener.onFail(error);
	}
}
