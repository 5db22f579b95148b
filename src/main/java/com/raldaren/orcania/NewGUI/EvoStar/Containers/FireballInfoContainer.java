/*
 * Info popup for a building whose stats area is a label plus a FireballStatsContainer, both placed
 * at fixed fractions of the popup's size.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;

public class FireballInfoContainer extends BuildingInfoPopup
{
    private FireballStatsContainer statsContainer;
    
    public FireballInfoContainer(BuildingID buildingId)
    {
        super(buildingId);
    }

    // Event listener methods

    @Override
    @Subscribe
    public void onEvent(BuildingEvent event)
    {
        // Reacts only to events for the same building type. The old stats container is removed
        // before update(), so a rebuilt one does not sit over stale values.
        if (event.sharesTypeWith(buildingId))
        {
            if (statsContainer!=null)
                statsContainer.remove();
            update();
        }
    }

    @Override
    protected void setStats()
    {
        stats = new Label(LocalizationManager.getCurrentData().STATS, new LabelStyle(
                GameHolder.instance.resourceManager.labelFont, Colors.MAGENTA));
        stats.setSize(stats.getPrefWidth(), stats.getPrefHeight());
        // Positions scale with the popup: the label sits at 64% of its width and 55% of its
        // height, and the container at 50% and 40%.
        stats.setPosition(getWidth() * 0.64f, getHeight() * 0.55f);
        addActor(stats);

        statsContainer = new FireballStatsContainer(buildingId);
        statsContainer.setPosition(getWidth()*0.5f,getHeight()*0.4f);
        addActor(statsContainer);
        // With touch disabled, the stats container does not catch input meant for the popup behind
        // it.
        statsContainer.setTouchable(Touchable.disabled);
    }

}
