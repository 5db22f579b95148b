/*
 * Resume handler on the retreat confirmation: it restarts the fight timer on the box's screen,
 * clears the global pause flag and closes the popup, the same steps CancelExitCallback takes.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.app.popup.PopupHelper;

class ResumeFightCallback implements AfterMethod {
	final RetreatConfirmBox screen;

	ResumeFightCallback(RetreatConfirmBox screen) {
		this.screen = screen;
	}

	@Override
	public void after() {
		screen.screen.getFightState().startFightTimer();
		StateManager.isFightPaused = false;
		PopupHelper.closePopup();
	}
}
