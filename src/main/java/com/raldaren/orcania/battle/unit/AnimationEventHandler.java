/*
 * Listens to Spine animation events for one Soldier and turns named keyframe events into combat
 * actions: an "Attack" event makes its actor hit the next target, and a "Shoot" event fires a
 * projectile.
 */
package com.raldaren.orcania.battle.unit;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Event;
import com.raldaren.orcania.assets.spine.UnitType;

class AnimationEventHandler extends AnimationStateAdapter {

    final Soldier unit;

    AnimationEventHandler( Soldier unit ) {

        this.unit = unit;
    }

    @Override
    public void event(TrackEntry entry, Event event) {

        // Events are matched by their string form, and any other event name is ignored.
        if ( event.toString().equals("Attack") ) {
            unit.actor.attackNextTarget();
        }
        else if ( event.toString().equals("Shoot") ) {
            // Mage units pass true to fireProjectile; all others pass false.
            unit.actor.fireProjectile(unit.unitType == UnitType.mage);
        }
    }
}
