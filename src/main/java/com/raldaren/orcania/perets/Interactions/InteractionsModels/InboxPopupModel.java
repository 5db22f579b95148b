/*
 * Payload for an inbox popup with an id, a title and one button whose type and parameter must both
 * be set.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

import com.raldaren.orcania.logging.Logger;

public class InboxPopupModel implements IInteractionValidator
{
    private static String TAG = "InboxPopupModel";

    
    public String id;
    public String title;
    public InteractionActionModel button;
    
    /**
     * The button's nested fields are checked only after the button itself, so a null button cannot
     * cause an exception here.
     */
    @Override
    public boolean validate()
    {
        if(id == null) { Logger.logError(TAG, "Validation failed: No field id"); return false; }
        if(title == null) { Logger.logError(TAG, "Validation failed: No field title"); return false; }
        if(button == null) { Logger.logError(TAG, "Validation failed: No field button"); return false; }
        if(button.parameter == null) { Logger.logError(TAG, "Validation failed: No field button.parameter"); return false; }
        if(button.type == null) { Logger.logError(TAG, "Validation failed: No field button.type"); return false; }
        
        return true;
    }
    
}
