/*
 * Fetches the current season info as a retrying step every time it starts. There is no cached copy
 * or version check here. SeasonInfoListener stores the result and either completes this step or
 * shows an error on it.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;

class SeasonInfoStep extends RetryingHandler {
	final LoadingScreen controller;
	
    SeasonInfoStep(LoadingScreen lh, int retryAttempts) {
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
            
            // This step is both owner and step to notify; the owner is used only for its name in
            // the failure log.
            Perets.getCurrentSeasonInfo(new LoadingActionListener<>(new SeasonInfoListener(this,this)));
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
		return LocalizationManager.getCurrentData().LOADING_RANKS_INFO;
	}

	@Override
	public String getStepName() {
		return "GetSeasonInfo";
	}
}
