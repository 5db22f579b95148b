/*
 * Runs the game-constants part of the loading sequence as a retrying step. If constants are
 * already held, start sends the version from GameConstants.getConstsData to a server check, and a
 * ConstsVersionListener handles the answer. If not, the loading screen loads the constants
 * directly and notifies this step.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;

class ConstsStep extends RetryingHandler {
	final LoadingScreen controller;
	
    ConstsStep(LoadingScreen lh, int retryAttempts) {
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
            
            if (Perets.isConstsDataExists())
            {
                // This step acts as both owner and step to notify, so the listener's done path and
                // its reload path both report here.
                Perets.checkConstsVersion(GameConstants.getConstsData().version, new LoadingActionListener<>(new ConstsVersionListener(this, this)));
            }
            else
            {
                controller.loadConsts(this);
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
		return LocalizationManager.getCurrentData().SETTING_UP_PHYSICS;
	}

	@Override
	public String getStepName() {
		return "getConstsData";
	}
}
