/*
 * Soldier training building for battle. It relies on WarriorTrainingView for its behaviour, adds
 * itself to the event bus, and shows the level-1 soldier region as its image.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

public class SoldierTrainingBuilding extends WarriorTrainingView {
    public SoldierTrainingBuilding(FightingScreen screen, boolean enemy, TrainingWarriorsBuilding trainingBuilding, float x, float y, BattleView panel) {
        super(screen, enemy, x, y, panel, trainingBuilding);
        // After super(...), so the event bus gets a fully constructed object.
        EventBus.register(this);
    }

    @Override
    public Image createImage() {
        // Always the level-1 soldier region, not the building's current level.
        return new Image(TextureCache.getBuildingLevelRegion(BuildingType.soldier, 1));
    }
}
