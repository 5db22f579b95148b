/*
 * Finishes the loading step once the maintenance check answers. On failure it reports the
 * server-issue texts, with the error's status code and message, through the callback.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.UnderMaintenanceResult;
import com.raldaren.orcania.localization.LocalizationManager;

class MaintenanceListener implements IPeretsActionCompleteListener {
    final LoadingScreen loader;
	final LoadingCallback listener;

	MaintenanceListener(LoadingScreen loader, LoadingCallback listener) {
        this.loader = loader;
		this.listener = listener;
	}

	/**
	 * The UnderMaintenanceResult is not inspected, so any successful answer completes the step.
	 */
	public void onMaintenanceChecked(UnderMaintenanceResult underMaintenanceResult) {
		listener.onStepDone();
    }

	/**
	 * Only a failed request stops progress here, by raising showError.
	 */
	@Override public void onFail(PeretsError error) {
		listener.showError(LocalizationManager.getCurrentData().SERVER_ISSUE + "\n" + LocalizationManager.getCurrentData().WERENT_ABLE,
				LocalizationManager.getCurrentData().SERVER_ISSUE + "\n" + LocalizationManager.getCurrentData().WERENT_ABLE + " " + error.getStatusCode() + " " + error.getMessage());
	}

	@Override public void onComplete(Object o) {
		onMaintenanceChecked((UnderMaintenanceResult) o);
	}
}
