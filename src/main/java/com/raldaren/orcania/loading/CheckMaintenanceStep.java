/*
 * Loading step that logs and then passes itself to LoadingScreen.checkMaintenance. It matches
 * CheckMaintenanceFallbackStep except for the screen method called. start never finishes the step
 * itself, so completion rests with the screen. A throwable from the call or from super.start()
 * becomes a step-failure error with the stack trace.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;

class CheckMaintenanceStep extends RetryingHandler {

    final LoadingScreen screen;

    CheckMaintenanceStep(final LoadingScreen screen, final int retriesCount) {
        super(retriesCount);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();
            Logger.logMessage(LoadingScreen.TAG, "Load " + getLoadingMessage());
            screen.checkMaintenance(this);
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
        return "GetIsUnderMaintenance";
    }
}
