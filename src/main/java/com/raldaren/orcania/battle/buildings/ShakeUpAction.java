/*
 * Moves the building 2 units right once and finishes at once, after the repeated shakes.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShakeUpAction extends Action {

	final BuildingActor building;
	
	ShakeUpAction(BuildingActor building) {
		this.building = building;
	}

	@Override
	public boolean act(float delta) {
		building.wobble(2);
		return true;
	}

}
