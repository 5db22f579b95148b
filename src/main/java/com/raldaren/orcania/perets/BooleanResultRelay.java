/*
 * Relays each BooleanResult outcome as is to the LoadingActionListener given at construction,
 * success and failure alike.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class BooleanResultRelay implements IPeretsActionCompleteListener<BooleanResult> {
	final LoadingActionListener listener;
	/**
	 * Neither callback checks listener for null.
	 */
	BooleanResultRelay(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(BooleanResult response) {
		this.listener.onComplete(response);
	}

	public void onFail(PeretsError error) {
		this.listener.onFail(error);
	}
}
