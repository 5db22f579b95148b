package com.raldaren.orcania.battle.unit;

import com.b.a.q;
import com.b.a.x;
import com.raldaren.orcania.assets.spine.UnitType;

/**
 * Turns named Spine animation events into gameplay calls on the owning unit.
 */
class AnimationEventHandler implements q {

    final Soldier unit;

    AnimationEventHandler( Soldier unit ) {

        this.unit = unit;
    }

    @Override
    public void a(int trackIndex) {
    }

    @Override
    public void b(int trackIndex) {
    }

    @Override
    public void a(int trackIndex, int loopCount) {
    }

    @Override
    public void a(int trackIndex, x event) {

        // An "Attack" event triggers the melee hit, so damage timing follows the animation.
        if ( event.toString().equals("Attack") ) {
            unit.actor.attackNextTarget();
        }
        else if ( event.toString().equals("Shoot") ) {
            // Mage units pass true to shootAtTarget; all others pass false.
            unit.actor.shootAtTarget(unit.unitType == UnitType.mage);
        }
    }
}
