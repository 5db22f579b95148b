/*
 * Per-frame stage action that ends once checkGameFinished reports true; for replays it skips the
 * check and keeps running until the screen's battle is active.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.perets.Results.StartLevelResult;

class ReplayWaitAction extends Action {
	final FightingScreen screen;
	final StartLevelResult result;

	ReplayWaitAction(FightingScreen screen, StartLevelResult result) {
		this.screen = screen;
		this.result = result;
	}

	@Override
	public boolean act(float delta) {

		if (result.isReplay == true) {
			return screen.isBattleActive ? screen.checkGameFinished() : false;
		} else {
			return screen.checkGameFinished();
		}
	}
}
