package com.raldaren.orcania.gameplay.battle.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconableBar;

/**
 * Collect gem actor on tap
 */
class TapCollectListener extends ActorGestureListener {
	/**
	 * Gem fy actor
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
	TapCollectListener(GemFlyActor gemFlyActor, IconableBar bar) {
		this.gemFlyActor = gemFlyActor;
		this.bar = bar;
	}
	
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);
		// Collects on every tap. The actor's touch is turned off only inside collect, so later
		// taps on it are not received.
		gemFlyActor.collect(bar);
	}
}
