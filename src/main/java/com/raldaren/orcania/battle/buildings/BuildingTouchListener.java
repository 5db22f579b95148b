/*
 * Same forwarding as the tap listener: each tap reaches ActorGestureListener.tap first, then
 * BuildingActor.onTouched with the stored BattleView and event, so the building decides what a
 * touch does.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.orcania.aa.battle.BattleView;

class BuildingTouchListener extends ActorGestureListener
{
	final BuildingActor building;
	final BattleView buildingView;

	BuildingTouchListener(final BuildingActor building, final BattleView buildingView) {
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
