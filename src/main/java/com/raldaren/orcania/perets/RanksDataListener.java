/*
 * Loads the ranks table from raw JSON. The string is parsed into Perets.StaticRanksData, and each
 * RankModel in result.ranksInfoMap is given a localized name looked up by its serial number. The
 * raw JSON is then saved under "rd", and the optional listener receives the same string. Because
 * naming reads LocalizationManager's current data, localization must be loaded before this runs.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.perets.Models.RankModel;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.RanksDataResult;

/** Get ranks data  */
final class RanksDataListener implements IPeretsActionCompleteListener<String> {
    @Override
    public void onComplete(String s) {
        // Parsing comes first because the loop below reads the parsed ranks, and a null or
        // malformed body fails here before anything is stored.
        Perets.StaticRanksData = GsonHelper.gson().fromJson(s, RanksDataResult.class);

        // Set the name for each rank model from the localized ranks mapping
        for ( RankModel rank : Perets.StaticRanksData.result.ranksInfoMap ){
            // A rank whose serial number has no localized entry gets a null name.
            rank.name = LocalizationManager.getCurrentData().RANKS.get(rank.serialNumber);
        }

        // The raw JSON is cached only after parsing and naming succeed, so an exception above
        // leaves the old cached copy in place.
        PreferencesStore.putString("rd", s);
        // The caller's listener is optional; a null one means the load runs without a callback.
        if (actionCompleteListener != null) {
            actionCompleteListener.onComplete(s);
        }
    }

    @Override
    public void onFail(PeretsError result) {
        // Failure only logs and forwards; the earlier ranks data and its cache stay as they were.
        Logger.logMessage("Perets", "Error: " + result);
        if (actionCompleteListener != null) {
            actionCompleteListener.onFail(result);
        }
    }

    /**
     * May be null; it is checked before each callback.
     */
    final LoadingActionListener actionCompleteListener;

    RanksDataListener(LoadingActionListener loadingactionlistener) {
        super();
        actionCompleteListener = loadingactionlistener;
    }
}
