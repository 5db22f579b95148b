/*
 * Runs the tiers-prizes part of the loading sequence as a retrying step. If tier prize data is
 * already held, start sends its version to a server check, and a TiersPrizesVersionListener
 * handles the answer. If not, the loading screen loads the prizes directly, with this step as the
 * one to notify.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;

class TiersPrizesStep extends RetryingHandler {
	final LoadingScreen controller;
	
    TiersPrizesStep(LoadingScreen lh, int retryAttempts) {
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
            
            if (Perets.isTiersPrizesDataExists())
            {
                // This step acts as both owner and step to notify, so either outcome returns here.
                Perets.checkTiersPrizesVersion(Perets.StaticTiersPrizesData.version, new LoadingActionListener<>(new TiersPrizesVersionListener(this, this)));
            }
            else
            {
                controller.loadTiersPrizes(this);
            }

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
		return LocalizationManager.getCurrentData().TIERS_DATA;
	}

	@Override
	public String getStepName() {
		return "GetTiersPrizesData";
	}
}
