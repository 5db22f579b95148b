/*
 * Payload for an image popup: an id, title, image url and one action button, checked by validate.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.PurchaseResult;

public class ImagePopUpModel extends PurchaseResult implements IInteractionValidator
{

    public String id;
    public String title;
    public String url;
    public InteractionActionModel button;
    
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    public String TAG = getClass().getSimpleName();
    
   
    /**
     * Checks title, id, url and button in that order, stopping at the first null and logging it.
     */
    @Override
    public boolean validate()
    {
        if(title == null) { Logger.logError(TAG, "Validation failed: No field title"); return false; }
        if(id == null) { Logger.logError(TAG, "Validation failed: No field id"); return false; }
        if(url == null) { Logger.logError(TAG, "Validation failed: No field url"); return false; }
        if(button == null) { Logger.logError(TAG, "Validation failed: No field button"); return false; }
        
        return true;
    } 
}
