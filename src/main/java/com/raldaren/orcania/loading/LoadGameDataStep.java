/*
 * Loading step that makes sure user-level constraint data is available. When that data is cached,
 * its version goes to Perets.checkUserLevelsContstraionsVersion, and LoadGameDataCallback either
 * finishes the step or reloads. When it is not cached, LoadingScreen.loadGameData runs at once.
 * Both paths target this step, so it completes through the callback or the screen method, not
 * directly in start. A throwable becomes a step-failure error with the stack trace.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.BooleanResult;

class LoadGameDataStep extends RetryingHandler {

    final LoadingScreen screen;

    LoadGameDataStep(final LoadingScreen screen, final int retriesCount) {
        super(retriesCount);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();
            Logger.logMessage(LoadingScreen.TAG, "Load " + getLoadingMessage());
            if (Perets.isUserLevelConstraintsExist()) {
                Perets.checkUserLevelsContstraionsVersion(Perets.staticUserLevelConstraintsData.version, new LoadingActionListener<BooleanResult>(new LoadGameDataCallback(this, this)));
            } else {
                screen.loadGameData(this);
            }
        } catch (Throwable error) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(error));
        }
    }

    @Override
    public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().BRING_WARRIORS;
    }

    @Override
    public String getStepName() {
        // Unlike the other steps, the name is a localized string, so error texts built from it
        // change with the language.
        return LocalizationManager.getCurrentData().GAME_DATA;
    }
}
