/*
 * Creates a building actor for the listener's tile, puts it at the centre of the source tile
 * actor, and registers it with the camp and the battle screen. Every object it uses is reached
 * through buildResultListener.parent.owner. The data view creates the actor, the camp context
 * places it, and the screen adds it, all at the same stage point. Last, it posts an analytics
 * event named after the building type.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.battle.buildings.ActiveBuilding;
import com.raldaren.orcania.battle.buildings.BuildingActor;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;

class BuildingPlacedTask extends ActionTask {

    final BuildResultListener buildResultListener;

    BuildingPlacedTask(BuildResultListener buildResultListener) {
        this.buildResultListener = buildResultListener;
    }

    @Override
    public void run() {
        super.run();

        // the new building is placed at the centre of its tile, in stage coordinates
        Vector2 middleScreen = buildResultListener.parent.owner.sourceData.localToStageCoordinates(
                new Vector2(buildResultListener.parent.owner.sourceData.getWidth() / 2, buildResultListener.parent.owner.sourceData.getHeight() / 2)
        );

        // Defence camps create the building with this flag set to false, and every other camp type
        // passes true.
        boolean toCharge = buildResultListener.parent.owner.building.getCampType() != PeretsCamp.PeretsCampType.Defence;
        // The actor is cast to ActiveBuilding right after creation, so the data view is expected
        // to return an ActiveBuilding here.
        BuildingActor building = buildResultListener.parent.owner.dataView.createEntity(buildResultListener.tile.getAsPeretsBuilding(), true, middleScreen.x, middleScreen.y, toCharge);
        ((ActiveBuilding)building).setupInfoContainer();

        // The camp and the actor are given the same stage point, so the placed record and the
        // drawn actor agree.
        buildResultListener.parent.owner.campContext.placeBuilding(((ActiveBuilding) building), middleScreen.x, middleScreen.y, true);
        ((FightingScreen) buildResultListener.parent.owner.itemData).addBuilding(building, true);

        // The event name is the building type with "Built" appended, so a type named Tower gives
        // "TowerBuilt".
        EventBus.postOnMainThread(new AnalyticsEvent(buildResultListener.tile.buildingType + "Built"));
    }
}
