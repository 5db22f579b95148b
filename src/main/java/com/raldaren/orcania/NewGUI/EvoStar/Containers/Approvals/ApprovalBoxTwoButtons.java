/*
 * Two-button confirmation popup that puts OK at one third and Cancel at two thirds of the width,
 * adding each only when its factory returns a button. Here both factories, the title and the
 * description return null, and both actions close the current popup, so subclasses supply the
 * buttons and text. The no-argument constructor adds a centered, wrapped description label; the
 * boolean constructor adds none and leaves that to the subclass.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;

public class ApprovalBoxTwoButtons extends ApprovalBoxContainer {

    

    public ApprovalBoxTwoButtons() {
        
        Label desc = new Label(this.getDescriptionString(), new LabelStyle(GameHolder.instance.resourceManager.regularFont,Color.WHITE));
        desc.setAlignment(Align.center);
        desc.setWidth(this.getWidth()*.8f);
        desc.setWrap(true);
        // The label is 80 percent of the popup width with wrapping on, centered horizontally, with
        // its top placed at the title height minus the label's initial height.
        desc.setPosition(this.getWidth() / 2, this.getTitleHeight() - desc.getHeight(), Align.top);
        this.addActor(desc);
    }
    
    /**
     * Adds no description label and calls addButtons again after the superclass constructor has
     * already called it once.
     */
    public ApprovalBoxTwoButtons(boolean addButtons) {
        this.addButtons();
    }


    @Override
    protected void addColumns() {

    }

    @Override
    protected void addButtons() {

        buttonOK = this.getButtonOK();
        if (buttonOK != null) {
            // Setting the vertical center at half the button height puts the button's bottom edge
            // on the popup's bottom; Cancel below uses the same rule.
            buttonOK.setPosition(this.getWidth() / 3f, buttonOK.getHeight() / 2f, Align.center);
            this.addActor(buttonOK);
        }

        buttonCancel = this.getButtonCancel();
        if (buttonCancel != null) {
            buttonCancel.setPosition(this.getWidth() * 2f / 3f, buttonCancel.getHeight() / 2, Align.center);
            this.addActor(buttonCancel);
        }
    }

    @Override
    protected String getTitleString() {
        return null;
    }

    @Override
    protected String getDescriptionString() {
        return null;
    }

    @Override
    protected SpartaniaButton getButtonOK() {
        return null;
    }
    
    @Override
    protected SpartaniaButton getButtonCancel() {
        return null;
    }

    @Override
    protected ActionRunnable actionCancel() {
        return new ActionRunnable(new ActionTask() {
            @Override
            public void run() {
                PopupHelper.closePopup();
            }
        });
    }

    @Override
    protected ActionRunnable actionOk() {
        return new ActionRunnable(new ActionTask() {
            @Override
            public void run() {
                PopupHelper.closePopup();
            }
        });
    }

}
