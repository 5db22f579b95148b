/*
 * One-shot action that calls the actor's doDestroy; PhysicsActor keeps an instance of it as
 * idleAction.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class ExecuteAction extends Action
{
	final PhysicsActor actor;

	ExecuteAction(PhysicsActor actor2)
	{
		super();
		this.actor = actor2;
	}

	@Override
	public boolean act(float delta)
	{
		actor.doDestroy();
		return true;
	}

}
