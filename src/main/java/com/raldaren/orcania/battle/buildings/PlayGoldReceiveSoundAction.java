/*
 * One-shot action that posts a gold-receive PlaySoundEvent on the main thread and finishes in the
 * same frame, so the sound plays when a sequence reaches this step.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;

class PlayGoldReceiveSoundAction extends Action
{
	final BuildingActor building;

	PlayGoldReceiveSoundAction(final BuildingActor building) {
		this.building = building;
	}

	@Override
	public boolean act( float delta ) 
	{
		EventBus.postOnMainThread(new PlaySoundEvent(Sounds.goldReceive));
	
		return true;
	}

}
