/*
 * Runs the wheel-of-fortune prizes part of the loading sequence as a retrying step. If wheel data
 * is already held, start sends its version to a server check, and a WheelPrizesVersionListener
 * handles the answer. If not, the loading screen loads the prizes directly and notifies this step.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;

class WheelPrizesStep extends RetryingHandler {
	final LoadingScreen controller;
	
    WheelPrizesStep(LoadingScreen lh, int retryAttempts) {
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
            
            if (Perets.isWheelOfFortuneDataExists())
            {
                // This step is given as both owner and step to notify, so the listener's outcomes
                // report here.
                Perets.checkWheelPrizesVersion(Perets.StaticWheelPrizesData.version, new LoadingActionListener<>(new WheelPrizesVersionListener(this, this)));
            }
            else
            {
                controller.loadWheelPrizes(this);
            }

		}
		catch(Throwable t)
		{
			// Unlike the other steps, the failure text uses a fixed English suffix rather than the
			// localized one, followed by the stack trace.
			this.showError(getStepName() + " failed to finish.", CalcHelper.stackTraceToString(t));
		}
	}
	
	@Override
	public String getLoadingMessage() 
	{
		return LocalizationManager.getCurrentData().LOADING_WHEEL;
	}

	@Override
	public String getStepName() {
		return "GetWheelPrizesData";
	}
}
