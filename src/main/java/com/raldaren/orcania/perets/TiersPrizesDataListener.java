/*
 * Handles the raw JSON of the tiers prizes data. It parses the string with the shared Gson
 * instance into Perets.StaticTiersPrizesData, caches the raw text in preferences, and passes the
 * same string to the optional listener. Errors are logged under the "Perets" tag and forwarded.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.TiersPrizesData;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;

// Get tiers prizes data
final class TiersPrizesDataListener implements IPeretsActionCompleteListener<String> {
	/**
	 * May be null; both callbacks skip it then.
	 */
	final  LoadingActionListener actionCompleteListener;

   TiersPrizesDataListener(LoadingActionListener listener) {
		actionCompleteListener = listener;
	}

	@Override
	public void onComplete(String result) {
		// Parse before caching, so a payload that fails to parse is never written to preferences.
		Perets.StaticTiersPrizesData = GsonHelper.gson().fromJson(result, TiersPrizesData.class);
		// Caches the raw JSON under "nsp_td" so the tiers prizes data can be restored later.
		PreferencesStore.putString("nsp_td", result);
		// Runs after both writes, so a listener that reads Perets.StaticTiersPrizesData sees the
		// new value.
		if(actionCompleteListener != null)
			actionCompleteListener.onComplete(result);
	}

	@Override
	public void onFail(PeretsError error) {
		// Failure leaves both the previous static data and the cached copy untouched.
		Logger.logMessage("Perets", ("Error: " + error));

		if(actionCompleteListener != null)
			actionCompleteListener.onFail(error);
	}
}
