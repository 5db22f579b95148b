/*
 * Two-button confirmation asking whether to leave a replay. The superclass asks for each button
 * and both texts through these overrides; the red cancel button runs CancelExitCallback to resume
 * the fight, and the green yes button runs ExitReplayConfirmCallback to leave. Both callbacks
 * reach the replay screen through this box's screen field.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxTwoButtons;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.localization.LocalizationManager;

class ExitReplayApprovalBox extends ApprovalBoxTwoButtons {
	final ReplayBattleScreen screen;

	ExitReplayApprovalBox(ReplayBattleScreen screen) {
		this.screen = screen;
	}

	@Override
	protected SpartaniaButton getButtonCancel() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.RED,LocalizationManager.getCurrentData().CANCEL);
		// The callback gets this box, not the screen, and reads the screen through it.
		ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new CancelExitCallback(this));
		return button;
	}

	@Override
	protected SpartaniaButton getButtonOK() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN,LocalizationManager.getCurrentData().YES);
		// Same click action and sound as the cancel button; only the callback differs.
		ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new ExitReplayConfirmCallback(this));
		return button;
	}

	@Override
	protected String getDescriptionString() {
		return LocalizationManager.getCurrentData().ASK_EXIT_REPLAY;
	}

	@Override
	protected String getTitleString() {
		return LocalizationManager.getCurrentData().CONFIRM_EXIT;
	}
}
