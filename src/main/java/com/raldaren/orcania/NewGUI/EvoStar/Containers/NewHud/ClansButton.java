/*
 * Builds a HUD button that shows the clans icon on a small nine-patch background. Clicking it
 * opens a clans popup once the player's level reaches the configured minimum, and otherwise shows
 * a temporary message naming that level. A stored "spnc" preference, which defaults to true,
 * controls a rotated "new" ribbon: while the flag is set, the ribbon is added when the button is
 * built, and each click posts a ClansClickedEvent on the main thread. The button registers itself
 * on the event bus, and its own subscriber clears the flag and removes the ribbon. Because the
 * flag is read when the button is built, the ribbon is not added again after the first click.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.ClanWarAttacksRemainingNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.Perets;

/**
 * This button showing the clans and reacts when pressing on it
 */
public class ClansButton extends ActorCenterTextContainer {
    private NotificationIcon notificationIcon;

    public ClansButton() {
        super(new HUDSmallButton(GameHolder.instance.resourceManager.buttonPatch), new Image(GameHolder.instance.resourceManager.clansIcon), 0.6f);
        addClick();

        // Registration lets onClansFirstClicked receive the event that this button posts; without
        // it the ribbon would never be removed and the flag never cleared.
        EventBus.register(this);
    }

    private void addClick() {
        // set click
        ClickableFactory.setClick(this, ActionsFactory.EvoActions.basicGUI, Sounds.guiSound1, new AfterMethod() {
            @Override
            public void after() {
                // Only a level strictly below the minimum is blocked: with a minimum of 5, level 4
                // gets the message and level 5 opens the popup.
                if (Perets.gameData().level < GameConstants.getConstsData().MIN_LEVEL_TO_JOIN_CLAN) {
                    TempTextMessageHelper.showMessage(LocalizationManager.format(LocalizationManager.getCurrentData().CLANS_AVAILABLE, GameConstants.getConstsData().MIN_LEVEL_TO_JOIN_CLAN));
                }else {
                    PopupHelper.showPopup((Actor) new ClansPopup());
                }
                
                // The flag is read again at click time, so once the subscriber has cleared it,
                // later clicks post no event.
                if(PreferencesStore.getBoolean("spnc", true)){
                    EventBus.postOnMainThread(new ClansClickedEvent());
                }
            }
        });

        // The ribbon is added only while the flag is still true, which is also what leaves the
        // ribbon field null otherwise.
        if(PreferencesStore.getBoolean("spnc", true)){
            addNewBadgeToClansButton();
        }
    }

    // ribbon
    private ActorBaseContainer ribbon;
    /**
     * The ribbon is kept in a field so that the event subscriber can remove it later.
     */
    private void addNewBadgeToClansButton() {
        Label nl = new Label(LocalizationManager.getCurrentData().NEW, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
        ribbon = new ActorBaseContainer(GameHolder.instance.resourceManager.ribbonPatch);
        // The label is made 5 units shorter than the ribbon so its wrapped text fits inside the
        // patch, then anchored by its bottom centre at the ribbon's horizontal middle.
        nl.setHeight(ribbon.getHeight() - 5);
        nl.setWrap(true);
        nl.setAlignment(Align.center);
        ribbon.addActor(nl);
        nl.setPosition(ribbon.getWidth()/2, 0, Align.bottom);
        // A centre origin makes the -30 degree rotation and the 0.6 scale pivot around the
        // ribbon's middle, which is placed 10 units in from the button's right edge and 10 units
        // up from its bottom.
        ribbon.setOrigin(Align.center);
        ribbon.setPosition(getWidth() - 10, 10, Align.center);
        ribbon.setRotation(-30);
        ribbon.setScale(0.6f);
        addActor(ribbon);
    }
    
    private void addNotificationComponent(){
        notificationIcon = new NotificationIcon();
        notificationIcon.addComponent(new ClanWarAttacksRemainingNotificationComponent());
        notificationIcon.setOrigin(Align.center);
        notificationIcon.setPosition(getWidth() - 10, 10 , Align.center );
        this.addActor(notificationIcon);
    }
    
    @Subscribe
    public void onClansFirstClicked(ClansClickedEvent ev){
        // This null check covers a button built with the flag already false: no ribbon exists, and
        // the preference is left untouched.
        if(ribbon != null){
            PreferencesStore.putBoolean("spnc", false);
            ribbon.remove();
        }
    }
}
