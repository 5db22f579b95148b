/*
 * Loading step that reads SHOULD_SHOW_MAINTENANCE_ERROR from GameConstants' data. When the flag is
 * set, it shows a maintenance dialog whose action exits the app through MaintenanceExitListener.
 * When the flag is clear, it finishes at once. The dialog branch never calls onStepDone, so on
 * that branch start never completes this step.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;

class VerifyMaintenanceStep extends RetryingHandler {

    final LoadingScreen screen;

    VerifyMaintenanceStep(final LoadingScreen screen, final int retriesCount) {
        super(retriesCount);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();
            if (GameConstants.getConstsData().SHOULD_SHOW_MAINTENANCE_ERROR) {
                // The title is localized, while the message and button texts come from
                // GameConstants' data.
                screen.showMaintenanceDialog(
                        LocalizationManager.getCurrentData().UNDER_MAINTENANCE,
                        GameConstants.getConstsData().MAINTENANCE_ERROR_MASSAGE,
                        GameConstants.getConstsData().MAINTENANCE_BUTTON,
                        true, true,
                        new MaintenanceExitListener(this)
                );
            } else {
                onStepDone();
            }
        } catch (Throwable error) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(error));
        }
    }

    @Override
    public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().MAINTENANCE;
    }

    @Override
    public String getStepName() {
        return "VerifyingMaintenanceStatus";
    }
}
