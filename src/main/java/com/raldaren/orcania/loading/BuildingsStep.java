/*
 * Runs the buildings part of the loading sequence as a retrying step. If building data is already
 * held, start sends its version to a server check, and a BuildingsVersionListener handles the
 * answer. If not, the loading screen loads the data at once and notifies this step when done.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;

class BuildingsStep extends RetryingHandler {
	final LoadingScreen controller;
	
    BuildingsStep(LoadingScreen lh, int retryAttempts) {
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
            
            if (Perets.isBuildingsDataExists())
            {
                // This step is passed as both owner and step to notify, so either outcome of the
                // check reports back here.
                Perets.checkBuildingsVersion(Perets.StaticBuildingsData.version, new LoadingActionListener<>(new BuildingsVersionListener(this, this)));
            }
            else
            {
                controller.loadBuildings(this);
            }

		}
		catch(Throwable t)
		{
			// Any throwable, errors included, is shown with the step name, the localized failure
			// suffix and the full stack trace.
			this.showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(t));
		}
	}
	
	@Override
	public String getLoadingMessage() 
	{
		return LocalizationManager.getCurrentData().LOADING_BUILDING;
	}

	@Override
	public String getStepName() {
		return "GetBuildingsData";
	}
}
