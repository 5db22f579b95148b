/*
 * Shows the player's gem count as an amount bar with a gem icon on its left, and keeps it current
 * through the event bus. The bar starts from the stored gem total, and each resource change event
 * resets its amount from the same source.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.Perets;

/**
 * Gems bar with icon
 */
public class IconGemsBar extends IconableBar {

    /**
     * Registers with the bus only after the icon is attached, so any event handled from then on
     * updates a fully built bar.
     */
    public IconGemsBar() {
        super(new GemsBar(Perets.gameData().resources.gems));
        addLeftActor(new Image(Assets.Textures.gemsIcon),true);
        EventBus.register(this);
    }

    /**
     * The handler casts getBar() to AmountBar, so the wrapped bar must be an AmountBar.
     */
    @Subscribe
    public void onResourceEvent(ResourcesChangedEvent event) {
        Resources currentUserResourc = Perets.gameData().resources;
        ((AmountBar) getBar()).setCurrentAmount(currentUserResourc.gems);
    }
}
