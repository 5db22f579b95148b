/*
 * An ImagePopUp that adds nothing to it and passes the interaction straight to its constructor.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;

public class SpecialDiscountPopUp extends ImagePopUp
{

    public SpecialDiscountPopUp(InteractionModel data)
    {
        super(data);
    }
}
