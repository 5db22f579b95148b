/*
 * Building info popup that shows a stats heading and a stats panel for a lighting building, and
 * refreshes the panel when a building event concerns the same building type.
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

public class LightingInfoContainer extends BuildingInfoPopup {
    
    public LightingInfoContainer(BuildingID buildingID) {
        super(buildingID);
    }

    /**
     * Kept so that onEvent can detach the panel before the base popup updates.
     */
    private LightingStatsContainer statsContainer;
    
    @Override
    @Subscribe
    public void onEvent(BuildingEvent event) {
        // Only events that share a type with this popup's building are handled; all others are
        // ignored.
        if (event.sharesTypeWith(buildingId)) {         
            if (statsContainer != null) {
                statsContainer.remove();
            }
            
            super.update();
        }
    }

    /**
     * The heading and the stats panel are placed at fixed fractions of the popup size. Input is
     * disabled on the panel so it never captures touches.
     */
    @Override
    protected void setStats() {
        stats = new Label(LocalizationManager.getCurrentData().STATS, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Colors.MAGENTA));
        stats.setSize(stats.getPrefWidth(), stats.getPrefHeight());
        stats.setPosition(getWidth() * 0.64f, getHeight() * 0.55f);
        addActor(stats);

        statsContainer = new LightingStatsContainer(buildingId);
        statsContainer.setPosition(getWidth() * 0.5f, getHeight() * 0.4f);
        addActor(statsContainer);
        statsContainer.setTouchable(Touchable.disabled);
    }
}
