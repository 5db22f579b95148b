/*
 * Info popup for a freeze-ball building given by id, with a stats title and a stats block built
 * from that id.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;

public class FreezeBallInfoContainer extends BuildingInfoPopup {


    public FreezeBallInfoContainer(BuildingID id) {
        super(id);
    }


    private FreezeBallStatsContainer statsContainer;

    @Override
    @Subscribe
    public void onEvent(BuildingEvent event) {
        // Only events of this building's type remove the current stats block and call
        // super.update(); other BuildingEvents are ignored.
        if (event.sharesTypeWith(this.buildingId)) {
            if (statsContainer != null) statsContainer.remove();
            super.update();

        }
    }

    @Override
    protected void setStats() {
        stats = new Label(LocalizationManager.getCurrentData().STATS, new Label.LabelStyle(GameHolder.instance.resourceManager.titleFont, Colors.MAGENTA));
        stats.setSize(stats.getPrefWidth(), stats.getPrefHeight());
        // The title sits at 55% of the popup height and the block below it at 40%, so the popup's
        // own size sets the pixel values.
        stats.setPosition(getWidth() * 0.64f, getHeight() * 0.55f);
        addActor(stats);

        statsContainer = new FreezeBallStatsContainer(this.buildingId);
        statsContainer.setPosition(getWidth()*0.5f, getHeight()*0.4f);
        addActor(statsContainer);

        // Display-only block: touches pass through to the popup behind it.
        statsContainer.setTouchable(Touchable.disabled);
    }
}
