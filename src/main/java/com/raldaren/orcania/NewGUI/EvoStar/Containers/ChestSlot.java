/*
 * Shows one chest slot from the shared game data as a round button, and creates an empty entry
 * when the slot has none. The slot state chooses the chest image, the label and the notification
 * flag, and decides what a click does. A click on an empty slot shows a hint message; any other
 * state opens the chest popup. The slot subscribes to the event bus, and on a matching chest-state
 * event it rereads its data and rebuilds the icon and label.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.OpenChestBar;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ChestStateEvent;
import com.raldaren.orcania.localization.LocalizationManager;

public class ChestSlot extends RoundButton {

    private Label label;
    private Image statusImage;
    private ChestSlotData data;
    private int slotIndex;
    NotificationIcon notificationIcon;
    /**
     * Set only by updateLabel for the OPENED state, and read each time the notification component
     * updates.
     */
    boolean shouldShowNotification = false;

    /**
     * A missing entry is stored back into the shared chestSlots map, so other readers of this
     * index get the same object. Children are added in this order: status image, label, progress
     * bar, notification icon.
     */
    public ChestSlot(final int index) {
        super(new Image(Assets.Textures.t), .7f);
        // get data object
        this.data = Perets.gameData().chestSlots.get(index);
        // create empty slot data if missing
        if (data == null) {
            data = new ChestSlotData();
            Perets.gameData().chestSlots.put(index, data);
        }
        this.slotIndex = index;
        updateChestIcon();
        updateLabel();
        addProgressBar();
        setClick();
        setNotification();
        // register to data changes
        EventBus.register(this);
    }

    private void addProgressBar() {
        OpenChestBar progressBar = new OpenChestBar(data);
        // 1.4285714285714286 is 1/0.7, the reciprocal of the 0.7 passed to the super constructor;
        // the bar is then shifted 5 pixels right and anchored at its bottom center.
        progressBar.setPosition(getWidth() / 2 * 1.4285714285714286f + 5, 0, Align.bottom);
        progressBar.setScale(0.75f);
        this.addActor(progressBar);
    }

    /**
     * CLOSED, IN_PROGRESS and OPENED all open the popup with the slot data and index; only OPENED
     * then also calls D.endOpenChest, after the popup has been built from the current data.
     */
    final void onClickAction() {
        switch (data.getState()) {
            case EMPTY:
                TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().GAIN_CHEST, Color.MAGENTA);
                break;
            case CLOSED:
                // open chest popup
                new OpenChestContainer(data, slotIndex);
                break;
            case IN_PROGRESS:
                // open chest popup
                new OpenChestContainer(data, slotIndex);
                break;
            case OPENED:
                // open chest popup
                new OpenChestContainer(data, slotIndex);
                D.endOpenChest(slotIndex);
                break;
        }
    }

    /**
     * ClickableFactory runs the basicGUI action and the changeTabs sound, then the after callback
     * calls onClickAction.
     */
    private void setClick() {
        ClickableFactory.setClick(this, ActionsFactory.EvoActions.basicGUI, Sounds.changeTabs,
                new AfterMethod() {
                    @Override
                    public void after() {
                        onClickAction();
                    }
                });
    }

    private void setNotification() {
        notificationIcon = new NotificationIcon();
        // add component
        NotificationComponent component = new NotificationComponent() {
            @Override
            public int update() {
                // Brought to front on every update, because later refreshes re-add the icon and
                // label, which would otherwise draw over it.
                notificationIcon.toFront();
                // Returns -1 while the slot is opened and 0 otherwise.
                return shouldShowNotification ? -1 : 0;
            }
        };
        notificationIcon.addComponent(component);

        // set position
        notificationIcon.setPosition((getWidth() / 2) + 25, (getHeight() / 2) + 40, Align.center);

        // add notification icon
        this.addActor(notificationIcon);
    }

    /**
     * The previous image is removed first, so repeated refreshes never stack images. An empty slot
     * shows a level 1 closed chest tinted with the shadow color, and IN_PROGRESS uses the closed
     * image. Any other state keeps the old reference, which is then re-added.
     */
    private void updateChestIcon() {
        // remove actor if exist
        if (statusImage != null) statusImage.remove();

        // set icon by state
        switch (data.getState()) {
            case EMPTY:
                statusImage = new Image(TextureCache.getChestRegion(ChestLevel.LEVEL1, ChestState.CLOSED));
                //set shadow color
                statusImage.setColor(Colors.SHADOW);
                break;
            case CLOSED:
                statusImage = new Image(TextureCache.getChestRegion(data.getChestLevel(), ChestState.CLOSED));
                break;
            case IN_PROGRESS:
                statusImage = new Image(TextureCache.getChestRegion(data.getChestLevel(), ChestState.CLOSED));
                break;
            case OPENED:
                statusImage = new Image(TextureCache.getChestRegion(data.getChestLevel(), ChestState.OPENED));
                break;
            default:
                break;
        }
        // set position
        if (statusImage != null) {
            statusImage.setPosition((this.getWidth() / 2), (this.getHeight() / 2), Align.center);
            // add actor
            this.addActor(statusImage);
        }
    }

    /**
     * The flag is reset first, so it is true only after a refresh that finds OPENED. For
     * IN_PROGRESS or an unlisted state, the previous label is kept and re-added; on the first call
     * there is none, so nothing is added.
     */
    private void updateLabel() {
        // remove actor if exist
        if(label != null) label.remove();

        shouldShowNotification = false;

        // set label by state
        switch (data.getState()) {
            case EMPTY:
                label = new Label("", new Label.LabelStyle(Assets.Textures.dw, Color.GREEN));
                break;
            case CLOSED:
                label = new Label("", new Label.LabelStyle(Assets.Textures.dw, Color.GREEN));
                break;
            case OPENED:
                // Posted on every refresh that finds the slot OPENED, including the one made in
                // the constructor.
                EventBus.postOnMainThread(new ChestStateEvent(slotIndex, true, data));
                label = new Label("", new Label.LabelStyle(Assets.Textures.dw, Color.GREEN));
                shouldShowNotification = true;
                break;
            default:
                break;
        }
        // set position
        if (label != null) {
            label.setPosition((this.getWidth() / 2), 0, Align.bottom);
            // add actor
            this.addActor(label);
        }
    }

    /**
     * Handles only events for this slot's ordinal or for ALL_SLOTS that are not marked opened. It
     * rereads the slot from the shared map, so a replaced entry is picked up before the icon and
     * label are rebuilt.
     */
    @com.squareup.otto.Subscribe
    public void onSlotDataChanged(ChestStateEvent event) {
        if ((event.slot.ordinal() == slotIndex || event.slot.equals(com.raldaren.orcania.events.sound.ChestSlot.ALL_SLOTS))
                && (!event.opened)) {
            data = Perets.gameData().chestSlots.get(slotIndex);

            updateChestIcon();
            updateLabel();
        }
    }
}
