/*
 * Loading step that asks the push service, reached through GameHolder.instance, to send its
 * registration id, then treats the step as done. It logs under both the SPR-421 tag and the
 * loading tag. Any throwable shows a step-failure error with the stack trace.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.GameHolder;

class RegisterPushStep extends RetryingHandler {

    final LoadingScreen screen;

    RegisterPushStep(final LoadingScreen screen, final int retriesCount) {
        super(retriesCount);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();
            Logger.logMessage("SPR-421","stepReportPushRegistration");
            Logger.logMessage(LoadingScreen.TAG, "Load " + this.getLoadingMessage());
            // A null GameHolder.instance or push service throws a NullPointerException here, which
            // takes the error path instead of finishing.
            GameHolder.instance.getPushService().sendRegistrationId();
            // Finishes right after the call returns and never waits for registration to complete.
            // Only a throw from sendRegistrationId reaches the error path.
            onStepDone();
        } catch (Throwable error) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(error));
        }
    }

    @Override
    public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().SENDING_SIGNALS;
    }

    @Override
    public String getStepName() {
        return "RegisterForPush";
    }
}
