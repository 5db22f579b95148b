/*
 * Payload with a numeric id, title, content and an optional list of buttons, which validate
 * checks.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.PeretsResult;

import java.util.ArrayList;

public class InteractionDataModel extends PeretsResult implements IInteractionValidator
{
    private String TAG = "InteractionDataModel";

    public int id;
    public String title;
    public String content;
    public ArrayList<InteractionButtonModel> buttons;


    /**
     * Title and content are required; missing buttons are only logged as a warning and still pass,
     * so callers must allow null buttons. The int id defaults to 0 and is never checked.
     */
    @Override
    public boolean validate()
    {
        if(title == null) { Logger.logError(TAG, "Validation failed: No field title"); return false; }
        if(content == null) { Logger.logError(TAG, "Validation failed: No field content"); return false; }
        if(buttons == null) { Logger.logMessage(TAG, "Validation failed: No field "+" buttons [WARNING]");}

        return true;
    }

}
