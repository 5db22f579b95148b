/*
 * Spawns one explosion for a lightning strike. If the lightning's explosion pool has a free
 * effect, that effect is wrapped in a new Group, placed bottom-aligned at the body position
 * converted with BitFlags.toPercent, and added to the lightning actor.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.util.BitFlags;

class EffectSpawnAction extends Action {

    /** The lightning. */
    final LightningAttack lightning;

    /**
     * Instantiates a new effect spawn action.
     *
     * @param lightning the lightning
     */
    EffectSpawnAction(LightningAttack lightning) {
        this.lightning = lightning;
    }

    @Override
    public boolean act(float delta) {

        if (lightning.explosionPool.hasFreeEffect()) {
            Actor effect = lightning.explosionPool.getFreeEffect();

            Group group = new Group();
            Vector2 position = lightning.body.getPosition();
            float x = BitFlags.toPercent(position.x);
            float y = BitFlags.toPercent(position.y);
            group.setPosition(x, y, Align.bottom);
            group.addActor(effect);
            lightning.addActor(group);
        }

        // Returns true whether or not an effect was free, so the action ends after its first act.
        return true;
    }
}
