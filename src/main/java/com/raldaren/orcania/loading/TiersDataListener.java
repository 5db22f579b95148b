/*
 * Finishes the loading step when the tiers-data request succeeds, ignoring its string result. A
 * failure reports the localized tiers and connection texts, and the detailed copy adds the status
 * code and error message.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.localization.LocalizationManager;

class TiersDataListener implements IPeretsActionCompleteListener {
    final LoadingScreen loader;
	final LoadingCallback listener;

	TiersDataListener(LoadingScreen loader, LoadingCallback listener) {
        this.loader = loader;
		this.listener = listener;
	}

	/**
	 * Nothing from the response is stored here; completion alone advances loading.
	 */
	public void onTiersLoaded(String dummy) {
		listener.onStepDone();
	}

	@Override public void onFail(PeretsError error) {
		listener.showError(LocalizationManager.getCurrentData().TIERS_DATA + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2,
				LocalizationManager.getCurrentData().TIERS_DATA + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + error.getStatusCode() + " " + error.getMessage());
	}

	@Override public void onComplete(Object o) {
		onTiersLoaded((String) o);
	}
}
