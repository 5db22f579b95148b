/*
 * Griffin building for the battle view. Its behaviour is inherited from GriffinTrainingActor; it
 * adds itself to the event bus and shows the griffin icon.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

public class GriffinTrainingBuilding extends GriffinTrainingActor {
    public GriffinTrainingBuilding(FightingScreen screen, boolean enemy, TrainingWarriorsBuilding trainingBuilding, float x, float y, BattleView panel) {
        super(screen, enemy, trainingBuilding, x, y, panel);
        // After super(...) so the object joins the event bus fully built.
        EventBus.register(this);
    }

    @Override
    public Image createImage() {
        // Generic icon for the griffin building type.
        return new Image(TextureCache.getBuildingIcon(BuildingType.griffin));
    }

}
