/*
 * A congrats popup for a special offer. Its after action closes the current popup and opens the
 * special offer container with the offer id and both prize results. setTable stacks the labels and
 * group in one full-screen table.
 */
package com.raldaren.orcania.NewGUI.Controls.Helpers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.NewGUI.Controls.CongratsMessage;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.OpenSpecialOfferContainer;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.perets.Results.PurchaseResult;

public class SpecialOfferCongratsMessage extends CongratsMessage
{
    public SpecialOfferCongratsMessage(final String offerId, Actor icon, String title, final PurchaseResult prizeToShow, final PurchaseResult prizeForChests)
    {
        // The action is built by a static method because no instance member can be used before
        // super returns; the three final arguments are captured in it.
        super(icon, title, getAfterAction(offerId, prizeToShow, prizeForChests), false);
    }
    
    private static Action getAfterAction(final String offerId, final PurchaseResult prizeToShow, final PurchaseResult prizeForChests)
    {
        return new Action()
        {
            @Override
            public boolean act(float delta)
            {
                // The current popup is closed before the offer container is built.
                PopupHelper.closePopup();
                
                new OpenSpecialOfferContainer(offerId, prizeToShow, prizeForChests);
                
                // Returning true marks the action as finished for scene2d, so it runs once.
                return true;
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override protected Class<? extends Actor> getCurrClass() { return getClass(); }
    
    @Override
    protected void setTable(Label pb1, Label pb2, Group pb3, Group yommyParty, Label pb5)
    {
        Table table = new Table(); 
        
        table.add(pb1).row();
        // 100 pixels of padding separate the second label from the group below it, and 50 separate
        // that group from yommyParty.
        table.add(pb2).padBottom(100).row();
        table.add(pb3).padBottom(50).row();
        table.add(yommyParty).row();

        // add the table to the screen
        table.setFillParent(true);
        addActor(table);
    }
}
