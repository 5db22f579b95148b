/*
 * Calls syncWithBody on every act and never completes, so the actor keeps following its Box2D
 * body.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class UpdateBodyAction extends Action
{
	final PhysicsActor actor;

	UpdateBodyAction(PhysicsActor actor2)
	{
		super();
		this.actor = actor2;
	}

	@Override
	public boolean act(float delta)
	{
		actor.syncWithBody();
		return false;
	}
}
