/*
 * Info popup for the logged-in user's main defense-camp building, showing a stats title and a
 * stats block for the building's presentation level.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

public class FortressInfoContainer extends BuildingInfoPopup {


    public FortressInfoContainer() {
        super(Perets.LoggedInUser.spartania.defenseCamp.mainBuilding.getBuildingID());
    }


    private FortressStatsContainer statsContainer;

    @Override
    @Subscribe
    public void onEvent(BuildingEvent event) {
        // While registered on the Otto bus, this receives every posted BuildingEvent. Only events
        // matching this building's type remove the current stats block and rerun super.update().
        if (event.sharesTypeWith(this.buildingId)) {
            if (statsContainer != null) statsContainer.remove();
            super.update();
        }
    }

    @Override
    protected void setStats() {
        stats = new Label(LocalizationManager.getCurrentData().STATS, new Label.LabelStyle(GameHolder.instance.resourceManager.titleFont, Colors.MAGENTA));
        stats.setSize(stats.getPrefWidth(), stats.getPrefHeight());
        stats.setPosition(getWidth() * 0.64f, getHeight() * 0.6f);
        addActor(stats);

        // Reads the building's level at call time, so each setStats() call reflects the current
        // level.
        statsContainer = new FortressStatsContainer(Perets.LoggedInUser.spartania.defenseCamp.mainBuilding.getAsPeretsBuilding().getPresentationLevel());
        statsContainer.setPosition(getWidth()*0.5f, getHeight()*0.3f);
        addActor(statsContainer);

        // The block is display-only; disabling touch lets presses fall through to the popup.
        statsContainer.setTouchable(Touchable.disabled);
    }
}
