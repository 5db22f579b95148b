/*
 * A countdown bar for a chest being opened, with a chest icon, that follows one chest slot's data.
 * Every 0.2 seconds a repeating action rereads the slot. The bar is shown only while the chest is
 * opening, and it then takes that slot's start and finish times.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;

/**
 * Chest opening time bar
 */
public class OpenChestBar extends UpgradeTimeBar {

    private Image icon;

    public OpenChestBar(final ChestSlotData data) {
        // The 0 to 1000000 range applies only until updateTimeLabel copies the chest's own times
        // in, on the next line.
        super(0L, 1000000L);
        setIcon();
        updateTimeLabel(data);
        // The inner action returns true so the 0.2 second sequence completes, and forever then
        // starts it again, which refreshes the bar five times a second.
        addAction(Actions.forever(Actions.sequence(Actions.delay(0.2f), new Action() {
            @Override
            public boolean act(float delta) {
                updateTimeLabel(data);
                return true;
            }
        })));
        // With touch disabled, this bar does not take clicks meant for the actors under it.
        setTouchable(Touchable.disabled);
    }


    private Image getIcon() {
        Image $ = new Image();
        $.setOrigin(Align.center);
        $ = new Image(GameHolder.instance.resourceManager.chestIcon);
        // Puts the icon's center 5 units right of the bar's left edge and 5 units above its
        // middle.
        $.setPosition(5,getHeight()/2f + 5, Align.center);
        $.setScale(0.9f);
        return $;
    }

    private void setIcon() {
        if (icon != null) {
            icon.remove();
        }
        icon = getIcon();
        addActor(icon);
    }

    /**
     * When the chest is not opening, the old start and end times stay, but the bar is hidden by
     * setVisible in that case.
     */
    private void setTime(ChestSlotData userChest) {
        if (userChest.isInOpenProgress()) {
            updateValues(userChest.openStartTime, userChest.getOpenFinishedTime());
        }
    }

    final void updateTimeLabel(ChestSlotData userChest){
        setVisible(userChest);
        setTime(userChest);
    }

    public void setVisible(ChestSlotData userChest) {
        if (!userChest.isInOpenProgress()) {
            setVisible(false);
        } else {
            setVisible(true);
        }

    }
}
