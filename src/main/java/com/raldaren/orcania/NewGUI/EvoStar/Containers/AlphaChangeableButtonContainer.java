/*
 * Centre-text container whose base actor's transparency can be changed on its own.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class AlphaChangeableButtonContainer extends ActorCenterTextContainer
{
	public AlphaChangeableButtonContainer(Actor base, Actor text)
	{
		super(base, text);
	}

	public AlphaChangeableButtonContainer(Actor base, Label lbl)
	{
		super(base, lbl);
	}

	public void changeBaseAlpha(float alpha)
	{
		// The base colour is copied so that only alpha changes; red, green and blue stay as they
		// were.
		Color newColor = new Color(base.getColor());
		newColor.a = alpha;
		base.setColor(newColor);
	}
}
