package com.raldaren.orcania.gameplay.battle.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.aa.battle.ActiveReplayHolder;
import com.raldaren.orcania.aa.battle.FightingScreen;

/**
 * Actor that updates every frame and checks every half second whether it is done
 */
public abstract class ScheduledActor extends Actor
{
 	/**
 	 * Constructor to allow using schedule
 	 */
	public ScheduledActor(final FightingScreen screen) {
		ActiveReplayHolder.activateTarget(null);
		
		// The completion check runs every 0.5 seconds, separate from the per-frame update, and the
		// forever wrapper keeps it repeating until the actor is removed.
		addAction(Actions.forever(Actions.sequence(Actions.delay(0.5f), new CompletionAction(this, screen))));
	}
	
	/**
	 * Update the actor
	 * @param delta Delta in seconds
	 */
	protected abstract void update(float delta);
	
	/**
	 * Check whether this actor finished doing what it had to do
	 * @return Whether done doing stuff
	 */
	protected abstract boolean isDone();
	
	@Override
	public void act(float delta) {
		// Run queued actions first, including the periodic completion check, then the subclass
		// update for this frame.
		super.act(delta);
		update(delta);
	}
}
