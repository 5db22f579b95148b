/*
 * Two-button dialog shown when a replay ends, offering a restart or a return to the main screen.
 * Callers may pass their own title and description, and a null one falls back to the localized
 * restart texts. The red go-main button runs GoMainCallback, and the green restart button runs
 * RestartReplayCallback, which reads replayScreen to start playback again.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxTwoButtons;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.localization.LocalizationManager;

class RestartReplayApprovalBox extends ApprovalBoxTwoButtons {
	final ReplayBattleScreen screen;
	/**
	 * ReplayBattleScreen passes itself as both screen and replayScreen; the restart callback reads
	 * replayScreen.
	 */
	final ReplayBattleScreen replayScreen;
	final String titleText;
	final String descriptionText;

	RestartReplayApprovalBox(ReplayBattleScreen screen, ReplayBattleScreen replayScreen, String p_title, String p_description) {
		this.screen = screen;
		this.replayScreen = replayScreen;
		this.titleText = p_title;
		this.descriptionText = p_description;
		// The superclass constructors built the title and the description (its last child) before
		// these fields were set, so the texts are applied again now.
		title.setText(getTitleString());
		((Label) getChildren().peek()).setText(getDescriptionString());
	}

	@Override
	protected SpartaniaButton getButtonCancel() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.RED,LocalizationManager.getCurrentData().GO_MAIN);
		// Unlike the exit-replay cancel path, this handler does not close the popup itself.
		ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new GoMainCallback(this));
		return button;
	}

	@Override
	protected SpartaniaButton getButtonOK() {
		SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN,LocalizationManager.getCurrentData().RESTART);
		ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new RestartReplayCallback(this));
		return button;
	}

	@Override
	protected String getDescriptionString() {
		// An empty string is kept as it is; only null selects the default.
		return (this.descriptionText != null) ? this.descriptionText : LocalizationManager.getCurrentData().ASK_RESTART_REPLAY;
	}

	@Override
	protected String getTitleString() {
		return (this.titleText != null) ? this.titleText :LocalizationManager.getCurrentData().RESTART_REPLAY;
	}

}
