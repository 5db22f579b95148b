/*
 * A one-shot action that removes a unit from the stage, first destroying its Box2D body when it
 * has one.
 */
package com.raldaren.orcania.battle.unit;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemoveBodyAction extends Action {
    final UnitActor unit;

    RemoveBodyAction(UnitActor unit) {
        this.unit = unit;
    }

    @Override
    public boolean act(float delta) {
        // A Box2D body must not be destroyed while the world is locked during a step, so in that
        // case the body is left alone but the actor is still removed.
        if (unit.physics.body != null && unit.battleStage != null && !unit.battleStage.getBox2DManager().getWorld().isLocked()) {
            unit.battleStage.getBox2DManager().getWorld().destroyBody(unit.physics.body);
            unit.physics.body = null;
        }
        unit.remove();
        return true;
    }
}
