/*
 * Forwards BooleanResult completion and failure to a LoadingActionListener, and the two callbacks
 * map one-to-one onto the listener's onComplete and onFail.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class BooleanResultForwarder implements IPeretsActionCompleteListener<BooleanResult> {
	
	final LoadingActionListener listener;

	/**
	 * A null listener is not guarded against here.
	 */
	BooleanResultForwarder(LoadingActionListener listener) {
		this.listener = listener;
	}
	

	@Override
	public void onComplete(BooleanResult response) {
		listener.onComplete(response);
	}

	@Override
	public void onFail(PeretsError error) {
		listener.onFail(error);
	}
}
