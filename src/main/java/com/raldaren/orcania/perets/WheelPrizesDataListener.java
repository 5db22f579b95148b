/*
 * Handles the raw JSON of the wheel of fortune prizes. It parses the string with the shared Gson
 * instance into Perets.StaticWheelPrizesData, caches the raw text under "nsp_wd", and passes the
 * same string to the optional listener. Errors are logged under the "Perets" tag and forwarded.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Models.WheelOfFortunePrizesData;
import com.raldaren.orcania.perets.Results.PeretsError;

/** Get wheel of fortune prizes  */
final class WheelPrizesDataListener implements IPeretsActionCompleteListener<String> {
    @Override
    public void onComplete(String s) {
        // The static field is replaced only on success, so a body that throws leaves earlier
        // prizes data in place.
        Perets.StaticWheelPrizesData = GsonHelper.gson().fromJson(s, WheelOfFortunePrizesData.class);
        // The cache is written after parsing, so only a body that parsed gets stored.
        PreferencesStore.putString("nsp_wd", s);
        // The listener receives the raw string, so it has to parse it again or read the static
        // field.
        if (actionCompleteListener != null) {
            actionCompleteListener.onComplete(s);
        }
    }

    @Override
    public void onFail(PeretsError result) {
        // A failure is only logged and forwarded; the static prizes data and the cached string
        // keep their earlier values.
        Logger.logMessage("Perets", "Error: " + result);
        if (actionCompleteListener != null) {
            actionCompleteListener.onFail(result);
        }
    }

    /**
     * Set once in the constructor; may be null.
     */
    final LoadingActionListener actionCompleteListener;

    WheelPrizesDataListener(LoadingActionListener loadingactionlistener) {
        super();
        actionCompleteListener = loadingactionlistener;
    }
}
