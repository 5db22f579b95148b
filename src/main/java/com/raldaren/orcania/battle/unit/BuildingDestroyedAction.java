/*
 * A one-shot stage action run when a building unit is destroyed: it shows a fading image at the
 * unit's centre and, only under a set of battle conditions, reports the loss and updates the
 * destroyed-building counts.
 */
package com.raldaren.orcania.battle.unit;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;

class BuildingDestroyedAction extends Action {
    final UnitActor unit;
    final UnitActor target;

    BuildingDestroyedAction(UnitActor unit, UnitActor target) {
        this.unit = unit;
        this.target = target;
    }

    @Override
    public boolean act(float delta) {
        unit.battleStage.showFadingImage(unit.getX(Align.center), unit.getY(Align.center), unit.friendly);

        // Counting happens only in a live, non-replay battle, for a friendly unit that owns a
        // building, when targetable matches whether the camp is the player's own, and once the
        // player has made more attacks than the free starter allowance.
        if (unit.battleStage.isBattleActive && unit.targetable == unit.battleStage.getCampInfo().isMyCamp && unit.building != null && !unit.battleStage.getCampInfo().isReplay && Perets.gameData().numOfAttacks > GameConstants.getConstsData().FREE_STARTER_ATTACKS && unit.friendly) {
            if (!unit.battleStage.getCampInfo().isReplay && Perets.gameData().numOfAttacks > GameConstants.getConstsData().FREE_STARTER_ATTACKS)
                if (target.friendly) D.soldierOfBuildingDied(target.building.getBuildingID());
            unit.battleStage.characterAmounts.localDestroyed(unit.building.getBuildingType());
        }
        // Returning true ends the action after this single frame.
        return true;
    }
}
