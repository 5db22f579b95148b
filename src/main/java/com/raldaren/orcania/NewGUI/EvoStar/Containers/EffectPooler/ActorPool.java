/*
 * Keeps a fixed set of actors and hands out any one that has no parent; particle containers that
 * remove themselves when finished become free again this way.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.EffectPooler;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Vector;

public class ActorPool
{

	Vector<Actor> vector;

	public ActorPool(int amount, ParticleEffect effectToPool)
	{
		vector = new Vector<Actor>();
		for(int i = 0; i < amount; i++)
		{
			vector.add(new OneTimeParticleEffectContainer(new ParticleEffect(effectToPool)));
		}
	}

	public ActorPool(Vector<? extends Actor> vector)
	{
		this.vector = new Vector<Actor>();
		for(Actor actor : vector)
		{
			this.vector.add(actor);
		}
	}

	public Actor getFreeEffect()
	{
		for(Actor actor : vector)
		{
			if (!actor.hasParent()) return actor;
		}
		// When no actor is free, a new empty Actor outside the pool is returned, never null.
		return new Actor();
	}

	public boolean hasFreeEffect()
	{
		for(Actor actor : vector)
		{
			if (!actor.hasParent()) return true;
		}
		return false;
	}
}
