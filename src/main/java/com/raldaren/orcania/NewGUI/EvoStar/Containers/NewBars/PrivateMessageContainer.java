/*
 * A clickable message button that keeps wobbling, shows a notification badge, and opens a private
 * message approval popup when tapped. init builds its layout with the background's size as the
 * group's size, then starts the wobble. The group removes itself from the stage when a
 * PrivateMessageReadEvent arrives on the event bus.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.PrivateMessageApprovalBox;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PrivateMessageReadEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.PrivateMessageNotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;

public class PrivateMessageContainer extends Group {

    /**
     * init has to run before setClick so the group already has its size and children when the
     * click handling is attached.
     */
    public PrivateMessageContainer(){
        init();
        setClick();
        EventBus.register(this);
    }

    private void addNotification(){
        NotificationIcon icon = new NotificationIcon();
        icon.addComponent(new PrivateMessageNotificationComponent());
        // Centers the badge on the right edge at 80% of the height, so it sticks out past the
        // button's corner.
        icon.setPosition(getWidth(),getHeight() * 0.80f, Align.center);
        addActor(icon);
    }

    private Action getButtonAction(){
        // One cycle rests at 0 degrees for 1.5 seconds, then wobbles to 5, to -5, to 5, and back
        // to 0 over 0.7 seconds, which makes a 2.2 second loop that never ends.
        return Actions.forever(Actions.sequence(Actions.rotateTo(0, 1.5f), Actions.rotateTo(5,0.2f), Actions.rotateTo(-5,0.2f), Actions.rotateTo(5,0.2f), Actions.rotateTo(0,0.1f)));
    }

    private void init(){
        Image background = new Image(Assets.Textures.messageBackground);
        Image sideIcon = new Image(Assets.Textures.messageIcon);
        Label openLabel = new Label(LocalizationManager.getCurrentData().OPEN, new Label.LabelStyle(Assets.Textures.openLabelFont, Color.WHITE));

        // The group takes the background's size. Every later position is a fraction of that size,
        // so this call has to come before them.
        this.setSize(background.getWidth(),background.getHeight());

        background.setPosition(getWidth()/2,getHeight()/2, Align.center);
        // The right edge of the side icon sits at one fifth of the width, keeping the icon on the
        // left while the label stays centered.
        sideIcon.setPosition(getWidth()/5,getHeight()/2,Align.right);
        openLabel.setPosition(getWidth()/2,getHeight()/2,Align.center);

        addActor(background);
        addActor(sideIcon);
        addActor(openLabel);

        // Added after sizing because the badge's position is worked out from the final width and
        // height.
        addNotification();

        // A centered origin makes the wobble turn the button around its middle rather than its
        // bottom-left corner.
        setOrigin(Align.center);
        this.addAction(getButtonAction());
    }

    private void setClick() {
        // The click runs the basic GUI action and the tab change sound, then shows the approval
        // popup in the after callback.
        ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.changeTabs, new AfterMethod() {
            @Override
            public void after() {
                PopupHelper.showPopup(new PrivateMessageApprovalBox());
            }
        });
    }


    /**
     * Any PrivateMessageReadEvent takes the whole button off its parent.
     */
    @Subscribe
    public void onRemoveEvent(PrivateMessageReadEvent privateMessageReadEvent) {
        remove();
    }
}
