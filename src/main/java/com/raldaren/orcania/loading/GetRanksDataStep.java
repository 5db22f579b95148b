/*
 * Loading step that makes sure ranks data is available. When cached ranks exist, it sends their
 * version to Perets.checkRanksVersion, and GetRanksDataCallback either finishes the step or
 * triggers a sync. When none exist, it goes straight to LoadingScreen.syncRanks. Unlike the
 * collectibles step, no language check guards the cache; the callback fills in localized names
 * itself. A throwable becomes a step-failure error with the stack trace.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.BooleanResult;

class GetRanksDataStep extends RetryingHandler {

    final LoadingScreen screen;

    GetRanksDataStep(final LoadingScreen screen, final int retriesCount) {
        super(retriesCount);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();
            Logger.logMessage(LoadingScreen.TAG, "Load " + getLoadingMessage());

            if (Perets.isRanksDataExists()) {
                Perets.checkRanksVersion(Perets.StaticRanksData.result.version, new LoadingActionListener<BooleanResult>(new GetRanksDataCallback(this, this)));
            } else {
                screen.syncRanks(this);
            }

        } catch (Throwable error) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(error));
        }
    }

    @Override
    public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().LOADING_RANKS_INFO;
    }

    @Override
    public String getStepName() {
        return "GetRanksData";
    }
}
