/*
 * Handles the answer to the localization version check. A true result finishes the step with the
 * cached text kept. A false result or a failed request triggers a full localization load through
 * the owner's loading screen, which notifies the same step.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class LocalizationVersionListener implements IPeretsActionCompleteListener 
{
    final LocalizationStep owner;
    final LoadingStep listener;

    LocalizationVersionListener(LocalizationStep step, LoadingStep next) 
    {
        owner = step;
        listener = next;
    }

    public void onVersionChecked(BooleanResult data)
    {
        if(data.result)
        {
            listener.onStepDone();
        }
        else
        {
            owner.controller.loadLocalization(listener); 
        }
    }

    @Override
    public void onComplete(Object results) 
    {
        BooleanResult castedResults = (BooleanResult) results;
        onVersionChecked(castedResults);
    }

    @Override
    public void onFail(PeretsError error) 
    {
        Logger.logMessage(LoadingScreen.LOG_TAG, "Error in checkTutorialBundleVersion");
        // A failed check is only logged and is then handled the same way as an outdated version.
        owner.controller.loadLocalization(listener); 
    }




}
