/*
 * A one-shot scene2d action that releases a warrior from a training building onto the fighting
 * screen and plays its entry sound. WarriorsDeployGrid.deployDelayed wraps it in a 0.35 s delay
 * after it has already updated the collection, so act only releases and plays sound. act returns
 * true, so the action finishes on its first call.
 */
package com.raldaren.orcania.match3;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;
import com.raldaren.orcania.perets.Perets;

class DeployAction extends Action {

    final TrainingWarriorsBuilding building;
    final int slotY;
    final int slotX;
    final UnitType troopType;
    final WarriorsDeployGrid owner;

    DeployAction(WarriorsDeployGrid owner, TrainingWarriorsBuilding b, int slotY, int slotX, UnitType troopType) {
        super();
        this.owner = owner;
        building = b;
        this.slotY = slotY;
        this.slotX = slotX;
        this.troopType = troopType;
    }

    @Override
    public boolean act(float delta) {
        owner.gameMap.releaseWarriors(building, true, false, slotY, slotX);
        if (!UnitType.isCommander(troopType)) {
            GameHolder.instance.sessionManager.playSoundOnce(UnitType.getEnterSound(troopType), false);
        } else {
            if (Perets.gameData().isMale()) {
                GameHolder.instance.sessionManager.playSoundOnce(UnitType.getEnterSound(troopType), false);
            } else {
                // Commander types for which gameData reports not male play their enter sound
                // through playSoundLooped with the arguments 1f and 1.7f instead of playSoundOnce.
                GameHolder.instance.sessionManager.playSoundLooped(UnitType.getEnterSound(troopType), 1f, 1.7f, 0, false, false);
            }
        }

        return true;
    }
}
