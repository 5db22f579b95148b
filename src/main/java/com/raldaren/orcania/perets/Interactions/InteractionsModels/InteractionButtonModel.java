/*
 * A button in an InteractionDataModel, pairing a label with an action model.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

public class InteractionButtonModel
{
    public String label;
    public InteractionActionModel action;
}
