/*
 * Loading step built from a LoadingCallback, deriving from LoadingStep directly rather than from
 * RetryingHandler. It logs its progress and starts the Perets initialization with a success
 * handler and an error handler, both bound to this step. Later steps run whether or not that
 * initialization succeeds. A throwable becomes a step-failure error with the stack trace.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Perets;

class LoginToAppmanStep extends LoadingStep {


    final LoadingScreen screen;

    LoginToAppmanStep(final LoadingScreen screen, final LoadingCallback callback) {
        super(callback);
        this.screen = screen;
    }


    @Override
    public void start() {
        try {
            super.start();
            Logger.logMessage("SPR-421","stepLoginToAppman onLoad");
            Logger.logMessage(LoadingScreen.TAG, "stepLoginToAppman");

            // This only logs when a user is already set; loading continues the same way either
            // way.
            if(Perets.LoggedInUser != null){
                Logger.logMessage("SPR-421","stepLoginToAppman - Perets.LoggedInUser is not Null!!");
            }

            // Proceeds right away; the handlers do not wait for the result.
            Perets.initializeAppsFlyer(new LoginSuccessHandler(this), new LoginErrorHandler(this));
            onStepDone();
        } catch (Throwable error) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(error));
        }
    }

    @Override
    public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().FEEDING_WARRIORS;
    }

    @Override
    public String getStepName() {
        return "LoginToAppman";
    }
}
