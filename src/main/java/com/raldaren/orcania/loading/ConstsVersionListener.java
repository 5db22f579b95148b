/*
 * Handles the answer to the constants version check. A true result finishes the step at once. A
 * false result or a failed request falls back to a full constants load through the owner's loading
 * screen, which notifies the same step.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class ConstsVersionListener implements IPeretsActionCompleteListener 
{
    final ConstsStep owner;
    final LoadingStep listener;

    ConstsVersionListener(ConstsStep step, LoadingStep next) 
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
            owner.controller.loadConsts(listener); 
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
        Logger.logMessage(LoadingScreen.LOG_TAG, "Error in checkConstsVersion");
        // A failed check is only logged and is then treated the same as an outdated version.
        owner.controller.loadConsts(listener);
    }
    
    
    
    
}
