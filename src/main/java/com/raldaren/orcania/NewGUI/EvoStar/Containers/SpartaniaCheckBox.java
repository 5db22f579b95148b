/*
 * Creates checkboxes from the game's checked and unchecked textures, with a chosen font, text
 * color and initial checked state. All constructors funnel into the four-argument one.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.orcania.assets.Assets;

public class SpartaniaCheckBox extends CheckBox
{
	public SpartaniaCheckBox(String text)
	{
		// The color is copied because libGDX Color is mutable, so changing the style's color
		// cannot alter Color.WHITE or the caller's color.
		this(text, Assets.Textures.labelFont, new Color(Color.WHITE), false);
	}
	
	public SpartaniaCheckBox(String text, Color fontColor)
	{
		this(text, Assets.Textures.labelFont, new Color(fontColor), false);
	}
	
	public SpartaniaCheckBox(String text, Color fontColor, boolean isChecked)
	{
		this(text, Assets.Textures.labelFont, new Color(fontColor), isChecked);
	}
	
	public SpartaniaCheckBox(String text, BitmapFont font, Color fontColor, boolean isChecked)
	{
		// A leading space keeps the text from touching the box image.
		super(" " + text, new CheckBoxStyle(new TextureRegionDrawable(new TextureRegion(Assets.Textures.checkBoxUnchecked)), new TextureRegionDrawable(new TextureRegion(Assets.Textures.checkBoxChecked)), font, fontColor));
		setChecked(isChecked);
	}

	public SpartaniaCheckBox(String text, boolean isChecked)
	{
		// Unlike the other shortcuts, this one uses the checkbox font rather than the label font.
		this(text, Assets.Textures.checkBoxFont, new Color(Color.WHITE), isChecked);
	}
}
