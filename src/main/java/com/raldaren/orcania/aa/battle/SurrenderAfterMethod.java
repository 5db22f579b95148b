/*
 * Confirm handler on the retreat box. It records a surrender action when the screen has a replay
 * model and the level is not itself a replay, and posts a resources change for the player's own
 * camp. It then finishes the battle as a player surrender and closes the popup.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.Enums.BattleActionType;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;

class SurrenderAfterMethod implements AfterMethod {
	final RetreatConfirmBox screen;

	SurrenderAfterMethod(RetreatConfirmBox screen) {
		this.screen = screen;
	}

	@Override
	public void after() {

		if (screen.screen.replayModel != null) {
			if (screen.screen.levelResult.isReplay == false) // replays don't record a surrender action
				screen.screen.addBattleAction(BattleActionType.surrender, 0, 0, 0, false, screen.screen.getFightState().fightTimer.getElapsedMillis());
		}

		if (screen.screen.levelResult.isMyCamp == true) {
			EventBus.postOnMainThread(new ResourcesChangedEvent());
		}

		// iSurrendered true selects the surrender path in finishBattle.
		screen.screen.finishBattle(false, true, false);
		PopupHelper.closePopup();
	}
}
