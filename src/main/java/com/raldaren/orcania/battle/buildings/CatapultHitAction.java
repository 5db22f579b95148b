/*
 * First step of a catapult's removal sequence. If the explosion pool has a free effect, it wraps
 * that effect in a new group, centres the group on the catapult and posts the rock-hit sound.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;

class CatapultHitAction extends Action {
   final CatapultBuilding2 catapult;

   CatapultHitAction(CatapultBuilding2 catapult) {
      this.catapult = catapult;
   }

    @Override
    public boolean act(float delta) {
        if (catapult.explosionPool.hasFreeEffect()) {
            Actor actor = catapult.explosionPool.getFreeEffect();
            Group container = new Group();
            // Local coordinates of the catapult, since the group becomes its child.
            container.setPosition(catapult.getWidth() / 2, catapult.getHeight() / 2);
            container.addActor(actor);

            catapult.addActor(container);

            EventBus.postOnMainThread(new PlaySoundEvent(Sounds.catapultRockHit));
        }
        // True in every path, so the step ends after one call even when no explosion was free and
        // no sound played.
        return true;
    }
}
