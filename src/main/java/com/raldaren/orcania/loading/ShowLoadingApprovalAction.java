/*
 * Shows the loading screen's approval dialog as a deferred task: the constructor captures the
 * dialog's texts, flags and callback, and run creates a LoadingApproval, stores it in the screen's
 * approval field and adds it centered on the stage.
 */
package com.raldaren.orcania.loading;

import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.LoadingApproval;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.assets.ActionTask;

class ShowLoadingApprovalAction extends ActionTask
{
    final LoadingScreen owner;
    final boolean force;
    final String title;
    final String message;
    final String confirmText;
    final String cancelText;
    final boolean showCancel;
    final boolean cancelable;
    final AfterMethod callback;

    ShowLoadingApprovalAction (LoadingScreen owner, boolean force, String title, String message, String confirmText, String cancelText, boolean showCancel, boolean cancelable, AfterMethod callback)
    {
        super();
        this.owner = owner;
        this.force = force;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.showCancel = showCancel;
        this.cancelable = cancelable;
        this.callback = callback;
    }

    @Override
    public void run ()
    {
        // A new dialog is made only when none exists, the last one has been removed from the
        // stage, or force is set; e.g. with a dialog still on screen and force false, run does
        // nothing, so repeated calls do not stack dialogs.
        if (owner.approval == null || (owner.approval != null && !owner.approval.hasParent()) || this.force)
        {
            owner.approval = new LoadingApproval(this.title, this.message, this.confirmText, this.cancelText, this.showCancel, this.cancelable, this.callback);
            owner.approval.setPosition(owner.getStage().getWidth() / 2, owner.getStage().getHeight() / 2, Align.center);
            owner.getStage().addActor(owner.approval);
        }
    }

}
