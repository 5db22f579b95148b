/*
 * Builds a two-option picker for whether joining a clan requires an invite: a label between two
 * arrows in one table row. The option is stored only as the label text, which is one of two
 * localized strings; both arrows run the same callback, which swaps the text to the other string
 * and re-centres it. getJoinRequiresInvite reads the choice back by comparing the label text with
 * the invite string.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.assets.Assets;

public class RequestOptionPicker extends Table{
	
	Group labelGroup;
	 
	Label requestLbl;
	
	String REQUIRES_INVITE = LocalizationManager.getCurrentData().REQ_INVITE;

	String FREE_JOIN = LocalizationManager.getCurrentData().FREE_JOIN;

	private static final float ARROW_PADDING = 35f;
	
	private Group leftArrow;
	private Group rightArrow;
	
	public RequestOptionPicker(boolean requireRequest)
	{
		super();
		
		// Creates the arrows and requestLbl, which getTrophiesLabelGroup needs, so it must run
		// first.
		setElements();
		
		this.add(leftArrow);
		this.add(getTrophiesLabelGroup());
		this.add(rightArrow);
		
		// The label is created with the invite text and the group is sized from that, so the real
		// starting option is only applied here, after the group exists.
		requestLbl.setText(requireRequest ? REQUIRES_INVITE : FREE_JOIN);
		requestLbl.pack();
		requestLbl.setPosition(labelGroup.getWidth()/2, labelGroup.getHeight()/2, Align.center);
		
		
		this.pack();
	}  
	
	private AfterMethod arrowAction() {
		return new AfterMethod() {

			@Override
			public void after() {
				// With only two options, left and right both flip the text: the invite text
				// becomes the free-join text and anything else becomes the invite text.
				requestLbl.setText(requestLbl.getText().toString().equals(REQUIRES_INVITE) ? FREE_JOIN : REQUIRES_INVITE);
				requestLbl.pack();
				requestLbl.setPosition(labelGroup.getWidth()/2, labelGroup.getHeight()/2, Align.center);
			}
		};
	}
	
	private Group getTrophiesLabelGroup()
	{
		labelGroup = new Group();
		
		// Width is the invite text's preferred width plus 20, because requestLbl still holds that
		// text when this runs.
		labelGroup.setSize(requestLbl.getPrefWidth()+20, requestLbl.getPrefHeight());
		
		requestLbl.setPosition(labelGroup.getWidth()/2, labelGroup.getHeight()/2, Align.center);
		labelGroup.addActor(requestLbl);
		
		return labelGroup;  
	}
	
	private void setElements()
	{
		//left arrow
		Image img = new Image(Assets.textures.arrow);
		img.setOrigin(Align.center);
		img.rotateBy(180);
		
		
		leftArrow = new Group();
		leftArrow.addActor(img);
		leftArrow.setTransform(false);
		leftArrow.setSize(img.getWidth() + ARROW_PADDING , img.getHeight() + ARROW_PADDING);
		img.setPosition(leftArrow.getWidth()/2 - img.getWidth()/2, leftArrow.getHeight()/2 - img.getHeight()/2);
		
		ClickableFactory.setClick(leftArrow, img, EvoActions.basicGUI, Sounds.changeTabs, arrowAction());
		
		
		//right arrow
		img = new Image(Assets.textures.arrow);

		rightArrow = new Group();
		rightArrow.addActor(img);
		rightArrow.setTransform(false);
		rightArrow.setSize(img.getWidth() + ARROW_PADDING , img.getHeight() + ARROW_PADDING);
		img.setPosition(rightArrow.getWidth()/2 - img.getWidth()/2, rightArrow.getHeight()/2 - img.getHeight()/2);
		
		ClickableFactory.setClick(rightArrow, img, EvoActions.basicGUI, Sounds.changeTabs, arrowAction());
		
		
		requestLbl = new Label(REQUIRES_INVITE, new LabelStyle(Assets.textures.font, Color.WHITE));

	}

	public boolean getJoinRequiresInvite() {
		// True only when the label shows exactly the invite string.
		return requestLbl.getText().toString().equals(REQUIRES_INVITE);
	}

}
