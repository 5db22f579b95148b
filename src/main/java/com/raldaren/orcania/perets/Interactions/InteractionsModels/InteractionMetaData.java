/*
 * Holds a title colour as a string, with no parsing or checks here.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

public class InteractionMetaData
{
    public String titleColor;
}
