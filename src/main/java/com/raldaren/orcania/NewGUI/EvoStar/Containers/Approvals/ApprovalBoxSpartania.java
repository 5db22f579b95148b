/*
 * Builds a popup with a single OK button, a wrapped description and an optional extra actor; OK
 * and Cancel both just close the current popup. The default constructor lays out the text, then
 * asks the additionalActor hook for an actor and places it with setAdditionalActorPosition, while
 * the other constructor places an actor passed in by the caller instead.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.localization.LocalizationManager;

public class ApprovalBoxSpartania extends ApprovalBoxContainer {

	public ApprovalBoxSpartania() {
		this.setContent();
		
		Actor additionalActor = this.additionalActor();
		if (additionalActor != null) {

		    this.setAdditionalActorPosition(additionalActor);
		    this.addActor(additionalActor);
		}
	}
	
	/**
	 * Skips the additionalActor hook and centers the given actor 10 units below the popup's
	 * middle; a null actor adds nothing.
	 */
	public ApprovalBoxSpartania(Actor descTextActor){
	    this.setContent();
	    
        if (descTextActor != null) {
            descTextActor.setPosition(this.getWidth() / 2f, this.getHeight() / 2f - 10, Align.center);
            this.addActor(descTextActor);
        }
	}

    private void setContent() {
        // This second call replaces the OK button added during the superclass constructor, because
        // addButtons removes the old button before creating a new one.
        this.addButtons();
        Group textGroup = new Group();

        // The text area is 80 percent wide and 42 percent high, with its top edge centered at
        // getDescriptionHeight(); on a 600 by 360 popup that is a 480 by 151.2 group whose top
        // sits at y 259.2.
        textGroup.setSize(this.getWidth() * .8f, this.getHeight() * .42f);
        Label desc = new Label(this.getDescriptionString(), new LabelStyle(GameHolder.instance.resourceManager.regularFont,Color.WHITE));
        desc.pack();
        desc.setWrap(true);
        // Filling the parent gives the label the group's size, so wrapping happens at the group's
        // width.
        desc.setFillParent(true);
        desc.setAlignment(Align.top);

        textGroup.setPosition(this.getWidth() / 2, this.getDescriptionHeight(), Align.top);
        textGroup.addActor(desc);

        this.addActor(textGroup);
        desc.toFront();
    }

    @Override
    protected void addButtons() {
        this.removeActor(buttonOK);
        buttonOK = this.getButtonOK();
		if (buttonOK != null) {
            // The OK button is centered horizontally, with its center 80 units above the bottom.
            buttonOK.setPosition(this.getWidth() / 2f, 80, Align.center);
            buttonOK.setName("SyncFailed");
            this.addActor(buttonOK);
		}
	}

	@Override
	protected String getTitleString() {
		return LocalizationManager.getCurrentData().SPARTANIA;
	}

	@Override
	protected String getDescriptionString() {
		return "";
	}

	@Override
	protected SpartaniaButton getButtonOK() {
		return super.getButtonOK();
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

	protected float getDescriptionHeight() {
	    return this.getHeight() * .72f;
	}
	
	/**
	 * Should add a class that {@link Actor} class and override this method in order to add the actor to the {@link ApprovalBoxSpartania} container
	 */
	protected Actor additionalActor(){
	    return null;
	}
	
	/**
	 * Puts the actor's bottom center 20 units right of the middle and 10 above the lower quarter;
	 * on a 600 by 360 popup that is x 320, y 100.
	 */
	public void setAdditionalActorPosition(Actor additionalActor){
	    additionalActor.setPosition(this.getWidth() / 2f + 20, this.getHeight() / 4f + 10, Align.bottom);
	}
}
