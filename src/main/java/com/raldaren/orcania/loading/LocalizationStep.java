/*
 * Loads localization text as a retrying step. The server version check is used only when
 * localization data exists and its language matches the stored language preference. A missing copy
 * or a changed language goes straight to a full load through the loading screen, with this step as
 * the one to notify.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.storage.PreferencesStore;

class LocalizationStep extends RetryingHandler {
	final LoadingScreen controller;
	
    LocalizationStep(LoadingScreen lh, int retryAttempts) {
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
            
            // Comparing currLang with the stored preference makes a language switch force a reload
            // even if the cached version is current.
            if (Perets.isLocalizationDataExists() && LocalizationManager.getData().currLang.equals(PreferencesStore.getString("sp_lng")))
            {
                // An empty stored preference is sent as "en". So if the cached language and the
                // preference are both empty, the check is made for en.
                Perets.checkLocalizationVersion(LocalizationManager.getData().version,(PreferencesStore.getString("sp_lng").isEmpty()?"en":PreferencesStore.getString("sp_lng")), new LoadingActionListener<>(new LocalizationVersionListener(this, this)));
            }
            else
            {
                controller.loadLocalization(this);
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
		return LocalizationManager.getCurrentData().LOADING_LOC;
	}

	@Override
	public String getStepName() {
		return "getTutorialBundle";
	}
}
