/*
 * Two-button box that asks whether to retreat from the current fight. Cancel runs
 * ResumeFightCallback and OK runs SurrenderAfterMethod; each gets this box and is wired with the
 * basic GUI click action and sound. The description adds a lost-gold line only when the current
 * screen's level is the player's own camp.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxTwoButtons;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.localization.LocalizationManager;

class RetreatConfirmBox extends ApprovalBoxTwoButtons {
    final FightingScreen screen;


    RetreatConfirmBox(FightingScreen screen) {
        this.screen = screen;
    }

    @Override
    protected SpartaniaButton getButtonCancel() {
        SpartaniaButton cancelBattle = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.RED, LocalizationManager.getCurrentData().CANCEL);
        // Cancel goes through ResumeFightCallback, which receives this box.
        ClickableFactory.setClick(cancelBattle, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new ResumeFightCallback(this));
        return cancelBattle;
    }

    @Override
    protected SpartaniaButton getButtonOK() {
        SpartaniaButton confirmBattle = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN, LocalizationManager.getCurrentData().OK);
        ClickableFactory.setClick(confirmBattle, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new SurrenderAfterMethod(this));
        return confirmBattle;
    }

    @Override
    protected String getDescriptionString() {
        // Called by the superclass constructor, before screen is set; the box is shown over the
        // current fighting screen.
        return LocalizationManager.getCurrentData().ASK_RETREAT + (((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp ? "\n" + LocalizationManager.getCurrentData().LOOSE_GOLD : "");
    }

    @Override
    protected String getTitleString() {
        return LocalizationManager.getCurrentData().CONFIRM_RETREAT;
    }
}
