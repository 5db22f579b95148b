package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

/**
 * Lasher barrack view.
 */
public class LasherBuilding extends WarriorTrainingView {

    /**
     * Instantiates a new lasher barrack.
     *
     * @param _screen        the screen
     * @param isFriendly     the is friendly
     * @param defenseBarrack the defense barrack
     * @param x              the x
     * @param y              the y
     * @param _battleView    the _battle view
     */
    public LasherBuilding(FightingScreen _screen, boolean isFriendly, TrainingWarriorsBuilding defenseBarrack, float x, float y, BattleView _battleView) {
        super(_screen, isFriendly, x, y, _battleView, defenseBarrack);

        // Registered with EventBus once the superclass constructor has finished.
        EventBus.register(this);
    }

    @Override
    Image createImage() {
        // Uses level 20 artwork, unlike the other barracks, which use level 1.
        return new Image(TextureCache.getBuildingLevelRegion(BuildingType.lasher,20));
    }
}
