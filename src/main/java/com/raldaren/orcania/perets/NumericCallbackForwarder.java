/*
 * Turns a NumericResult outcome into a single NumericListener.called call that carries a number
 * and a message.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.NumericResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class NumericCallbackForwarder implements IPeretsActionCompleteListener<NumericResult> {
	final NumericListener callback;
	NumericCallbackForwarder(NumericListener callback) { this.callback = callback; }
	public void onComplete(NumericResult answers) {
		// On success this sends the result's num and an empty string.
		this.callback.called(answers.num, "");
	}

	public void onFail(PeretsError error) {
		// On failure this sends -1.0 and the error's getMessage().
		this.callback.called(-1.0, error.getMessage());
	}
}
