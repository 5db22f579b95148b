/*
 * Handles the answer to the info-inbox version check. A true result finishes the step at once. A
 * false result or a failed request falls back to a full inbox load through the owner's loading
 * screen, which notifies the same step when done.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class InfoInboxVersionListener implements IPeretsActionCompleteListener 
{
    final InfoInboxStep owner;
    final LoadingStep listener;

    InfoInboxVersionListener(InfoInboxStep step, LoadingStep next) 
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
            owner.controller.loadInfoInbox(listener); 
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
        
        Logger.logMessage(LoadingScreen.LOG_TAG, "Error in checkInfoInboxMessages");
        // A failed check is only logged and then treated like an outdated version.
        owner.controller.loadInfoInbox(listener); 
    }
    
    
    
    
}
