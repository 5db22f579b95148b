/*
 * A building info popup for collector buildings that adds a stats heading and a stats container.
 * setStats chooses gold as the currency for gold collectors and food for every other building
 * type. When a building event shares this popup's building type and the popup is on a stage, the
 * popup removes the current stats container and then runs the parent's update. The stats container
 * is created touch-disabled, so it only displays values.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.squareup.otto.Subscribe;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.colors.Colors;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;

public class CollectiblesInfoContainer extends BuildingInfoPopup
{
    private CollectiblesStatsContainer statsContainer;

    public CollectiblesInfoContainer(BuildingID buildingID)
    {
        super(buildingID);
    }

    @Override
    @Subscribe
    public void onEvent(BuildingEvent event)
    {
        // A null stage means the popup is not shown, so such events are ignored.
        if(event.sharesTypeWith(buildingId) && this.getStage() != null)
        {
            // The field is null until setStats has run once.
            if(statsContainer != null)
                statsContainer.remove();
            super.update();
        }
    }

    @Override
    protected void setStats()
    {
        stats = new Label(LocalizationManager.getCurrentData().STATS, new Label.LabelStyle(GameHolder.instance.resourceManager.titleFont, Colors.MAGENTA));
        stats.setPosition(this.getWidth() * 0.64f, this.getHeight() * 0.62f);
        this.addActor(stats);

        // Only the goldCollector type uses gold; any other type falls through to food.
        if(buildingId.getBuilding().getBuildingType().equals(BuildingType.goldCollector))
        {
            statsContainer = new CollectiblesStatsContainer(buildingId, Currency.gold);
        }
        else
        {
            statsContainer = new CollectiblesStatsContainer(buildingId, Currency.food);
        }
        statsContainer.setPosition(this.getWidth() * 0.5f, this.getHeight() * 0.38f);
        this.addActor(statsContainer);

        // With input disabled, neither the stats container nor its children receive touch events.
        statsContainer.setTouchable(Touchable.disabled);
    }
}
