/*
 * Attaches effect actions to any actor, once or wrapped in Actions.forever so it repeats without
 * end, after moving the origin to the center so scaling and rotation pivot there.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class ActorEffects extends Group {

    public static void addOnceAction(Actor actor) {
        actor.setOrigin(Align.center);
        actor.addAction(new SingleEffectAction());
    }

    public static void addLoopingAction(Actor actor) {
        actor.setOrigin(Align.center);
        actor.addAction(Actions.forever(new LoopEffectAction()));
    }
}
