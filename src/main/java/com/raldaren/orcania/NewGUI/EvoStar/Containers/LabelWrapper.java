package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

/**
 * Group holding a single label, so the label can be sized and positioned as one unit.
 */
public class LabelWrapper extends Group {
	
	Label lbl;

	/**
	 * Get label object
	 * @return
	 */
	public Label getLabel()
	{
		return this.lbl;
	}
	
	/**
	 * Wrap a label in a group
	 * @param label
	 * @param width
	 * @param height
	 * @param centerAlign
	 */
	public LabelWrapper(Label label, float width, float height, boolean centerAlign)
	{
		init(label, width, height, centerAlign);
	}
	
	/**
	 * Wrap a label in a group
	 * @param label
	 * @param padding
	 * @param centerAlign
	 */
	public LabelWrapper(Label label, float padding, boolean centerAlign)
	{
		// Padding is added once to each dimension, not to each side; a 50x20 label with padding 10
		// gives a 60x30 group.
		init(label, label.getPrefWidth() +padding, label.getPrefHeight()+padding, centerAlign);
	}
	
	
	/**
	 * Generate a label and wrap it in a group
	 * @param text
	 * @param font
	 * @param width
	 * @param height
	 * @param centerAlign
	 */
	public LabelWrapper(String text, BitmapFont font, float width, float height, boolean centerAlign)
	{
		Label lbl = new Label(text ,new Label.LabelStyle(font, Color.WHITE));
		init(lbl, width, height, centerAlign);
	}
	
	/**
	 * Generate a label and wrap it in a group
	 * @param text
	 * @param font
	 * @param padding
	 * @param centerAlign
	 */
	public LabelWrapper(String text, BitmapFont font, float padding, boolean centerAlign)
	{
		this(new Label(text ,new Label.LabelStyle(font, Color.WHITE)), padding, centerAlign);
	}
	
	/**
	 * Generate a label and wrap it in a group
	 * @param text
	 * @param style
	 * @param width
	 * @param height
	 * @param centerAlign
	 */
	public LabelWrapper(String text, LabelStyle style, float width, float height, boolean centerAlign)
	{
		Label lbl = new Label(text , style);
		init(lbl, width, height, centerAlign);
	}
	
	/**
	 * Generate a label and wrap it in a group
	 * @param text
	 * @param style
	 * @param padding
	 * @param centerAlign
	 */
	public LabelWrapper(String text, LabelStyle style, float padding, boolean centerAlign)
	{
		this(new Label(text, style), padding, centerAlign);
	}
	
	/**
	 * Wrap a label in a group
	 * @param label
	 * @param width
	 * @param height
	 * @param centerAlign
	 */
	public void init(Label label, float width, float height, boolean centerAlign)
	{
		setSize(width, height);
		if(centerAlign)
		{
			// The label fills the whole group in both branches; centring only changes the text
			// alignment.
			label.setSize(getWidth(), getHeight());
			label.setAlignment(Align.center);
		}
		else
		{
			label.setSize(getWidth(), getHeight());
		}

		addActor(label);
		// Stored so setText and getLabel work on the wrapped label after construction.
		this.lbl = label;
	}
	
	public void setText(String text)
	{
		this.lbl.setText(text);
	}
	
}
