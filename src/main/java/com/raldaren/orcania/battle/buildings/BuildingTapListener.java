/*
 * Gesture listener that forwards each tap on a building actor to BuildingActor.onTouched, along
 * with the BattleView it was built with, after the base ActorGestureListener has handled the tap.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.orcania.aa.battle.BattleView;

class BuildingTapListener extends ActorGestureListener
{
	final BuildingActor building;
	final BattleView buildingView;

	BuildingTapListener(final BuildingActor building, final BattleView buildingView) {
		this.building = building;
		this.buildingView = buildingView;
	}

	@Override
	public void tap( InputEvent event, float x, float y, int count, int button ) 
	{
		super.tap( event, x, y, count, button );
		building.onTouched( buildingView, event );
	}
}
