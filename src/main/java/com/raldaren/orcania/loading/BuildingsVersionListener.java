/*
 * Handles the answer to the buildings version check. A true result finishes the step without
 * loading anything. A false result and a failed request both fall back to a full load through the
 * owner's loading screen, which is given the same step to notify.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class BuildingsVersionListener implements IPeretsActionCompleteListener 
{
    final BuildingsStep owner;
    final LoadingStep listener;

    BuildingsVersionListener(BuildingsStep step, LoadingStep next) 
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
            owner.controller.loadBuildings(listener); 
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
        
        Logger.logMessage(LoadingScreen.LOG_TAG, "Error in checkBuildingsVersion");
        // A failed check is only logged, not shown, and the full load that follows then decides
        // the step's outcome.
        owner.controller.loadBuildings(listener); 
    }
    
    
    
    
}
