/*
 * One-shot action that clears the actor's active flag, so syncWithBody stops moving it to its
 * body.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class DisableAction extends Action{
	final PhysicsActor actor;
	
	DisableAction(PhysicsActor actor2) {
		super();
		this.actor = actor2;
	}

	@Override
	public boolean act(float delta) {
		actor.active = false;
		return true;
	}
}
