/*
 * Handles the answer to the user-level-constraints version check. A true result finishes the
 * waiting step. A false result or a failed request falls back to LoadingScreen.loadGameData for
 * that same step. A failure is logged as checkLevelsVersion and never shown to the user.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class LoadGameDataCallback implements IPeretsActionCompleteListener<BooleanResult> {

    final LoadGameDataStep gameDataStep;
    final LoadingStep nextStep;

    LoadGameDataCallback(final LoadGameDataStep gameDataStep, final LoadingStep nextStep) {
        this.gameDataStep = gameDataStep;
        this.nextStep = nextStep;
    }


    public void onResult(BooleanResult result) {
        if (result.result) {
            nextStep.onStepDone();
        } else {
            gameDataStep.screen.loadGameData(nextStep);
        }
    }

    @Override
    public void onComplete(BooleanResult obj) {
        onResult(obj);
    }

    @Override
    public void onFail(PeretsError errorString) {
        Logger.logMessage(LoadingScreen.TAG, "Error in checkLevelsVersion");
        gameDataStep.screen.loadGameData(nextStep);
    }
}
