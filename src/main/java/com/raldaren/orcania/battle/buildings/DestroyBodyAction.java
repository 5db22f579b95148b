/*
 * One-shot action that destroys the actor's Box2D body through destroyBody, then completes by
 * returning true.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class DestroyBodyAction extends Action
{
	final PhysicsActor actor;

	DestroyBodyAction(PhysicsActor actor2)
	{
		super();
		this.actor = actor2;
	}

	@Override
	public boolean act(float delta)
	{
		actor.destroyBody();
		return true;
	}
}
