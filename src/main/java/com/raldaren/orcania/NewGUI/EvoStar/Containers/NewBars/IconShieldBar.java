/*
 * Wraps a shield countdown bar with a shield icon, and drops the icon when a finished-bar event
 * arrives.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.events.EventBus;

/**
 * Shield bar with icon that can be removed
 */
public class IconShieldBar extends IconableBar {

    private Image icon = new Image(GameHolder.instance.resourceManager.shieldIcon);

    public IconShieldBar(ShieldTimeBar shieldBar) {
        super(shieldBar);
        icon.setScale(0.9f);
        addLeftActor(icon, true);
        EventBus.register(this);
    }

    /**
     * RemoveOnFinishTimeBar posts this event after it removes itself, and ShieldTimeBar is one
     * such bar. The icon is detached here so it does not stay behind without its bar.
     */
    @Subscribe
    public void onRemoveBarEvent(upgradeTimeBarFinished event) {
        icon.remove();
    }
}
