/*
 * A dialog built on ApprovalBoxContainer whose texts and callback are given to the constructor.
 * The base constructor calls the overridable layout methods before this class's fields are set. So
 * addButtons returns early while confirmText is null, and the constructor repeats the title and
 * button layout once the fields exist. It then adds a wrapped description label. Confirm runs the
 * callback, and closes the dialog first when cancelable is true; cancel only removes the dialog.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;

/**
 * Dialog of the loading screen: a title, a message, a confirm button that runs the callback and
 * an optional cancel button that only closes the dialog.
 */
public class LoadingApproval extends ApprovalBoxContainer
{
    private String titleText;
    private String message;
    private String confirmText;
    private String cancelText;
    private boolean showCancel;
    /** When true the confirm button also closes the dialog; otherwise the dialog stays up. */
    private boolean cancelable;
    /**
     * Called on every confirm press with no null check, so it must be set whenever a confirm
     * button is shown.
     */
    private AfterMethod callback;

    public LoadingApproval(String title, String message, String confirmText, String cancelText, boolean showCancel, boolean cancelable, AfterMethod callback)
    {
        super();
        this.titleText = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.showCancel = showCancel;
        this.cancelable = cancelable;
        this.callback = callback;

        // The base constructor laid out the title and buttons before these fields were set.
        this.title.setText(getTitleString());
        this.addTitle();
        // addButtons now sees confirmText; a null confirmText leaves the dialog with no buttons at
        // all.
        this.addButtons();

        // Uses the regular font from GameHolder.instance, so the game must already exist when the
        // dialog is built.
        Label desc = new Label(getDescriptionString(), new LabelStyle(GameHolder.instance.resourceManager.regularFont, Color.WHITE));
        desc.setAlignment(Align.center);
        // The label wraps at 80% of the dialog's width and is centred horizontally with its top
        // edge aligned.
        desc.setWidth(this.getWidth() * .8f);
        desc.setWrap(true);
        desc.setPosition(this.getWidth() / 2, this.getTitleHeight() - desc.getHeight(), Align.top);
        this.addActor(desc);
    }

    @Override
    protected void addButtons()
    {
        // Called by the base constructor too, when there is nothing to show yet.
        if (confirmText == null)
        {
            return;
        }

        buttonOK = this.getButtonOK();
        // With a cancel button, OK sits at a third of the width and cancel at two thirds; alone,
        // OK is centred. For a 600-wide dialog that gives 200 and 400, or 300 alone. Both buttons
        // are centred at a height of one button height.
        buttonOK.setPosition(this.getWidth() / (showCancel ? 3f : 2f), buttonOK.getHeight(), Align.center);
        this.addActor(buttonOK);

        if (showCancel)
        {
            buttonCancel = this.getButtonCancel();
            buttonCancel.setPosition(this.getWidth() * 2f / 3f, buttonCancel.getHeight(), Align.center);
            this.addActor(buttonCancel);
        }
    }

    @Override
    protected SpartaniaButton getButtonOK()
    {
        // The base button is kept and only its label is replaced.
        SpartaniaButton button = super.getButtonOK();
        button.setText(confirmText);
        return button;
    }

    @Override
    protected SpartaniaButton getButtonCancel()
    {
        SpartaniaButton button = super.getButtonCancel();
        button.setText(cancelText);
        return button;
    }

    @Override
    protected ActionRunnable actionOk()
    {
        return new ActionRunnable(new ActionTask()
        {
            @Override
            public void run()
            {
                // When cancelable is true the dialog is removed before the callback runs; when
                // false it stays shown during and after the callback.
                if (cancelable)
                {
                    remove();
                }
                callback.after();
            }
        });
    }

    @Override
    protected ActionRunnable actionCancel()
    {
        return new ActionRunnable(new ActionTask()
        {
            @Override
            public void run()
            {
                // Cancel never invokes the callback.
                remove();
            }
        });
    }

    @Override
    protected String getTitleString()
    {
        // Returns null while the base constructor runs, because titleText is assigned afterwards.
        return titleText;
    }

    @Override
    protected String getDescriptionString()
    {
        return message;
    }
}
