/*
 * Calls wobble(4) once on the building and returns true, so the action completes after a single
 * frame.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShiftBuildingForwardAction extends Action
{
	final BuildingActor building;

	ShiftBuildingForwardAction(final BuildingActor building) {
		this.building = building;
	}

	@Override
	public boolean act( float delta ) 
	{
		building.wobble( 4 );
		return true;
	}

}
