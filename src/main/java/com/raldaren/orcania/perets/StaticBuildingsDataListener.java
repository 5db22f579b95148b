/*
 * Parses buildings JSON into Perets.StaticBuildingsData, stores the raw string in preferences,
 * then passes that same string to an optional LoadingActionListener.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.perets.Models.BuildingsData;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.logging.Logger;

final class StaticBuildingsDataListener implements IPeretsActionCompleteListener<String> {
	final LoadingActionListener listener;
	StaticBuildingsDataListener(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(String result) {
		// If fromJson throws, the lines after it don't run, so nothing is stored and no listener
		// hears of it.
		Perets.StaticBuildingsData = GsonHelper.gson().fromJson(result, BuildingsData.class);
		PreferencesStore.putString("nsp_b_v2", result);

		if (listener != null) {
			listener.onComplete(result);
		}
	}

	public void onFail(PeretsError result) {
		// Failure leaves the earlier parsed data and the stored string as they are.
		Logger.logMessage("Perets", "Error: " + result);

		if (listener != null) {
			listener.onFail(result);
		}
	}
}
