/*
 * One-shot action that posts a BuildingSelected analytics event on the main thread, then reports
 * itself done so it never repeats.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;

class PostBuildingSelectedAction extends Action
{
	final BuildingActor building;

	PostBuildingSelectedAction(final BuildingActor building) {
		this.building = building;
	}

	@Override
	public boolean act( float delta ) 
	{
		EventBus.postOnMainThread(new AnalyticsEvent("BuildingSelected"));

		return true;
	}

}
