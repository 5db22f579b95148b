/*
 * Runs the info-inbox part of the loading sequence as a retrying step. If inbox data is already
 * held, start sends its version to a server check, and an InfoInboxVersionListener handles the
 * answer. If not, the loading screen loads the inbox directly, with this step as the one to
 * notify.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;

class InfoInboxStep extends RetryingHandler {
	final LoadingScreen controller;
	
    InfoInboxStep(LoadingScreen lh, int retryAttempts) {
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
            
            if (Perets.isInfoInboxDataExists())
            {
                // This step is given as both owner and step to notify, so either outcome of the
                // check comes back to it.
                Perets.checkInfoInboxVersion(Perets.staticInfoInboxData.version, new LoadingActionListener<>(new InfoInboxVersionListener(this, this)));
            }
            else
            {
                controller.loadInfoInbox(this);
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
		return LocalizationManager.getCurrentData().LOADING_INFO;
	}

	@Override
	public String getStepName() {
		return "getInfoInboxData";
	}
}
