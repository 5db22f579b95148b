/*
 * A one-shot action that sets the unit's frozen flag back to false and then finishes at once.
 */
package com.raldaren.orcania.battle.unit;

import com.badlogic.gdx.scenes.scene2d.Action;

class ClearHitFlagAction extends Action {
    final UnitActor unit;

    ClearHitFlagAction(UnitActor unit) {
        this.unit = unit;
    }

    @Override
    public boolean act(float delta) {
        unit.frozen = false;
        return true;
    }
}
