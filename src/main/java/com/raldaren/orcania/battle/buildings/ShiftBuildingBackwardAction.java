/*
 * One-shot action that calls wobble(-2) on the building and finishes at once; it is the
 * counterpart of the forward shift's wobble(4).
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShiftBuildingBackwardAction extends Action
{
	final BuildingActor building;

	ShiftBuildingBackwardAction(final BuildingActor building) {
		this.building = building;
	}

	@Override
	public boolean act( float delta ) 
	{
		building.wobble( -2 );
		return true;
	}
}
