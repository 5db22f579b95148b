/*
 * Go-main handler of the restart-replay dialog: starts the fake level with the same flags the
 * exit-replay path uses, without closing the popup first.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;

class GoMainCallback implements AfterMethod {
	final RestartReplayApprovalBox dialog;

	GoMainCallback(RestartReplayApprovalBox dialog) {
		this.dialog = dialog;
	}

	@Override
	public void after() {
		GameHolder.instance.startFakeLevel(true, false, true);
	}
}
