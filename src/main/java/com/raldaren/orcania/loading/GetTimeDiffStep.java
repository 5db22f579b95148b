/*
 * Loading step that asks Perets.updateTimeDiff for the time difference and leaves completion to
 * GetTimeDiffCallback, with this step as both owner and target. Unlike the data steps it has no
 * cached shortcut, and a failed request ends in an error, not in a retry or a fallback. A
 * throwable raised while starting becomes a step-failure error with the stack trace.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.NumericResult;

class GetTimeDiffStep extends RetryingHandler {

    final LoadingScreen screen;

    GetTimeDiffStep(final LoadingScreen screen, final int retriesCount) {
        super(retriesCount);
        this.screen = screen;

    }

    @Override
    public void start() {
        try {
            super.start();
            Logger.logMessage(LoadingScreen.TAG, "Load " + getLoadingMessage());
            Perets.updateTimeDiff(new LoadingActionListener<NumericResult>(new GetTimeDiffCallback(this, this)));
        } catch (Throwable error) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(error));
        }
    }

    @Override
    public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().FORMING_CRYSTALS;
    }

    @Override
    public String getStepName() {
        return "GetTimeDiff";
    }
}
