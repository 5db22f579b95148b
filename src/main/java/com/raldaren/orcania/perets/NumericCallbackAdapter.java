/*
 * Converts a NumericResult outcome into one NumericListener.called(value, message) call.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.NumericResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class NumericCallbackAdapter implements IPeretsActionCompleteListener<NumericResult> {
	final NumericListener callback;
	NumericCallbackAdapter(NumericListener callback) { this.callback = callback; }
	/**
	 * Success passes result.num with an empty message.
	 */
	public void onComplete(NumericResult result) { this.callback.called(result.num, ""); }

	/**
	 * Failure sends -1.0 with the error's message, whereas success always sends an empty message.
	 */
	public void onFail(PeretsError result) { this.callback.called(-1.0, result.getMessage()); }
}
