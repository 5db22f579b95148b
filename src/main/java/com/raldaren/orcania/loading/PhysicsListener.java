/*
 * Finishes the loading step when the physics request succeeds, ignoring its string result. A
 * failure reports a fixed message with the connection hint, and the detailed copy also carries the
 * status code and error text.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.localization.LocalizationManager;

class PhysicsListener implements IPeretsActionCompleteListener {
    final LoadingScreen loader;
	final LoadingCallback listener;

	PhysicsListener(LoadingScreen loader, LoadingCallback listener) {
        this.loader = loader;
		this.listener = listener;
	}

	public void onPhysicsLoaded(String dummy) {
		listener.onStepDone();
	}

	/**
	 * The message text is a fixed literal; only the connection hint appended to it comes from
	 * localization.
	 */
	@Override public void onFail(PeretsError error) {
		listener.showError("Falied creating physics. \n " + LocalizationManager.getCurrentData().CHECK_CONN_2,
				"Falied creating physics. \n " + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + error.getStatusCode() + " " + error.getMessage());
	}

	@Override public void onComplete(Object o) {
		onPhysicsLoaded((String) o);
	}
}
