/*
 * Shows the player's gold amount against the gold storage capacity, in a bar with the gold
 * currency icon. Both values are read from the logged-in user when the bar is built and again on
 * every ResourcesChangedEvent from the event bus, so the bar follows resource changes posted
 * elsewhere.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ResourceBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BarContainer;
import com.raldaren.orcania.assets.AtlasManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.perets.Perets;

public class GoldBar extends BarContainer {

    public GoldBar() {
        super(GameHolder.instance.resourceManager.labelFont, GameHolder.instance.resourceManager.labelFont, 0, false, false, true, true);
        EventBus.register(this);
        setTextStyle(new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
        addLeftIcon(new Image(AtlasManager.getCurrencyRegion(Currency.gold)));
        setMaxCapacity(Perets.LoggedInUser.spartania.getGoldCapacity());
        setCurrentCapacity(Perets.LoggedInUser.spartania.resources.gold.longValue());
    }

    @Subscribe
    public void onResourcesEvent(ResourcesChangedEvent e) {
        // The handler ignores the event's contents and rereads both capacity and amount, since
        // either may have changed.
        setMaxCapacity(Perets.LoggedInUser.spartania.getGoldCapacity());
        setCurrentCapacity(Perets.LoggedInUser.spartania.resources.gold.longValue());
    }
}
