/*
 * Ends playHitAnimation's sequence by clearing effectRunning, letting the next hit start a shake;
 * finishes within one frame.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class ClearEffectFlagAction extends Action {

	final BuildingActor building;
	
	ClearEffectFlagAction(BuildingActor building) {
		this.building = building;
	}

	@Override
	public boolean act(float delta) {
		building.effectRunning = false;
		return true;
	}

}
