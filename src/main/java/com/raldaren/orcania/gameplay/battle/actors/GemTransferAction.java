package com.raldaren.orcania.gameplay.battle.actors;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.AmountBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconableBar;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;

/**
 * Perform an increase of gems in target bar
 */
class GemTransferAction extends Action {
	/**
	 * Gem fly actor
	 */
	final GemFlyActor gemFlyActor;
	
	/**
	 * Target bar
	 */
	final IconableBar bar;
	
	/**
	 * Amount of gems to add
	 */
	final long amount;
	
	/**
	 * Constructor
	 * @param gemFlyActor Gem fly actor
	 * @param bar Target bar
	 */
	GemTransferAction(GemFlyActor gemFlyActor, IconableBar bar, long amount) {
		this.gemFlyActor = gemFlyActor;
		this.bar = bar;
		this.amount = amount;
	}
	
	@Override
	public boolean act(float delta) {
		// Runs when the gem arrives at the bar. The amount is added to the displayed bar only,
		// since the stored balance was credited in collect.
		EventBus.postOnMainThread(new PlaySoundEvent(Sounds.gemsReceive));
		((AmountBar)bar.getBar()).increaseCurrentAmount(amount);
		// Finishes at once so the sequence moves on to removing the actor.
		return true;
	}
}
