/*
 * Static entry points that open, close and query popups on the current screen and post matching
 * analytics events. A popup actor is wrapped in a Group of its own size, surrounded by
 * PopupUtils.surroundWithFocus, animated through PopupShowAction and handed to the current
 * BaseScreen keyed by the actor's class, the same key that closePopupOfType uses. Each call acts
 * only when GameHolder's current screen is a BaseScreen and otherwise does nothing. Popups open at
 * once through showPopup or a frame later through postPopup and PopupPostRunnable.
 */
package com.raldaren.orcania.app.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.GoNewShopApproval;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BuildingInfoPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.CollectiblesInfoContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FireballInfoContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FortressInfoContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FreezeBallInfoContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.LightingInfoContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.StorePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.TowersInfoContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.SimpleEvent;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class PopupHelper {
    
    /**
     * On a BaseScreen this removes the popup and posts a close analytics event plus a SimpleEvent;
     * on any other screen nothing is removed or posted.
     */
    public static void closePopup() {
        Screen current = GameHolder.instance.getScreen();
        if (current instanceof BaseScreen) {
            BaseScreen screen = (BaseScreen)current;
            screen.removePopup();
            EventBus.postOnMainThread(new AnalyticsEvent("POPUP_CLOSED_EVENT"));
            EventBus.postOnMainThread(new SimpleEvent());
        }

        // Runs whatever the screen type, so the on-screen keyboard is hidden even when no popup
        // was removed.
        Gdx.input.setOnscreenKeyboardVisible(false);
    }
    
    /** Shows the popup at once, with focus and centered */
    public static void showPopup(Actor actor) {
        showPopupInternal(actor, true, true);
    }
    
    /**
     * Gdx.app.postRunnable moves the build onto the render thread at the start of a later frame;
     * this path never applies the center offset and also posts an analytics event.
     */
    public static void postPopup(Actor actor, boolean focus) {
        Gdx.app.postRunnable(new ActionRunnable(new PopupPostRunnable(actor, focus)));
    }

    public static void showPopupInternal(final Actor actor, boolean focus, boolean center) {
        // The box takes the actor's current size, so the actor must be sized first; an unsized
        // actor gives a 0 by 0 box and a scale origin at 0,0.
        Group popupBox = new Group();
        popupBox.setSize(actor.getWidth(), actor.getHeight());
        popupBox.addActor(actor);
        
        Group popupGroup = PopupUtils.surroundWithFocus(popupBox, focus);
        
        // When center is false the group sits 40 units lower, since scene2d's y axis points up;
        // for example a y of 100 becomes 60.
        float yOffset;
        if (center) {
            yOffset = 0;
        } else {
            yOffset = 40;
        }
        
        popupGroup.setPosition(popupGroup.getX(), popupGroup.getY() - yOffset);

        // The animation goes on the inner box, not the focus group, so only the popup content
        // slides and scales.
        animatePopupIn(popupBox);
        
        addPopupToScreen(popupGroup, actor.getClass());
    }
    
    public static void animatePopupIn(Group popupBox) {

        // Kept hidden until PopupVisibleAction runs, so the box is not drawn at its final spot
        // before PopupShowAction lifts it.
        popupBox.setVisible(false);
        
        // A centered origin makes the scale-up grow from the middle of the box rather than its
        // bottom-left corner.
        popupBox.setOrigin(popupBox.getWidth() / 2, popupBox.getHeight() / 2);
        
        // slide in from above the stage and scale up, then become visible
        popupBox.addAction(new PopupShowAction(popupBox));
    }

    public static void showBuildingInfo(PeretsBuilding building) {
        // Unit types share BuildingInfoPopup while towers, collectors and each special get their
        // own container; a type with no case opens nothing but still reaches the analytics below.
        switch (building.getBuildingType()){
            case fortress : PopupHelper.showPopup(new FortressInfoContainer()); break;
            case fortressArrows : PopupHelper.showPopup(new TowersInfoContainer(building.getBuildingID())); break;
            case fortressCatapults : PopupHelper.showPopup(new TowersInfoContainer(building.getBuildingID())); break;
            case commander : PopupHelper.showPopup(new BuildingInfoPopup(building.getBuildingID())); break;
            case soldier : PopupHelper.showPopup(new BuildingInfoPopup(building.getBuildingID())); break;
            case griffin : PopupHelper.showPopup(new BuildingInfoPopup(building.getBuildingID())); break;
            case horseman : PopupHelper.showPopup(new BuildingInfoPopup(building.getBuildingID())); break;
            case archer : PopupHelper.showPopup(new BuildingInfoPopup(building.getBuildingID())); break;
            case tank : PopupHelper.showPopup(new BuildingInfoPopup(building.getBuildingID())); break;
            case lasher : PopupHelper.showPopup(new BuildingInfoPopup(building.getBuildingID())); break;
            case mage : PopupHelper.showPopup(new BuildingInfoPopup(building.getBuildingID())); break;
            case antiTank : PopupHelper.showPopup(new BuildingInfoPopup(building.getBuildingID())); break;
            case smallFighters : PopupHelper.showPopup(new BuildingInfoPopup(building.getBuildingID())); break;
            case goldCollector : PopupHelper.showPopup(new CollectiblesInfoContainer(building.getBuildingID())); break;
            case foodCollector : PopupHelper.showPopup(new CollectiblesInfoContainer(building.getBuildingID())); break;
            case specialsFireball : PopupHelper.showPopup(new FireballInfoContainer(building.getBuildingID())); break;
            case specialsFreeze : PopupHelper.showPopup(new FreezeBallInfoContainer(building.getBuildingID())); break;
            case specialsDestroyer : PopupHelper.showPopup(new LightingInfoContainer(building.getBuildingID())); break;
        }

        // The event name is the prefix plus the enum's toString, so fortress gives
        // "PopupInitfortress".
        EventBus.postOnMainThread(new AnalyticsEvent("PopupInit" + building.getBuildingType().toString()));
        EventBus.postOnMainThread(new SimpleEvent());
    }

    /**
     * Like closePopup, but removes only the popup registered under actorClass and leaves the
     * on-screen keyboard as it is.
     */
    public static void closePopupOfType(Class<? extends Actor> actorClass) {
        Screen current = GameHolder.instance.getScreen();
        if ( current instanceof BaseScreen ) {
            BaseScreen screen = (BaseScreen)current;
            screen.removePopup(actorClass);
            EventBus.postOnMainThread(new AnalyticsEvent("POPUP_CLOSED_EVENT"));
            EventBus.postOnMainThread(new SimpleEvent());
        }
    }

    /**
     * On a screen that is not a BaseScreen the group is dropped and never shown.
     */
    static void addPopupToScreen(Group popupGroup, Class<? extends Actor> actorClass) {
        Screen current = GameHolder.instance.getScreen();
        if ( current instanceof BaseScreen ) {
            BaseScreen screen = (BaseScreen)current;
            screen.addPopup(popupGroup, actorClass);
        }
    }
    
    public static boolean hasPopupOpen() {
        Screen current = GameHolder.instance.getScreen();
        
        if (current instanceof BaseScreen) {
            BaseScreen screen = (BaseScreen)current;
            return screen.hasPopups();
        }
        
        return false;
    }

    public static void showShopPopup() {
        // The showNewShop constant chooses between an approval popup for the new shop and the
        // older StorePopup.
        if (GameConstants.getConstsData().showNewShop) {
            postPopup(new GoNewShopApproval(), true);
        } else {
            Actor shopPopup = new StorePopup();
            // The delay counts from when the popup's actions start running, which is once it is on
            // a stage; 0.25 seconds later the not-enough-ambrosia message appears.
            shopPopup.addAction(Actions.sequence(Actions.delay(0.25f, new NotEnoughAmbrosiaAction())));
            postPopup(shopPopup, true);
        }
    }
}
