package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Each frame it retargets the camera follow to the rightmost unit.
 */
class StateUpdateAction extends Action {
	final FightingScreen screen;

	StateUpdateAction(FightingScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean act(float delta) {

        screen.followTarget = screen.findRightmostUnit();
        // Returning false keeps this action attached forever.
        return false;
    }
}
