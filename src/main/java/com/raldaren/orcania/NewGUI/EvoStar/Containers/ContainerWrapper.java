package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

/** Wraps an actor in a Group with explicit size, keeping the actor centered. */
public class ContainerWrapper extends Group
{
	/** C'tor
	 * @param actor - the actor to wrap
	 * @param dimensionBonus - extra width added to the actor's width
	 * @param ySpanBonus - extra height added to the actor's height */
	public ContainerWrapper(Actor actor, float dimensionBonus, float ySpanBonus)
	{
		super();
		setSize(actor.getWidth() + dimensionBonus, actor.getHeight() + ySpanBonus);
		
		actor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		
		addActor(actor);
		
		// Only the wrapped actor receives touches. The bonus margin around it does not block input
		// to the actors beneath.
		setTouchable(Touchable.childrenOnly);
	}	
}
