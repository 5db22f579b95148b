/*
 * One check that the models here implement to say whether their fields are usable.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

public interface IInteractionValidator
{
    boolean validate();
}
