/*
 * Handles the answer to the tiers-prizes version check. A true result finishes the step at once. A
 * false result or a failed request falls back to a full tier prizes load through the owner's
 * loading screen, which notifies the same step when it finishes.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class TiersPrizesVersionListener implements IPeretsActionCompleteListener 
{
    final TiersPrizesStep owner;
    final LoadingStep listener;

    TiersPrizesVersionListener(TiersPrizesStep step, LoadingStep next) 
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
            owner.controller.loadTiersPrizes(listener); 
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
        
        Logger.logMessage(LoadingScreen.LOG_TAG, "Error in checkWheelPrizesVersion");
        // A failed check is only logged, and then the full load runs just as it does for an
        // outdated version.
        owner.controller.loadTiersPrizes(listener); 
    }
    
    
    
    
}
