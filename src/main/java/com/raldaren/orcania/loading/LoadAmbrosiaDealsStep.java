/*
 * Loading step, retried through RetryingHandler, that requests the current user's ambrosia deals.
 * AmbrosiaDealsListener then stores them and finishes or fails the step.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;

class LoadAmbrosiaDealsStep extends RetryingHandler {
    final LoadingScreen loader;

    LoadAmbrosiaDealsStep(LoadingScreen loader, int retries) {
        super(retries);
        this.loader = loader;
    }

    @Override public void start() {
        try {
            super.start();
            Logger.logMessage(LoadingScreen.TAG, "Load " + getLoadingMessage());
            // The step itself is passed as both parent and step, so the listener's onStepDone and
            // showError calls land back on this handler.
            Perets.getAmbrosiaDeals(Perets.getUserId(), new LoadingActionListener<>(new AmbrosiaDealsListener(this,this)));
        } catch(Throwable t) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(t));

        }
    }

    @Override public String getStepName() {
        return "getAvailableAmbrosiaDeals";
    }

    @Override public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().LOADING_SOFFERS;
    }
}
