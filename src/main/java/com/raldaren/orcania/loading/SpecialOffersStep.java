/*
 * Requests the current user's special offers as a retrying step. There is no cached copy or
 * version check here; a SpecialOffersListener receives the server's answer.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;

class SpecialOffersStep extends RetryingHandler {
	final LoadingScreen controller;
	
    SpecialOffersStep(LoadingScreen lh, int retryAttempts) {
		super(retryAttempts);
		this.controller = lh;
	}
    
    
	@Override
	public void start()
	{
		try
		{	
			super.start();
			Logger.logMessage(LoadingScreen.LOG_TAG, "Load " + getLoadingMessage());

            // The request is keyed by the current user id. This step is given as both owner and
            // step to notify.
            Perets.getSpecialOffers(Perets.getUserId(), new LoadingActionListener<>(new SpecialOffersListener(this, this)));

		}
		catch(Throwable t)
		{
			// Any throwable is shown with the step name, the localized failure suffix and the
			// stack trace.
			this.showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(t));
		}
	}
	
	@Override
	public String getLoadingMessage() 
	{
		return LocalizationManager.getCurrentData().LOADING_SOFFERS;
	}

	@Override
	public String getStepName() {
		return "getAvailableSOfrs";
	}
}
