package com.raldaren.orcania.gameplay.battle.actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.aa.battle.FightingScreen;

/**
 * Action to remove actor and notify of screen upon completion
 */
class CompletionAction extends Action {
	/**
	 * Actor to handle
	 */
	final ScheduledActor actor;
	
	/**
	 * Screen to call
	 */
	final FightingScreen screen;
	
	/**
	 * Constructor
	 * @param actor Actor
	 * @param screen Screen
	 */
	CompletionAction(final ScheduledActor actor, final FightingScreen screen) {
		this.actor = actor;
		this.screen = screen;
	}
	
	@Override
	public boolean act(float delta) {
		// Polled every half second, so removal and the end-of-attack notice can lag completion by
		// up to 0.5 seconds.
		if (actor.isDone()) {
			screen.endBarbarianAttack();
			actor.remove();
		}
		
		// Returning true ends this action only, so the enclosing forever sequence restarts the 0.5
		// second delay.
		return true;
	}
}
