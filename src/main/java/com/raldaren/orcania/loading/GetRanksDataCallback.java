/*
 * Handles the answer to the ranks version check. On a true result it sets each cached rank's name
 * from the current localization, then finishes the step. On a false result or a failed request it
 * falls back to LoadingScreen.syncRanks for the same step. A failure is only logged, never shown.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.RankModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class GetRanksDataCallback implements IPeretsActionCompleteListener<BooleanResult> {

    final GetRanksDataStep ranksStep;
    final LoadingStep nextStep;

    GetRanksDataCallback(final GetRanksDataStep ranksStep, final LoadingStep nextStep) {
        this.ranksStep = ranksStep;
        this.nextStep = nextStep;
    }

    public void onResult(BooleanResult result) {
        if (result.result) {
            // Fill in localized rank names by serial number.
            for (RankModel r : Perets.StaticRanksData.result.ranksInfoMap) {
                // Names are taken from RANKS by serialNumber, so kept cached ranks pick up the
                // current language without a new sync.
                r.name = LocalizationManager.getCurrentData().RANKS.get(r.serialNumber);
            }

            nextStep.onStepDone();
        } else {
            ranksStep.screen.syncRanks(nextStep);
        }
    }

    @Override
    public void onComplete(BooleanResult obj) {
        onResult(obj);
    }

    @Override
    public void onFail(PeretsError errorString) {
        Logger.logMessage(LoadingScreen.TAG, "Error in checkRanksVersion");
        ranksStep.screen.syncRanks(nextStep);
    }
}
