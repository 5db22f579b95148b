/*
 * Parses chests JSON into Perets.StaticChestsListData, fills each chest's name from the current
 * localization's CHESTS_NAMES by its serialNumber, stores the raw string in preferences, then
 * passes the string to an optional LoadingActionListener.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Models.User.Profile.ChestDataModel;
import com.raldaren.orcania.perets.Results.ChestsDataResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;

final class StaticChestsListDataListener implements IPeretsActionCompleteListener<String> {
	final LoadingActionListener listener;
	StaticChestsListDataListener(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(String result) {
		Perets.StaticChestsListData = GsonHelper.gson().fromJson(result, ChestsDataResult.class);
		// Names are set on the parsed models only, so the stored string holds the JSON as
		// received, without these names.
		for (ChestDataModel chestData : Perets.StaticChestsListData.result.data) {
			chestData.name = LocalizationManager.getCurrentData().CHESTS_NAMES.get(chestData.serialNumber);
		}
		PreferencesStore.putString("sp_chld_v2", result);

		if (listener != null) {
			listener.onComplete(result);
		}
	}

	/**
	 * Failure keeps the previously parsed list and the stored string, and only logs and forwards
	 * the error.
	 */
	public void onFail(PeretsError result) {
		Logger.logMessage("Perets", "Error: " + result);

		if (listener != null) {
			listener.onFail(result);
		}
	}
}
