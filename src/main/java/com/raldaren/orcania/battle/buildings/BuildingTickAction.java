/*
 * One-shot scene2d action: its first act shows the building's destroyed image and returns true, so
 * it finishes at once.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class BuildingTickAction extends Action
{
	final BuildingActor building;

	BuildingTickAction(final BuildingActor building) {
		this.building = building;
	}

	@Override
	public boolean act( float delta ) 
	{
		building.showDestroyedImage();

		return true;
	}

}
