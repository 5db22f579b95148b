/*
 * Handles the raw JSON string of the game constants. It parses the string with the shared Gson
 * instance into ConstsData, installs that in GameConstants, keeps the raw text in preferences for
 * later reuse, and then notifies the optional listener. Failures are logged under the "Perets" tag
 * and forwarded.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.ConstsData;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;

// Get const data
final class ConstsDataListener implements IPeretsActionCompleteListener<String> {
    /**
     * May be null; both callbacks skip it in that case.
     */
    final  LoadingActionListener actionCompleteListener;

   ConstsDataListener(LoadingActionListener listener) {
        actionCompleteListener = listener;
    }

    @Override
    public void onComplete(String result) {
        // Parsing comes first, so a payload that fails to parse never overwrites the cached
        // constants.
        GameConstants.setConstsData(GsonHelper.gson().fromJson(result, ConstsData.class));
        // The "nsp_c_v2" key must match the reader of the cached constants; changing it orphans
        // the old cache.
        PreferencesStore.putString("nsp_c_v2", result);
        // Called only after both the install and the store have completed, so the listener already
        // sees the new constants.
        if(actionCompleteListener != null)
            actionCompleteListener.onComplete(result);
    }

    @Override
    public void onFail(PeretsError error) {
        // On failure, the constants already loaded stay in effect.
        Logger.logMessage("Perets", ("Error: " + error));

        if(actionCompleteListener != null)
            actionCompleteListener.onFail(error);
    }
}
