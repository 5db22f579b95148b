/*
 * Loading step that makes sure a game server is known before later steps run. It finishes at once
 * when PeretsServer already holds a server with a resolved version. Otherwise it starts
 * PeretsServer.findServer with a FindServerCallback that finishes or fails this step. A throwable,
 * including one from super.start(), becomes a step-failure error with the stack trace.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.PeretsServer;

class FindServerStep extends RetryingHandler {

    final LoadingScreen screen;

    FindServerStep(final LoadingScreen screen, final int retriesCount) {
        super(retriesCount);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();

            Logger.logMessage(LoadingScreen.TAG, "Load " + getLoadingMessage());
            // A version of -1 marks a server that has not been resolved yet.
            if (PeretsServer.getServer() != null && PeretsServer.getServer().version != -1) {
                onStepDone();
            } else {
                // Both callback arguments are this step, so the lookup's outcome completes or
                // fails this step.
                PeretsServer.findServer(new FindServerCallback(this, this));
            }
        } catch (Throwable error) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(error));
        }
    }

    @Override
    public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().PREPARING_ARENA;
    }

    @Override
    public String getStepName() {
        return "FindServer";
    }

}
