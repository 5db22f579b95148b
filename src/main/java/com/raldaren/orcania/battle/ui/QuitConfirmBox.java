/*
 * A confirmation box for quitting the game, with a localized title and question text. Confirming
 * returns an ActionRunnable that wraps an ExitGameTask. BattleExitHandler opens it as its fallback
 * case.
 */
package com.raldaren.orcania.battle.ui;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.localization.LocalizationManager;

final class QuitConfirmBox extends ApprovalBoxSpartania {
    @Override
    protected ActionRunnable actionOk() {
        return new ActionRunnable(new ExitGameTask(this));
    }

    @Override
    protected String getDescriptionString() {
        return LocalizationManager.getCurrentData().ASK_QUIT;
    }

    @Override
    protected String getTitleString() {
        return LocalizationManager.getCurrentData().EXIT_GAME;
    }
}
