/*
 * Cancel handler for the exit-replay dialog: restarts the fight timer, clears the global pause
 * flag and closes the popup, undoing the pause.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.app.popup.PopupHelper;

class CancelExitCallback implements AfterMethod {
	final ExitReplayApprovalBox dialog;

	CancelExitCallback(ExitReplayApprovalBox dialog) {
		this.dialog = dialog;
	}

	@Override
	public void after() {
		dialog.screen.getFightState().startFightTimer();
		StateManager.isFightPaused = false;
		PopupHelper.closePopup();
	}
}
