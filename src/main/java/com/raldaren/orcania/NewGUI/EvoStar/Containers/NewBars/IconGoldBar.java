/*
 * Shows the player's gold as an amount bar with a gold icon and an explanation action attached.
 * Every resource change event refreshes both the current gold and the gold capacity, so the bar's
 * maximum follows the capacity as well as the amount.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.ExplanationOptions;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.ExplanationHelper;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.Perets;

/**
 * Gold bar with icon
 */
public class IconGoldBar extends IconableBar {

    /**
     * The gold bar is passed in already built rather than made from stored data here. The
     * explanation action is added before the icon, and the icon resizes the container.
     */
    public IconGoldBar(GoldBar goldBar) {
        super(goldBar);
        addAction(ExplanationHelper.getExplanationForIconBars(this, ExplanationOptions.GOLD));
        addLeftActor(new Image(Assets.Textures.goldIcon), true);
        EventBus.register(this);
    }

    @Subscribe
    public void onResourceEvent(ResourcesChangedEvent event) {
        // The amount and the maximum are both reread on each event, so a capacity change shows
        // even when the gold total has not changed.
        Resources currentUserResourc = Perets.gameData().resources;
        ((AmountBar) getBar()).setCurrentAmount(currentUserResourc.gold);
        ((AmountBar) getBar()).setMaxAmount(Perets.LoggedInUser.spartania.getGoldCapacity());
    }
}
