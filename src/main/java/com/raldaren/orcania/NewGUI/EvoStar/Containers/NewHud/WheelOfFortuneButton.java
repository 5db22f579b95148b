/*
 * Builds a HUD button with the wheel icon that opens the wheel of fortune popup, and that carries
 * a tilted NEW ribbon until the wheel has been opened once. The "spnw" preference, which defaults
 * to true, decides both whether the ribbon is added and whether a click posts a WheelOpenedEvent.
 * The instance registers itself on the event bus, so its own handler receives that event, clears
 * the preference and removes the ribbon.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup.WheelOfFortunePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.app.popup.PopupHelper;

public class WheelOfFortuneButton extends ActorCenterTextContainer{

    private ActorBaseContainer ribbon;
    public WheelOfFortuneButton() {
        super(new HUDSmallButton(GameHolder.instance.resourceManager.smallButton), new Image(GameHolder.instance.resourceManager.wheelIcon), 1f);
        addClick();
        EventBus.register(this);
    }

    private void addClick() {
        ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
                    @Override
                    public void after() {
                        PopupHelper.showPopup(new WheelOfFortunePopup());
                        // The preference is read again on every click, so once the first open has
                        // cleared it, later clicks only show the popup.
                        if (PreferencesStore.getBoolean("spnw", true)) {
                            EventBus.postOnMainThread(new WheelOpenedEvent());
                        }
                    }
                }
        );

        if (PreferencesStore.getBoolean("spnw", true)) {
           addNewBadgeToWheelButton();
        }
    }

    private void addNewBadgeToWheelButton() {
        Label newText = new Label(LocalizationManager.getCurrentData().NEW,
                new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));

        ribbon = new ActorBaseContainer(GameHolder.instance.resourceManager.ribbonImage);
        // The label is five units shorter than the ribbon, and its bottom centre sits at the
        // ribbon's horizontal middle, so the text is centred across the ribbon.
        newText.setHeight(ribbon.getHeight() - 5);
        newText.setWrap(true);
        newText.setAlignment(Align.center);
        ribbon.addActor(newText);
        newText.setPosition(ribbon.getWidth() / 2, 0f, Align.bottom);
        // With the origin at the centre, the -30 degree rotation and the 0.6 scale turn and shrink
        // the ribbon about its middle. It sits at (width - 10, 10) of the button.
        ribbon.setOrigin(Align.center);
        ribbon.setPosition(getWidth() - 10, 10, Align.center);
        ribbon.setRotation(-30);
        ribbon.setScale(0.6f);
        addActor(ribbon);
    }

    @Subscribe
    public void onWheelFirstClicked(WheelOpenedEvent e) {
        // once the wheel has been opened, remember it and hide the NEW badge
        if (ribbon !=null) {
            // The ribbon check means a button built after the preference was cleared, which never
            // created a ribbon, ignores the event. Otherwise false is stored so the badge is not
            // added again.
            PreferencesStore.putBoolean("spnw", false);
            ribbon.remove();
        }
    }
}
