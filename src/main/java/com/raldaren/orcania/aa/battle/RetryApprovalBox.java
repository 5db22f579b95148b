/*
 * Error box shown when finishing a fight fails, with the ERR_OCCURED title and TRY_AGAIN text. Its
 * OK action wraps a RetryRunnable in an ActionRunnable.
 */
package com.raldaren.orcania.aa.battle;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.localization.LocalizationManager;

class RetryApprovalBox extends ApprovalBoxSpartania {
    final EndFightListener listener;


    RetryApprovalBox(EndFightListener listener) {
        this.listener = listener;
    }

    @Override
    protected ActionRunnable actionOk() {
        // A new runnable is built on each call.
        return new ActionRunnable(new RetryRunnable(this));
    }

    @Override
    protected String getDescriptionString() {
        return LocalizationManager.getCurrentData().TRY_AGAIN;
    }

    @Override
    protected String getTitleString() {
        return LocalizationManager.getCurrentData().ERR_OCCURED;
    }
}
