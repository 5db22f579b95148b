/*
 * Handles the answer to the chests version check. On a true result it keeps the cached list,
 * refreshes each chest's name from the current localization and finishes the step. A false result
 * or a failed request triggers a full chest load through the owner's loading screen instead.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.User.Profile.ChestDataModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class ChestsVersionListener implements IPeretsActionCompleteListener 
{
    final ChestsStep owner;
    final LoadingStep listener;

    ChestsVersionListener(ChestsStep step, LoadingStep next) 
    {
        owner = step;
        listener = next;
    }
    
    public void onVersionChecked(BooleanResult data)
    {
        if(data.result)
        {   
            // Apply the localized names to the cached chests
            for (ChestDataModel chest : Perets.StaticChestsListData.result.data)
            {
                // Names are looked up by each chest's serialNumber and written before onStepDone,
                // so later steps already see localized names. The reload branch sets no names
                // here.
                chest.name = LocalizationManager.getCurrentData().CHESTS_NAMES.get(chest.serialNumber);
            }
            
            listener.onStepDone();
            
        }
        else
        {
            owner.controller.loadChests(listener); 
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
        Logger.logMessage(LoadingScreen.LOG_TAG, "Error in checkChestsVersion");
        // A failed check is only logged and then handled exactly like an outdated version.
        owner.controller.loadChests(listener); 
    }
    
    
    
    
}
