/*
 * One-shot action that sets the actor's active flag, letting syncWithBody again copy the body's
 * position.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class EnableAction extends Action{
	final PhysicsActor actor;
	
	EnableAction(PhysicsActor actor2) {
		super();
		this.actor = actor2;
	}

	@Override
	public boolean act(float delta) {
		actor.active = true;
		return true;
	}
}
