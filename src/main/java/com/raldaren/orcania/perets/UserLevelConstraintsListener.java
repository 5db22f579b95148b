/*
 * Handles the raw JSON of the user level constraints. A non-null string is parsed into
 * Perets.staticUserLevelConstraintsData and cached in preferences, while a null one is logged as
 * an error. In both cases the optional listener is then notified with the string as received.
 * Request failures are logged and forwarded.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Models.UserLevelConstraintsData;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;

// Get user level constraints data
final class UserLevelConstraintsListener implements IPeretsActionCompleteListener<String> {
    final  LoadingActionListener actionCompleteListener;

   UserLevelConstraintsListener(LoadingActionListener listener) {
        actionCompleteListener = listener;
    }

    @Override
    public void onComplete(String result) {
        // A null payload keeps the previous constraints data and cache, but the listener is still
        // told the call completed.
        if(result!=null){
            // Parsing comes before the preference write, so malformed text throws before anything
            // is cached.
            Perets.staticUserLevelConstraintsData = GsonHelper.gson().fromJson(result, UserLevelConstraintsData.class);
            // The key "nsp_co_v2 " ends with a trailing space; readers must use exactly the same
            // string.
            PreferencesStore.putString("nsp_co_v2 ", result);
        } else {
            Logger.logError("Perets", "UserLevelConstraintsData result is null");
        }

        // This runs for both branches, so the listener may receive a null result.
        if(actionCompleteListener != null)
            actionCompleteListener.onComplete(result);
    }

    @Override
    public void onFail(PeretsError error) {
        // Failure leaves the stored constraints and their cached copy untouched.
        Logger.logMessage("Perets", ("Error: " + error));

        if(actionCompleteListener != null)
            actionCompleteListener.onFail(error);
    }
}
