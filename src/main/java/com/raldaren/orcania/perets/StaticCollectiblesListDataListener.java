/*
 * Parses collectibles JSON into Perets.StaticCollectiblesListData, saves the raw string in
 * preferences, then hands that string, not the parsed object, to an optional
 * LoadingActionListener.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Results.CollectiblesDataResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;

final class StaticCollectiblesListDataListener implements IPeretsActionCompleteListener<String> {
	final LoadingActionListener listener;
	StaticCollectiblesListDataListener(LoadingActionListener listener) { this.listener = listener; }
	public void onComplete(String result) {
		// A throwing fromJson stops the method here, leaving preferences unchanged and the
		// listener uncalled.
		Perets.StaticCollectiblesListData = GsonHelper.gson().fromJson(result, CollectiblesDataResult.class);
		PreferencesStore.putString("sp_cld_v2", result);

		if (listener != null) {
			listener.onComplete(result);
		}
	}

	public void onFail(PeretsError result) {
		// On failure the old data stays, and the error is logged and forwarded.
		Logger.logMessage("Perets", "Error: " + result);

		if (listener != null) {
			listener.onFail(result);
		}
	}
}
