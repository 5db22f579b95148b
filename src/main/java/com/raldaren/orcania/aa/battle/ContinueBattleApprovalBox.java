/*
 * Approval dialog for a paused battle with localized title and question; its OK action wraps a
 * ContinueBattleTask that closes the popup and resumes the screen.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.localization.LocalizationManager;

class ContinueBattleApprovalBox extends ApprovalBoxSpartania {
	/**
	 * Read by ContinueBattleTask to reach the screen it resumes.
	 */
	final FightingScreen screen;

	ContinueBattleApprovalBox(FightingScreen screen) {
		this.screen = screen;
	}
	
	@Override
	protected ActionRunnable actionOk() {
		return new ActionRunnable(new ContinueBattleTask(this));
	}

	@Override
	protected String getDescriptionString() {
		return LocalizationManager.getCurrentData().ASK_CONTINUE;
	}

	@Override
	protected String getTitleString() {
		return LocalizationManager.getCurrentData().BATTLE_PAUSED;
	}

}
