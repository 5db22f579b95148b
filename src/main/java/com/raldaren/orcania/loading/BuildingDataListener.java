/*
 * Finishes a loading step when the building-data request succeeds, ignoring the returned string.
 * On failure it passes a fixed message with the connection hint to the callback's showError.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.localization.LocalizationManager;

class BuildingDataListener implements IPeretsActionCompleteListener {
    final LoadingScreen loader;
	final LoadingCallback listener;

	BuildingDataListener(LoadingScreen loader, LoadingCallback listener) {
        this.loader = loader;
		this.listener = listener;
	}

	public void onBuildingDataLoaded(String dummy) {
		listener.onStepDone();
	}

	/**
	 * The first argument is the short text; the second repeats it with the status code and error
	 * message appended as detail.
	 */
	@Override public void onFail(PeretsError error) {
		listener.showError("Couldnt get building data\n " + LocalizationManager.getCurrentData().CHECK_CONN_2,
				"Couldnt get building data\n " + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + error.getStatusCode() + " " + error.getMessage());
	}

	@Override public void onComplete(Object o) {
		onBuildingDataLoaded((String) o);
	}
}
