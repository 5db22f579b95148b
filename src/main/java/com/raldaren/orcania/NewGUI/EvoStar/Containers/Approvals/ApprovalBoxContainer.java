/*
 * Base for confirmation popups sized from the message stage, with OK and Cancel button factories
 * whose clicks play a GUI sound and then run whatever actionOk or actionCancel returns. Subclasses
 * choose which buttons exist and where by implementing addButtons, which both constructors call
 * once the popup has its size, and they supply the title and description text.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals;

import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BasePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.localization.LocalizationManager;

public abstract class ApprovalBoxContainer extends BasePopup {

    protected SpartaniaButton buttonCancel;
    protected SpartaniaButton buttonOK;

    protected abstract void addButtons();
    
    /**
     * Takes three fifths of the message stage in each dimension, so a 1000 by 600 stage gives a
     * 600 by 360 popup. addButtons runs inside this constructor, so subclass overrides execute
     * before any subclass constructor body or field initializer.
     */
    public ApprovalBoxContainer() {
        super(GameHolder.instance.messageStage.getWidth() * 3f / 5f, GameHolder.instance.messageStage.getHeight() * 3f / 5f);
        this.addButtons();
    }
    
    /**
     * percentageSize scales both dimensions alike, so 0.5 on a 1000 by 600 stage gives 500 by 300.
     */
    public ApprovalBoxContainer(float percentageSize) {
        super(GameHolder.instance.messageStage.getWidth() * percentageSize, GameHolder.instance.messageStage.getHeight() * percentageSize);
        this.addButtons();
    }

    protected abstract ActionRunnable actionCancel();

    protected abstract ActionRunnable actionOk();

    protected SpartaniaButton getButtonCancel() {
        SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.RED, LocalizationManager.getCurrentData().CANCEL);

        // actionCancel is called at click time, not when the button is built, so each click gets a
        // fresh runnable and any subclass override decides the behaviour; the OK factory below
        // works the same way with actionOk.
        ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                ApprovalBoxContainer.this.actionCancel().run();
            }
        });

        return button;
    }

    protected SpartaniaButton getButtonOK() {
        SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN, LocalizationManager.getCurrentData().OK);

        ClickableFactory.setClick(button, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                ApprovalBoxContainer.this.actionOk().run();
            }
        });

        return button;
    }

    @Override
    protected abstract String getTitleString();

    protected abstract String getDescriptionString();
}
