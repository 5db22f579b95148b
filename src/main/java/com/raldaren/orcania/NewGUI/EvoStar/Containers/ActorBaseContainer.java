/*
 * Wraps one base actor in a Group sized to match it, so further children can be laid over the
 * base. Every constructor ends in Init.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class ActorBaseContainer extends Group
{
	public Actor base;

	public ActorBaseContainer(float width, float height)
	{
		Actor actor = new Actor();
		actor.setWidth(width);
		actor.setHeight(height);
		Init(actor);
	}

	public ActorBaseContainer(TextureRegion img)
	{
		this(new Image(img));
	}

	public ActorBaseContainer(Actor base)
	{
		Init(base);
	}

	/**
	 * With keepScale true, the base keeps its own size and only the group takes width and height.
	 * With false, the base is resized first and the group then copies that size.
	 */
	public ActorBaseContainer(Actor base, int width, int height, boolean keepScale)
	{
		if (keepScale)
		{
			Init(base);
			setSize(width, height);
		}
		else
		{
			base.setSize(width, height);
			Init(base);
		}
	}

	public ActorBaseContainer(Image base, float width, float height)
	{

		base.setOrigin(Align.center);
		base.setSize(width, height);

		Init(base);
	}

	private void Init(Actor base)
	{
		this.base = base;
		this.setSize(base.getWidth(), base.getHeight());
		// The base keeps whatever position it already had; nothing here moves it.
		addActor(base);
	}

}
