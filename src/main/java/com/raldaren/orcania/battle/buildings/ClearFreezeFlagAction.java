/*
 * Clears the building's flashing flag on its first act and returns true, so the action ends after
 * one frame.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class ClearFreezeFlagAction extends Action
{
	final BuildingActor building;

	ClearFreezeFlagAction(final BuildingActor building) {
		this.building = building;
	}

	@Override
	public boolean act( float delta ) {
		building.flashing = false;

		return true;
	}

}
