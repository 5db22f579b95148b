/*
 * Minimal validated model that needs only a non-null id and logs under its TAG when the id is
 * missing.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

import com.raldaren.orcania.logging.Logger;

public class InteractionBaseModel implements IInteractionValidator
{
    public String id;
    /**
     * Public and non-final, so whatever is stored here becomes the log tag used by validate.
     */
    public String TAG = "InteractionBaseModel";

    @Override
    public boolean validate()
    {
        if (id == null)
        {
            Logger.logError(TAG, "Validation failed: No field id"); 
            return false; 
        }

        return true;
    }
}
