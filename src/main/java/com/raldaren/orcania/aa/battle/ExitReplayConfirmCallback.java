/*
 * Confirm handler for leaving a replay: it marks the screen finished, stops the fight timer,
 * closes the popup and starts the fake level.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;

class ExitReplayConfirmCallback implements AfterMethod {
	final ExitReplayApprovalBox dialog;

	ExitReplayConfirmCallback(ExitReplayApprovalBox dialog) {
		this.dialog = dialog;
	}

	@Override
	public void after() {

		// Only the player's own camp posts a resources-changed event.
		if (dialog.screen.levelResult.isMyCamp == true) {
			EventBus.postOnMainThread(new ResourcesChangedEvent());
		}

		// Set before the level switch so ReplayBattleScreen.finishBattle, which checks this flag,
		// does nothing afterwards.
		dialog.screen.isFinished = true;

		dialog.screen.getFightState().stopFightTimer();

		PopupHelper.closePopup();

		GameHolder.instance.startFakeLevel(true, false, true);
	}
}
