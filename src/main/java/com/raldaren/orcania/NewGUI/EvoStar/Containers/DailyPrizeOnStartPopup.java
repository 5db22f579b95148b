/*
 * Shows a full-screen daily bonus popup over a WinningRotationActor. The popup holds a title, an
 * enlarged prize actor and claim and "not now" buttons. Tapping the prize or pressing claim both
 * go to DailyPrizeOnStartHelper.onClickAction, which opens the chest, records the claim and closes
 * the popup. The cancel button only closes the popup and runs afterMethod. afterMethod is null
 * when the no-argument constructor is used.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.WinningRotationActor;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.localization.LocalizationManager;

public class DailyPrizeOnStartPopup extends WidgetGroup{

    /**
     * Built by the helper with its own claim handler; that handler is switched off in getActor so
     * taps are caught by the wrapping group instead.
     */
    Group dpActor;
    AfterMethod afterMethod;

    public DailyPrizeOnStartPopup() {
            // Passes a null callback, so the helper's inner handler would claim without a
            // follow-up.
            dpActor = DailyPrizeOnStartHelper.getDailyPrizeActor(null);
        WinningRotationActor winningRotationActor = new WinningRotationActor();
        setFillParent(true);
        // Added before init adds the table, so the rotation effect is drawn behind the content.
        addActor(winningRotationActor);
        // Must run after dpActor is assigned, because getActor wraps it.
        init();
    }

    public DailyPrizeOnStartPopup(AfterMethod afterMethod) {
        dpActor = DailyPrizeOnStartHelper.getDailyPrizeActor(afterMethod);
        this.afterMethod = afterMethod;
        WinningRotationActor winningRotationActor = new WinningRotationActor();
        setFillParent(true);
        addActor(winningRotationActor);
        init();
    }

    private Actor getActor(){
        // Touchable.disabled stops the actor and all its children from receiving hits, so only the
        // outer group's click runs.
        dpActor.setTouchable(Touchable.disabled);

        final Group group = new Group();
        group.setSize(100f, 100f);
        group.setOrigin(Align.center);
        // Scales 1.3x around the group's centre, because the origin is set just before.
        group.setScale(1.3f);
        group.addActor(dpActor);

        ClickableFactory.setClick(group , ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs ,new AfterMethod() {
            @Override
            public void after() {
                // This path passes afterMethod on when the popup was built with one, as the claim
                // button does.
                if(afterMethod == null){
                    DailyPrizeOnStartHelper.onClickAction(group);
                }else{
                    DailyPrizeOnStartHelper.onClickAction(group, afterMethod);
                }
            }
        } );

        return group;
    }

    /**
     * The claim button sits left of the cancel button, 20 units apart.
     */
    private Actor getButtons(){
        HorizontalGroup group = new HorizontalGroup ();
        group.addActor(getClaimButton());
        group.space(20f);
        group.addActor(getCancelButton());

        return group;
    }

    private Actor getCancelButton(){
        SpartaniaButton cancelButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.ORANGE, LocalizationManager.getCurrentData().NOT_NOW);
        ClickableFactory.setClick(cancelButton, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override
            public void after() {
                // Unlike claim, which hands afterMethod to OpenChestContainer, cancel calls it
                // right after closing the popup.
                PopupHelper.closePopup();
                if(afterMethod != null){
                    afterMethod.after();
                }
            }
        });
        return cancelButton;
    }

    private Actor getClaimButton(){
        SpartaniaButton greenClaimButton = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN, LocalizationManager.getCurrentData().CLAIM);
        ClickableFactory.setClick(greenClaimButton, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override
            public void after() {
                if(afterMethod == null){
                    // Claims with the unscaled dpActor, the same path a tap on the enlarged prize
                    // takes.
                    DailyPrizeOnStartHelper.onClickAction(dpActor);
                }else{
                    DailyPrizeOnStartHelper.onClickAction(dpActor, afterMethod);
                }
            }
        });
        return greenClaimButton;
    }

    private Label getTitle(){
            return new Label(LocalizationManager.getCurrentData().DAILY_BONUS_READY, new Label.LabelStyle(Assets.Textures.titleFont, Color.GREEN));
    }

    /**
     * Stacks title, prize and buttons in one column, with 200 and 150 units of padding below the
     * first two; filling the parent centres the column.
     */
    private void init(){

        Table table = new Table();
        table.add(getTitle()).padBottom(200f).row();
        table.add(getActor()).padBottom(150f).row();
        table.add(getButtons());
        table.pack();
        table.setFillParent(true);
        addActor(table);

    }
}
