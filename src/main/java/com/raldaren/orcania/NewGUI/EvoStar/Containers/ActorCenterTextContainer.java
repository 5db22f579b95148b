/*
 * Centres a text actor or a Label over a base actor, using the size the parent container copied
 * from the base.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ActorCenterTextContainer extends ActorBaseContainer
{

	protected Label lbl;

	public ActorCenterTextContainer(Actor actor, Actor text)
	{
		this(actor, text, 1);
	}

	public ActorCenterTextContainer(Actor actor, Actor text, float textScale)
	{
		super(actor);

		// A centre origin makes the scale grow around the text's middle. The centre-aligned
		// position uses the group size taken from the base.
		text.setOrigin(Align.center);
		text.setScale(textScale);
		text.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		addActor(text);
	}

	public ActorCenterTextContainer(Actor base, Label lbl)
	{
		super(base);
		// lbl is only set by this constructor and stays null otherwise.
		this.lbl = lbl;
		this.lbl.setFillParent(true);
		this.lbl.setAlignment(Align.center);
		addActor(this.lbl);
	}
}
