/*
 * Handles the raw JSON of the localization strings. It parses the string with the shared Gson
 * instance into LocalizationData, makes that the current data of LocalizationManager, saves the
 * raw text to preferences, and notifies the optional listener with the same string. Errors are
 * logged under the "Perets" tag and forwarded.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.LocalizationData;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;

// Get localization data
final class LocalizationDataListener implements IPeretsActionCompleteListener<String> {
	/**
	 * May be null; both callbacks check it before use.
	 */
	final   LoadingActionListener actionCompleteListener;

   LocalizationDataListener(LoadingActionListener listener) {
		actionCompleteListener = listener;
	}

	@Override
	public void onComplete(String result) {
		// The parsed data replaces the current localization before anything is cached, so a bad
		// payload throws before storage.
		LocalizationManager.setData(GsonHelper.gson().fromJson(result, LocalizationData.class));
		// Stores the raw JSON under "nsp_loc"; this key must match whatever reads the cached
		// localization.
		PreferencesStore.putString("nsp_loc", result);
		// The listener gets the raw JSON string, not the parsed LocalizationData.
		if(actionCompleteListener != null)
			actionCompleteListener.onComplete(result);
	}

	@Override
	public void onFail(PeretsError error) {
		// On failure, the current localization and the cached copy stay as they were.
		Logger.logMessage("Perets", ("Error: " + error));

		if(actionCompleteListener != null)
			actionCompleteListener.onFail(error);
	}
}
