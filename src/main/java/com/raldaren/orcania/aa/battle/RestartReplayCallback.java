/*
 * Restart handler: it closes the dialog, then opens a new replay screen from the copy stored when
 * the finished screen was built, not from the replay whose actions render removed.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.app.popup.ScreenHelper;

class RestartReplayCallback implements AfterMethod {
	final RestartReplayApprovalBox dialog;

	RestartReplayCallback(RestartReplayApprovalBox dialog) {
		this.dialog = dialog;
	}

	@Override
	public void after() {
		PopupHelper.closePopup();
		// start a new replay screen
		ScreenHelper.showReplayScreen(this.dialog.replayScreen.replayCopy);
	}
}
