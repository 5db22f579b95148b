/*
 * One-shot action that makes the actor visible; scheduleShow runs it after a zero delay, on the
 * next act.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowAction extends Action{
	final PhysicsActor actor;

	ShowAction(PhysicsActor actor2) {
		super();
		this.actor = actor2;
	}

	@Override
	public boolean act(float delta) {
		actor.setVisible(true);
		return true;
	}
}
