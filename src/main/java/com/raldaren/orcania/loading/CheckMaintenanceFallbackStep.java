/*
 * Loading step that only logs and then hands itself to LoadingScreen.checkMaintenanceFallback.
 * start never calls onStepDone, so finishing the step rests with that screen method. A throwable
 * from the call or from super.start() becomes a step-failure error with the stack trace.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;

class CheckMaintenanceFallbackStep extends RetryingHandler {

    final LoadingScreen screen;

    CheckMaintenanceFallbackStep(final LoadingScreen screen, final int retriesCount) {
        super(retriesCount);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();
            Logger.logMessage(LoadingScreen.TAG, "Load " + getLoadingMessage());
            screen.checkMaintenanceFallback(this);
        } catch (Throwable error) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(error));
        }
    }

    @Override
    public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().IS_UNDER;
    }

    @Override
    public String getStepName() {
        // This is the same name CheckMaintenanceStep returns, so error texts built from it read
        // alike for both steps.
        return "GetIsUnderMaintenance";
    }
}
