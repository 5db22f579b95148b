/*
 * Building info popup for towers. Its stats area shows a magenta stats caption and a
 * TowersStatsContainer for the building. When a BuildingEvent arrives through the Otto bus for the
 * same building type, the current stats table is removed and the popup reruns update.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;

public class TowersInfoContainer extends BuildingInfoPopup
{
    /**
     * Kept so that the next event can detach the old stats table. It stays null until setStats has
     * run.
     */
    private TowersStatsContainer statsContainer;
    public TowersInfoContainer(BuildingID buildingId)
    {
        super(buildingId);
    }
    
    
     @Subscribe
    @Override
    public void onEvent(BuildingEvent event) {
        // Events for other building types are ignored.
        if(event.sharesTypeWith(buildingId))
        {
            if(statsContainer!=null){
                statsContainer.remove();
            }
            super.update();
    
        }
        
    }

    @Override
    protected void setStats() {
         stats = new Label(LocalizationManager.getCurrentData().STATS, new Label.LabelStyle(GameHolder.instance.resourceManager.labelFont, Colors.MAGENTA));
                stats.setSize(stats.getPrefWidth(), stats.getPrefHeight());
                // Caption and table are placed by fractions of the popup size. On a 500x400 popup
                // the caption sits at (320, 220) and the table at (250, 128).
                stats.setPosition(getWidth()*0.64f, getHeight()*0.55f);
                this.addActor(stats);
                
                statsContainer = new TowersStatsContainer(buildingId);
                statsContainer.setPosition(this.getWidth()*0.5f, this.getHeight() * 0.32f);
                
                this.addActor(statsContainer);

                // The stats table ignores touches, so input reaches whatever lies under it.
                statsContainer.setTouchable(Touchable.disabled);
    }
    
}
