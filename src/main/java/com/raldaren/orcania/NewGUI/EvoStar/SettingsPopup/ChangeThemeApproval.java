/*
 * Confirmation box for switching between the light and dark theme. The additionalActor hook builds
 * the two check boxes, set from ThemeSettings so that the current theme starts checked, and a
 * click on either inverts the other. The OK button runs actionOk, which sends only the light box's
 * state to Perets.setTheme. A true result resets the whole game, and anything else shows a red
 * temporary message. The check box fields stay null until additionalActor has run, so OK relies on
 * that call having happened first.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaCheckBox;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.utils.theme.ThemeSettings;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;

public class ChangeThemeApproval extends ApprovalBoxSpartania {

    /**
     * Both fields are assigned in initCheckBoxes, and each call replaces them with new instances.
     */
    SpartaniaCheckBox darkThemeCheckBox;
    SpartaniaCheckBox lightThemeCheckBox;

    private Actor getCheckBoxesTable(){
        Table table = new Table();
        // Must run before the adds below, since it creates the actors they add.
        initCheckBoxes();
        table.add(lightThemeCheckBox).padRight(50f);
        table.add(darkThemeCheckBox);
        table.pack();
        return  table;
    }

    private void initCheckBoxes() {
        // Exactly one box starts checked: dark when ThemeSettings reports a dark theme, light
        // otherwise.
        darkThemeCheckBox = new SpartaniaCheckBox(LocalizationManager.getCurrentData().DARK_THEME, Color.GRAY, !ThemeSettings.isLightTheme());
        lightThemeCheckBox = new SpartaniaCheckBox(LocalizationManager.getCurrentData().LIGHT_THEME, GameConstants.colorSandLight, ThemeSettings.isLightTheme());

        lightThemeCheckBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Inverts the dark box's state on every click of the light box, rather than
                // setting it; the listener below does the same in reverse.
                darkThemeCheckBox.setChecked(!darkThemeCheckBox.isChecked());
            }
        });

        darkThemeCheckBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                lightThemeCheckBox.setChecked(!lightThemeCheckBox.isChecked());
            }
        });
    }

    @Override
    protected ActionRunnable actionOk() {

        return new ActionRunnable(new ActionTask(){
            @Override public void run() {
                super.run();

                // Only the light box is read: true requests the light theme and false the dark
                // one, so the dark box's own state is never sent.
                Perets.setTheme(lightThemeCheckBox.isChecked(), new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>() {
                    @Override
                    public void onComplete(final BooleanResult result) {
                        // onComplete hands its work to the render thread through postRunnable
                        // before resetting the game or showing a message.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // A null result counts as a failure, the same as a false flag.
                                if(result != null && result.result){
                                    GameHolder.instance.resetGame();
                                }
                                else{
                                    TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CHANGE_THEME_ERROR, Color.RED);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(PeretsError error) {
                        // Shows the same error text as a false or null result.
                        TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CHANGE_THEME_ERROR, Color.RED);
                    }
                }, true));
            }
        });
    }

    @Override protected Actor additionalActor() {
        // Builds a new table and new check boxes on each call.
        return getCheckBoxesTable();
    }


    @Override protected SpartaniaButton getButtonOK() {
        SpartaniaButton spartaniaButton_ok = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN, LocalizationManager.getCurrentData().CHANGE_THEME_APPROVAL);
        // The AfterMethod builds a fresh ActionRunnable from actionOk and runs it, so each OK
        // click sends its own setTheme request.
        ClickableFactory.setClick(spartaniaButton_ok, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1,new AfterMethod() {
            @Override public void after() {
                actionOk().run();
            }
        });
        return spartaniaButton_ok;
    }

    @Override protected String getDescriptionString() {
        return LocalizationManager.getCurrentData().CHANGE_THEME_DESCRIPTION;
    }

    @Override protected String getTitleString() {
        return LocalizationManager.getCurrentData().CHANGE_THEME;
    }

    @Override public void setAdditionalActorPosition(Actor actor){
        // Align.bottom pins the actor's bottom-edge centre to the box centre, so the check boxes
        // sit just above the middle.
        actor.setPosition(getWidth() /2, getHeight() /2, Align.bottom);
    }
}
