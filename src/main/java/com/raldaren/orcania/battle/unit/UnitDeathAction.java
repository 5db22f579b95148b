package com.raldaren.orcania.battle.unit;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action that reports the target's death to the stage and, when present, the arena.
 */
class UnitDeathAction extends Action {
    final UnitActor unit;
    final UnitActor target;

    UnitDeathAction(UnitActor unit, UnitActor target) {
        this.unit = unit;
        this.target = target;
    }

    @Override
    public boolean act(float delta) {
        unit.battleStage.removeUnitFromLists(target, true);

        if (unit.arena != null){
            unit.arena.removeWarrior(target);
        }


        // The hit flash is started after the death has been reported.
        target.startHitFlash();
        return true;
    }
}
