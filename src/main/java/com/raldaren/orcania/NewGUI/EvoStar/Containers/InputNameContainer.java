/*
 * Shows a popup where the player types a name, with a live error line and OK and Not Now buttons.
 * A repeating action on the text field runs nameCheckAction every frame. That check updates
 * isNameValid and the error label, and the OK handler reads isNameValid to decide whether to keep
 * the text as typed or clean it. The container registers with EventBus so that a SimpleEvent moves
 * keyboard focus to the field and opens the on-screen keyboard. Both buttons hide that keyboard
 * and close the popup.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ButtonColor;
import com.raldaren.orcania.Enums.ButtonShape;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.Controls.Helpers.OracleJokeContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.NameChangedEvent;
import com.raldaren.orcania.events.sound.SimpleEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.CreateFakeOpponent;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.fight.calc.CalcHelper;

public class InputNameContainer extends Group {
    private Group contentGroup;

    CustomTextInput name;
    Label errorLbl;
    /**
     * Written by the per-frame check and read by the OK handler; it keeps its last value while the
     * text is over 12 characters.
     */
    boolean isNameValid;

    public InputNameContainer() {
        // Takes the size of the tutorial stage so getContent can center the dialog against it.
        setSize(GameHolder.instance.tutorialStage.getWidth(), GameHolder.instance.tutorialStage.getHeight());

        addActor(getContent());

        EventBus.register(this);
    }

    private NinePatchContainer getBackground() {
        NinePatchContainer retval = new NinePatchContainer(Assets.Textures.backgroundPatch);

        return retval;
    }

    private Actor getButtons() {
        HorizontalGroup group = new HorizontalGroup();

        group.addActor(getOkButton());
        group.space(50);
        group.addActor(getCancelButton());

        return group;
    }

    private Actor getCancelButton() {
        SpartaniaButton btn = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.ORANGE,
                LocalizationManager.getCurrentData().NOT_NOW);

        ClickableFactory.setClick(btn, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {

            public void after() {
                // Only a player still named with the localized guest name gets a generated name: a
                // fake name followed by the result of CalcHelper.randomInt(20, 9080). Any other
                // name is left unchanged.
                if (Perets.gameData().name.equals(LocalizationManager.getCurrentData().GUEST)) {
                    Perets.gameData().name = CreateFakeOpponent.getFakeName(true) + CalcHelper.randomInt(20, 9080);
                    D.saveName();
                    EventBus.postOnMainThread(new AnalyticsEvent("NAME_SET"));
                    EventBus.postOnMainThread(new NameChangedEvent());
                }
                name.getOnscreenKeyboard().show(false);
                PopupHelper.closePopup();
            }
        });

        return btn;

    }

    private Group getContent() {

        contentGroup = new Group();
        NinePatchContainer background = getBackground();
        background.setOrigin(Align.center);
        // The background is half the container's width and 40% of its height; getTable later
        // positions itself from contentGroup's size, so contentGroup must be sized before getTable
        // runs.
        background.setSize(getWidth() * .5f, getHeight() * .4f);

        // A zero alpha hides the background while it still sets the size of the dialog.
        background.getColor().a = 0f;
        contentGroup.setSize(background.getWidth() * background.getScaleX(), background.getHeight());

        contentGroup.addActor(background);
        contentGroup.addActor(getTable());

        // Centered horizontally, with its top edge 50 units below the top of the container.
        contentGroup.setPosition(getWidth() / 2, getHeight() - 50, Align.top);

        return contentGroup;
    }

    private Label getErrorLbl() {
        errorLbl = new Label("", new Label.LabelStyle(Assets.Textures.secondaryFont, Color.RED));

        return errorLbl;
    }

    private CustomTextInput getNameInput() {
        name = new CustomTextInput();

        // The inner action returns false, so it never finishes and the check runs on every frame
        // the field is acted on. errorLbl is assigned later in getTable, but that happens before
        // the first frame.
        name.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta) {
                nameCheckAction().run();
                return false;
            }
        }));

        return name;
    }

    private Actor getOkButton() {
        SpartaniaButton ok = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.GREEN,
                LocalizationManager.getCurrentData().OK);

        ClickableFactory.setClick(ok, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {

            public void after() {
                String normalized;
                String nameText = name.getText();

                // A name the check accepted is kept as typed. Otherwise, characters matching the
                // localized regex are removed, and a result under 2 characters gets "AB" appended,
                // so an empty field becomes "AB".
                if (nameText.length() > 2 && isNameValid) {
                    normalized = nameText;
                } else {

                    normalized = nameText.replaceAll(LocalizationManager.getCurrentData().PLAYER_NAME_REGEX, "");
                    if (normalized.length() < 2) {
                        normalized = normalized.concat("AB");
                    }

                }

                Perets.gameData().name = normalized;

                LocalPerets.saveName();
                EventBus.postOnMainThread(new AnalyticsEvent("NAME_SET"));
                EventBus.postOnMainThread(new NameChangedEvent());
                name.getOnscreenKeyboard().show(false);
                PopupHelper.closePopup();

                // The joke popup appears only the first time a name is confirmed; the flag is then
                // stored both in preferences and in Perets.
                if(!Perets.getChangedName()) {
                    OracleJokeContainer.showPopup(LocalizationManager.getCurrentData().LIKE_MONKEY);
                }

                PreferencesStore.putBoolean("ChangedName", true);
                Perets.ChangedName = true;
            }
        });

        return ok;
    }

    private Table getTable() {

        Table table = new Table();
        Label label = new Label(LocalizationManager.getCurrentData().ENTER_NAME,
                new LabelStyle(Assets.Textures.defaultFont, Color.WHITE));
        table.add(label).row();
        // The field is 100 units narrower than the prompt label's preferred width.
        table.add(getNameInput()).align(Align.center).width(label.getPrefWidth() - 100).padBottom(15f).row();
        table.add(getErrorLbl()).align(Align.center).padBottom(15f).row();
        table.add(getButtons());
        table.pack();
        table.setPosition(contentGroup.getWidth() / 2, contentGroup.getHeight() * .8f, Align.top);

        return table;
    }

    final ActionTask nameCheckAction() {
        return new ActionTask() {

            public void run() {
                super.run();
                String text = name.getText();
                // Whitespace becomes '_', which fails the letters-and-digits test below, so any
                // space marks the name invalid. Example: "Ab 1" becomes "Ab_1" and is rejected.
                // The replacement keeps the length unchanged, so nameText.length() also measures
                // the raw text.
                String nameText = text.replaceAll("\\s", "_");

                // Names under 3 characters are invalid; names over 12 lose their last character on
                // each frame, so a pasted 15-character name shrinks to 12 over three frames.
                if (nameText.length() < 3) {
                    isNameValid = false;
                    errorLbl.setText(LocalizationManager.getCurrentData().NAME_LONGER);
                } else if (nameText.length() > 12) {
                    // cancel the last char
                    name.setText(name.getText().substring(0, nameText.length() - 1));
                    // Puts the cursor at the new end of the shortened text.
                    name.setCursorPosition(nameText.length() - 1);
                } else {
                    isNameValid = true;
                    for (int i = 0; i < nameText.length(); i++) {
                        char charAt = nameText.charAt(i);

                        // Letters must be ASCII A–Z or a–z; digits are tested with
                        // Character.isDigit.
                        if (!(('A' <= charAt && charAt <= 'Z') || ('a' <= charAt && charAt <= 'z') || Character
                                .isDigit(charAt))) {
                            isNameValid = false;
                            break;
                        }
                    }

                    if (isNameValid) {
                        errorLbl.setText("");
                    } else {
                        errorLbl.setText(LocalizationManager.getCurrentData().VALID_NAME);
                    }

                }

            }
        };
    }

    @Subscribe
    public void onEvent(SimpleEvent simpleEvent) {
        setSelected();
    }

    /**
     * Does nothing until the container is on a stage, since focus is set through the stage.
     */
    public void setSelected() {
        if (getStage() != null) {
            this.getStage().setKeyboardFocus(name);
            name.getOnscreenKeyboard().show(true);
        }
    }

}
