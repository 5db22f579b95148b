/*
 * Action tied to a button: its type picks the ActionHelper case, and the meaning of parameter
 * depends on that type.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

public class InteractionActionModel
{
    public ActionType type;
    public String parameter;
    public String text;
    
    public ActionType getType()
    {
        return type;
    }
}
