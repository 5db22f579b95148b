/*
 * Finishes the loading step once the localization request succeeds; the returned string is not
 * used. A failure reports the localized localization-error and connection texts through the
 * callback.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.localization.LocalizationManager;

class LocalizationListener implements IPeretsActionCompleteListener {
    final LoadingScreen loader;
	final LoadingCallback listener;

	LocalizationListener(LoadingScreen loader, LoadingCallback listener) {
        this.loader = loader;
		this.listener = listener;
	}

	public void onLocalizationLoaded(String dummy) {
		listener.onStepDone();
	}

	/**
	 * The detailed second argument appends the status code and error message to the same text as
	 * the first.
	 */
	@Override public void onFail(PeretsError error) {
		listener.showError(LocalizationManager.getCurrentData().ERR_LOC + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2,
				LocalizationManager.getCurrentData().ERR_LOC + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + error.getStatusCode() + " " + error.getMessage());
	}

	@Override public void onComplete(Object o) {
		onLocalizationLoaded((String) o);
	}
}
