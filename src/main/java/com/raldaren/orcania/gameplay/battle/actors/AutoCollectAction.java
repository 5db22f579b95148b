package com.raldaren.orcania.gameplay.battle.actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconableBar;

/**
 * Automatically collect gem later on without tap
 */
class AutoCollectAction extends Action {
	/**
	 * Gem fly actor
	 */
	final GemFlyActor gemFlyActor;
	
	/**
	 * Target bar
	 */
	final IconableBar bar;
	
	/**
	 * Constructor
	 * @param gemFlyActor Gem fly actor
	 * @param bar Target bar
	 */
	AutoCollectAction(GemFlyActor gemFlyActor, IconableBar bar) {
		this.gemFlyActor = gemFlyActor;
		this.bar = bar;
	}
	
	@Override
	public boolean act(float delta) {
		// Checks touch because collect disables it, so a gem already tapped is not collected
		// again.
		if (gemFlyActor.getTouchable() == Touchable.enabled) {
			gemFlyActor.collect(bar);
		}
		
		// Returning false keeps this action running every frame, and it calls collect again
		// whenever touch is enabled.
		return false;
	}
}
