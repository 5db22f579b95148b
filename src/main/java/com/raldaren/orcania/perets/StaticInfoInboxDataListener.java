/*
 * Parses info inbox JSON into Perets.staticInfoInboxData, keeps the raw string in preferences,
 * then forwards that string to an optional LoadingActionListener.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.InfoInboxData;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;

final class StaticInfoInboxDataListener implements IPeretsActionCompleteListener<String> {
	final LoadingActionListener listener;
	StaticInfoInboxDataListener(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(String result) {
		// Parsing comes before storing, so an exception from fromJson skips both the store and the
		// listener.
		Perets.staticInfoInboxData = GsonHelper.gson().fromJson(result, InfoInboxData.class);
		PreferencesStore.putString("sp_iid_v2", result);

		if (this.listener != null) {
			this.listener.onComplete(result);
		}
	}

	public void onFail(PeretsError result) {
		// Failure logs the PeretsError's string form and forwards it, leaving the earlier data
		// intact.
		Logger.logMessage("Perets", "Error: " + result);

		if (this.listener != null) {
			this.listener.onFail(result);
		}
	}
}
