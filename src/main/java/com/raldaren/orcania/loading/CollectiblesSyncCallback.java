/*
 * Handles the answer to the collectibles version check. A true result finishes the given step. A
 * false result or a failed request instead runs LoadingScreen.syncCollectibles for that same step,
 * reached through the owning step's screen. A failure is only logged, never shown, so the sync is
 * the only recovery path here.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class CollectiblesSyncCallback implements IPeretsActionCompleteListener<BooleanResult> {

    final CollectiblesSyncStep collectiblesStep;
    final LoadingStep nextStep;

    CollectiblesSyncCallback(CollectiblesSyncStep collectiblesStep, LoadingStep nextStep) {
        this.collectiblesStep = collectiblesStep;
        this.nextStep = nextStep;
    }

    public void onResult(BooleanResult result) {
        if (result.result) {
            nextStep.onStepDone();
        } else {
            collectiblesStep.screen.syncCollectibles(nextStep);
        }
    }

    @Override
    public void onComplete(BooleanResult obj) {
        onResult(obj);
    }

    @Override
    public void onFail(PeretsError errorString) {
        Logger.logMessage(LoadingScreen.TAG, "Error in checkCollectiblesVersion");
        collectiblesStep.screen.syncCollectibles(nextStep);
    }
}
