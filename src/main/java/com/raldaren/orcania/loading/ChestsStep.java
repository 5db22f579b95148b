/*
 * Runs the chests part of the loading sequence as a retrying step. If a chest list is already
 * held, start sends the version stored on its result to a server check, and a
 * ChestsVersionListener handles the answer. If not, the loading screen loads the chests directly,
 * with this step as the one to notify.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;

class ChestsStep extends RetryingHandler {
	final LoadingScreen controller;
	
    ChestsStep(LoadingScreen lh, int retryAttempts) {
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
            
            if (Perets.isChestsDataExists())
            {
                // The version is read from the cached list's result, so this line relies on
                // isChestsDataExists guarding that the result is present.
                Perets.checkChestsVersion(Perets.StaticChestsListData.result.version, new LoadingActionListener<>(new ChestsVersionListener(this, this)));
            }
            else
            {
                controller.loadChests(this);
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
		return LocalizationManager.getCurrentData().LOADING_CHESTS;
	}

	@Override
	public String getStepName() {
		return "ChestsSyncData";
	}
}
