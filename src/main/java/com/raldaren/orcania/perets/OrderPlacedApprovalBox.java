/*
 * Approval popup shown for a placed order. Its texts come from the current localization data, and
 * the title greets the player by name when Perets.gameData() has one. Pressing OK runs
 * OrderPlacedResetTask.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.localization.LocalizationManager;

/**
 * Popup confirming that an order was placed, whose OK action resets the game.
 */
class OrderPlacedApprovalBox extends ApprovalBoxSpartania {
    final  ApplePurchaseListener outer;

     OrderPlacedApprovalBox( ApplePurchaseListener parent ) {
        outer = parent;
    }

    @Override
    protected String getDescriptionString() {
        return LocalizationManager.getCurrentData().ORDER_PLACED;
    }

    @Override
    protected ActionRunnable actionOk() {
        // A new task wrapping this box is created on each call to actionOk.
        return new ActionRunnable(new OrderPlacedResetTask(OrderPlacedApprovalBox.this));
    }

    @Override
    protected String getTitleString() {
        // A null game data, null name or empty name falls back to the plain thank-you title.
        if (Perets.gameData() == null || Perets.gameData().name == null || Perets.gameData().name.equals("")) {
            return LocalizationManager.getCurrentData().THANK_YOU;
        } else {
            // The player's name is the single format argument for the THANK_YOU_NAME template.
            return LocalizationManager.format(LocalizationManager.getCurrentData().THANK_YOU_NAME, Perets.gameData().name);
        }

    }
}
