/*
 * Handles the answer to the products version check. A true result finishes the step at once. A
 * false result or a failed request falls back to a full products load through the owner's loading
 * screen, which is given the same step to notify.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

class ProductsVersionListener implements IPeretsActionCompleteListener 
{
    final ProductsStep owner;
    final LoadingStep listener;

    ProductsVersionListener(ProductsStep step, LoadingStep next) 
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
            owner.controller.loadProducts(listener); 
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
        
        Logger.logMessage(LoadingScreen.LOG_TAG, "Error in checkProductsVersion");
        // A failed check is only logged and then treated like an outdated version.
        owner.controller.loadProducts(listener); 
    }
    
    
    
    
}
