/*
 * Builds nine-patch buttons in a given color and size, optionally with a centered white label. The
 * shape supplies width and height unless explicit sizes are given. The defaults are a small
 * rectangle in green.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.assets.Assets;

public class SpartaniaButton extends ActorBaseContainer
{
	/**
	 * Set only by the (shape, color, labelText) constructor; every other constructor leaves it
	 * null, so setText needs an instance built that way.
	 */
	private Label text;
	
	public SpartaniaButton()
	{
		this(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN);
	}
	
	public SpartaniaButton(ButtonColor buttonColor)
	{
		this(ButtonShape.RECTANGLE_SMALL, buttonColor);
	}
	
	public SpartaniaButton(ButtonColor buttonColor, float width, float height)
	{
		super(new Image(buttonColor.getNinePatch()), width, height);
	}
	
	public SpartaniaButton(ButtonShape buttonShape)
	{
		this(buttonShape, ButtonColor.GREEN);
	}
	
	public SpartaniaButton(ButtonShape buttonShape, ButtonColor buttonColor)
	{
		super(new Image(buttonColor.getNinePatch()), buttonShape.getWidth(), buttonShape.getHeight());
	}
	
	public SpartaniaButton(ButtonShape buttonShape, ButtonColor buttonColor, String labelText)
	{
		super(new Image(buttonColor.getNinePatch()), buttonShape.getWidth(), buttonShape.getHeight());
		text = new Label(labelText, new LabelStyle(getFont(), Color.WHITE));
		text.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(text);
	}
	
	/**
	 * The label here is a local, not the text field, so setText cannot change it.
	 */
	public SpartaniaButton(ButtonShape buttonShape, ButtonColor buttonColor, String labelText, BitmapFont font)
	{
		super(new Image(buttonColor.getNinePatch()), buttonShape.getWidth(), buttonShape.getHeight());
		Label label = new Label(labelText, new LabelStyle(font, Color.WHITE));
		label.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(label);
	}
	
	/**
	 * Font used by the labelText constructor; subclasses can override it to change that label's
	 * font.
	 */
	protected BitmapFont getFont()
	{
		return Assets.Textures.buttonFont;
	}
	
	public void setText(String newText)
	{
		text.setText(newText);
		// pack resizes the label to the new text, so the recentering below uses its new width.
		text.pack();
		text.setPosition(getWidth()/2, getHeight()/2, Align.center);
	}
}
