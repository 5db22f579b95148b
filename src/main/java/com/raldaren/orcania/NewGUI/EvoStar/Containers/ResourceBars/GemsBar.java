/*
 * Shows the player's gem count in a bar with the gem icon, reading it from the logged-in user when
 * built and again on each ResourcesChangedEvent from the event bus.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ResourceBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BarContainer;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.perets.Perets;

public class GemsBar extends BarContainer {

    /**
     * Uses the bar's no-argument constructor and sets no maximum capacity, so only the current gem
     * count is given to the bar.
     */
    public GemsBar() {
        EventBus.register(this);
        setTextStyle(new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Color.WHITE));
        addLeftIcon(new Image(GameHolder.instance.resourceManager.gemsIcon));
        setCurrentCapacity(Perets.LoggedInUser.spartania.resources.gems.longValue());
    }

    @Subscribe
    public void onResourcesEvent(ResourcesChangedEvent e) {
        setCurrentCapacity(Perets.LoggedInUser.spartania.resources.gems.longValue());
    }
}
