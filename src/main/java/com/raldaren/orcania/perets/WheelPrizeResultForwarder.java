/*
 * Passes a WheelPrizeResult or a PeretsError straight to the held LoadingActionListener without
 * inspecting either.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup.WheelPrizeResult;
import com.raldaren.orcania.perets.Results.PeretsError;

final class WheelPrizeResultForwarder implements IPeretsActionCompleteListener<WheelPrizeResult> {
	final LoadingActionListener listener;
	/**
	 * The listener is required, since neither callback checks it for null.
	 */
	WheelPrizeResultForwarder(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(WheelPrizeResult response) {
		this.listener.onComplete(response);
	}

	public void onFail(PeretsError error) {

		this.listener.onFail(error);
	}
}
