/*
 * Anti-tank building that reuses the small-fighters training behaviour. Its only change is the
 * image: the anti-tank building icon instead of the small-fighters level-20 region.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.aa.battle.BattleView;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

public class AntiTankTrainingBuildingV2 extends SmallFightersTrainingBuilding {
    public AntiTankTrainingBuildingV2(FightingScreen screen, boolean enemy, TrainingWarriorsBuilding trainingBuilding, float x, float y, BattleView panel) {
        super(screen, enemy, trainingBuilding, x, y, panel);
        // SmallFightersTrainingBuilding's constructor has already made this same register call on
        // this object before this line runs.
        EventBus.register(this);
    }

    @Override
    public Image createImage() {
        return new Image(TextureCache.getBuildingIcon(BuildingType.antiTank));
    }
}
