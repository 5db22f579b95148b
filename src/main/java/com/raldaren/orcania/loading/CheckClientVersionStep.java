/*
 * Loading step that gates startup on the version reported by PeretsServer.getServer(). A value of
 * -1 shows the update-failed error, a value above GameConstants.defaultScale shows the
 * update-needed error, and any other value finishes the step. A throwable raised here, including
 * from super.start(), becomes a step-failure error carrying the stack trace instead of
 * propagating.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.PeretsServer;

class CheckClientVersionStep extends RetryingHandler {

    final LoadingScreen screen;

    CheckClientVersionStep(final LoadingScreen screen, final int retriesCount) {
        super(retriesCount);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();

            Logger.logMessage(LoadingScreen.TAG, "Load " + getLoadingMessage());
            // -1 is tested before the comparison, so it never reaches the update-needed branch;
            // with a limit of 2, a version of 3 asks for an update and 2 passes.
            if (PeretsServer.getServer().version == -1) {
                showError(LocalizationManager.getCurrentData().LOADING_FAILED_UPDATE, "PeretsServer.getServer().version == -1");
            } else if (PeretsServer.getServer().version > GameConstants.defaultScale) {
                showError(LocalizationManager.getCurrentData().UPDATE_NEEDED, "PeretsServer.getServer().version > AppConsts.VERSION");
            } else {
                onStepDone();
            }
        } catch (Throwable error) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(error));
        }
    }

    @Override
    public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().LOADING_UPDATES;
    }

    @Override
    public String getStepName() {
        return "CheckClientVersion";
    }

}
