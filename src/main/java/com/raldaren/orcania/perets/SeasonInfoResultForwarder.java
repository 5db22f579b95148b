/*
 * Forwards a SeasonInfoResult or a PeretsError unchanged to the held LoadingActionListener, with
 * no state or caching.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.SeasonInfoResult;

final class SeasonInfoResultForwarder implements IPeretsActionCompleteListener<SeasonInfoResult> {
	final LoadingActionListener listener;
	/**
	 * The listener must be non-null, because the callbacks don't check it.
	 */
	SeasonInfoResultForwarder(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(SeasonInfoResult answers) {
		this.listener.onComplete(answers);
	}

	public void onFail(PeretsError error) {

		this.listener.onFail(error);
	}
}
