/*
 * Task run by the continue-battle dialog's OK action: it closes the popup first, then resumes the
 * battle on the dialog's screen.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.ActionTask;

class ContinueBattleTask extends ActionTask {
	final ContinueBattleApprovalBox dialog;

	ContinueBattleTask(ContinueBattleApprovalBox dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		PopupHelper.closePopup();
		dialog.screen.resumeBattle();
	}
}
