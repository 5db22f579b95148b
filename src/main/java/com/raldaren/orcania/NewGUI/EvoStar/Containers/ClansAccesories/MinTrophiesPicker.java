/*
 * Builds a horizontal picker for a minimum trophy count: a left arrow, a centred number label and
 * a right arrow in one table row. The constructor stores the starting value, creates the arrows
 * and label in setElements, then wraps the label in a fixed-size group. Each arrow click runs a
 * callback that changes the shared trophiesNum by ARROW_STEP within bounds and re-centres the
 * label.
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
import com.raldaren.orcania.assets.Assets;

public class MinTrophiesPicker extends Table{
	

	/**
	 * Fixed-size holder for the label, kept as a field so the arrow callbacks can re-centre the
	 * label inside it after each change.
	 */
	Group labelGroup;
	 
	Label trophiesLbl;

	private static final float ARROW_PADDING = 35f;
	
	/**
	 * Current value, set by the constructor and afterwards changed only by the arrow callbacks.
	 */
	int trophiesNum = 0;
	
	int ARROW_STEP = 500; 
	
	private Group leftArrow;
	private Group rightArrow;
	
	public MinTrophiesPicker(int trophies)
	{
		super();
		
		this.trophiesNum = trophies;
		
		// Must run before getTrophiesLabelGroup, which places trophiesLbl and would fail if
		// setElements had not yet created it.
		setElements();
		
		this.add(leftArrow);
		this.add(getTrophiesLabelGroup());
		this.add(rightArrow);
		
		this.pack();
	}  
	
	private Group getTrophiesLabelGroup()
	{
		Label maxTrophiesLabel = new Label( "9999" , new LabelStyle(Assets.textures.font, Color.WHITE) ) ;
		
		labelGroup = new Group();
		// Sized to the text "9999" rather than the current value, so changing the number does not
		// resize the group or shift the arrows.
		labelGroup.setSize(maxTrophiesLabel.getPrefWidth(), maxTrophiesLabel.getPrefHeight());
		trophiesLbl.setPosition(labelGroup.getWidth()/2, labelGroup.getHeight()/2, Align.center);
		labelGroup.addActor(trophiesLbl);
		
		return labelGroup;  
	}
	
	private AfterMethod leftArrowAction() {
		return new AfterMethod() {

			@Override
			public void after() {
				// Lower bound: from 500 one click gives 0, and further clicks change nothing.
				if(trophiesNum  >  0) {
					trophiesNum -= ARROW_STEP;
					trophiesLbl.setText("" + trophiesNum);
					trophiesLbl.pack();
					trophiesLbl.setPosition(labelGroup.getWidth()/2, labelGroup.getHeight()/2 , Align.center);
				}
			}
		};
	}

	private AfterMethod rightArrowAction() {
		return new AfterMethod() {

			@Override
			public void after() {
				// Upper bound of 500*9 = 4500: from 4000 a click gives 4500, after which 4500 <
				// 4500 fails and the value stays.
				if(trophiesNum < 500*9) {
					trophiesNum += ARROW_STEP;
					trophiesLbl.setText("" + trophiesNum);
					trophiesLbl.pack();
					trophiesLbl.setPosition(labelGroup.getWidth()/2, labelGroup.getHeight()/2 , Align.center);
				}
			}
		};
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
		// The group is ARROW_PADDING larger than the image in each dimension, and the image is
		// centred in it, leaving a margin around the arrow.
		leftArrow.setSize(img.getWidth() + ARROW_PADDING , img.getHeight() + ARROW_PADDING);
		img.setPosition(leftArrow.getWidth()/2 - img.getWidth()/2, leftArrow.getHeight()/2 - img.getHeight()/2);
		
		ClickableFactory.setClick(leftArrow, img, EvoActions.basicGUI, Sounds.changeTabs, leftArrowAction());
		
		
		//right arrow
		img = new Image(Assets.textures.arrow);

		rightArrow = new Group();
		rightArrow.addActor(img);
		rightArrow.setTransform(false);
		rightArrow.setSize(img.getWidth() + ARROW_PADDING , img.getHeight() + ARROW_PADDING);
		img.setPosition(rightArrow.getWidth()/2 - img.getWidth()/2, rightArrow.getHeight()/2 - img.getHeight()/2);
		
		ClickableFactory.setClick(rightArrow, img, EvoActions.basicGUI, Sounds.changeTabs, rightArrowAction());
		
		
		trophiesLbl = new Label("" + trophiesNum, new LabelStyle(Assets.textures.font, Color.WHITE));

	}

	public int getTrophiesNum() {
		return trophiesNum;
	}

}
