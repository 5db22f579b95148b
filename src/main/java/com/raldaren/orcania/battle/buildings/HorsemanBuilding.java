package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

/**
 * Horseman barrack view. Training behaviour lives in WarriorTrainingView.
 */
public class HorsemanBuilding extends WarriorTrainingView {

    /**
     * Instantiates a new horseman barrack.
     *
     * @param _screen         the screen
     * @param isFriendly      the is friendly
     * @param horsemanBarrack the horseman barrack
     * @param x               the x
     * @param y               the y
     * @param _battleView     the _battle view
     */
    public HorsemanBuilding(FightingScreen _screen, boolean isFriendly, TrainingWarriorsBuilding horsemanBarrack, float x, float y, BattleView _battleView) {
        super(_screen, isFriendly, x, y, _battleView, horsemanBarrack);
        // Registered with EventBus after the superclass setup, so events are only delivered to a
        // fully built view.
        EventBus.register(this);
    }

    @Override
    public Image createImage() {
        // Always shows the level 1 horseman artwork.
        return new Image(TextureCache.getBuildingLevelRegion(BuildingType.horseman,1));
    }
}
