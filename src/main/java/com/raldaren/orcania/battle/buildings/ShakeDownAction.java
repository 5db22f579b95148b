/*
 * Moves the building 4 units left once and finishes at once; playHitAnimation repeats it five
 * times.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShakeDownAction extends Action {

	final BuildingActor building;
	
	ShakeDownAction(BuildingActor building) {
		this.building = building;
	}

	@Override
	public boolean act(float delta) {
		building.wobble(-4);
		return true;
	}

}
