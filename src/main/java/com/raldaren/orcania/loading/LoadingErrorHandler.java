/*
 * Shows a loading failure on the loading screen when run, first marking the screen as showing an
 * error. The text "update needed" gets an update dialog whose action opens the store, with the
 * action, secondary and error views hidden and an update label placed over the action button. Any
 * other error gets a retry dialog with details, an analytics event named after the failing step, a
 * log entry and the screen's lastError.
 */
package com.raldaren.orcania.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.AnalyticsManager;

class LoadingErrorHandler implements Runnable
{
    final LoadingScreen owner;
    final String error;
    final String details;

    LoadingErrorHandler (LoadingScreen owner, String error, String details)
    {
        this.owner = owner;
        this.error = error;
        this.details = details;
    }

    @Override
    public void run ()
    {
        owner.errorShowing = true;

        // The text is lowercased before matching, so "Update Needed" also takes this branch.
        if (error.toLowerCase().equals("update needed"))
        {
            owner.showApproval(LocalizationManager.getCurrentData().NEW_VERSION, LocalizationManager.getCurrentData().RUNNING_OLD, LocalizationManager.getCurrentData().UPDATE + "!", true, true, new UpdateNeededAction(this));
            GameHolder.instance.hideLoading();
            AnalyticsManager.reportEvent("LoadingErrorUpdateNeeded", null);
            owner.actionButton.setVisible(false);
            owner.errorView.setVisible(false);
            owner.secondaryButton.setVisible(false);

            Label label = new Label(LocalizationManager.getCurrentData().UPDATE_NEEDED, new Label.LabelStyle(owner.font, Color.WHITE));
            label.setSize(label.getPrefWidth(), label.getPrefHeight());
            // Align.center centers the label on the given point, which is the action button's
            // horizontal middle 20 units above its top; e.g. a 200 by 80 button at (100, 50) puts
            // the label's center at (200, 150).
            label.setPosition(owner.actionButton.getX() + owner.actionButton.getWidth() / 2, owner.actionButton.getY() + owner.actionButton.getHeight() + 20, Align.center);
            label.setTouchable(Touchable.disabled);
            owner.getStage().addActor(label);
        }
        else
        {
            owner.showApprovalWithCancel(LocalizationManager.getCurrentData().TINY_ISSUE, error, owner.getRetryText(), details, false, true, true, new RetryLoadingAction(this));
            GameHolder.instance.hideLoading();
            AnalyticsManager.reportEvent("Loading_" + owner.currentStep.getStepName() + "_Error", null);

            // Add to log for good measure.
            Logger.logMessage(LoadingScreen.LOG_TAG, "Loading ERROR: " + error);

            owner.lastError = "Loading ERROR: " + error;
        }

        // This runs in both branches, so the error view holds the text even when the update branch
        // has hidden it.
        owner.errorView.setText(error);
        if (owner.overlay != null)
        {
            owner.overlay.toFront();
        }
    }

}
