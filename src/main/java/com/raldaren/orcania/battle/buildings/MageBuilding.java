package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

/**
 * Mage barrack view.
 */
public class MageBuilding extends WarriorTrainingView {

    /**
     * Instantiates a new mage barrack.
     *
     * @param _screen      the screen
     * @param isFriendly   the is friendly
     * @param mageBarrack  the mage barrack
     * @param x            the x
     * @param y            the y
     * @param _battleView  the _battle view
     */
    public MageBuilding(FightingScreen _screen, boolean isFriendly, TrainingWarriorsBuilding mageBarrack, float x, float y, BattleView _battleView) {
        super(_screen, isFriendly, x, y, _battleView, mageBarrack);

        // Registered with EventBus after the superclass constructor.
        EventBus.register(this);
    }

    @Override
    Image createImage() {
        // Always shows the level 1 mage artwork.
        return new Image(TextureCache.getBuildingLevelRegion(BuildingType.mage,1));
    }
}
