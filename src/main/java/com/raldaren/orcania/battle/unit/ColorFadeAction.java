/*
 * A timed action that leaves the soldier's colour alone while it runs and restores currentColor to
 * defaultColor when its duration ends; flashColor uses it to end a tint.
 */
package com.raldaren.orcania.battle.unit;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

class ColorFadeAction extends TemporalAction {
    final Soldier soldier;

    ColorFadeAction(Soldier soldier, float duration) {
        super(duration);
        this.soldier = soldier;
    }

    @Override
    protected void update(float percent) {
    }

    @Override
    protected void end() {
        super.end();
        soldier.currentColor.set(soldier.defaultColor);
    }
}
