/*
 * One-shot action that destroys the actor's body and detaches the actor from its parent through
 * destroyAndRemove.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemoveAction extends Action{
	final PhysicsActor actor;

	RemoveAction(PhysicsActor actor2) {
		super();
		this.actor = actor2;
	}

	@Override
	public boolean act(float delta) {
		actor.destroyAndRemove();
		return true;
	}
}
