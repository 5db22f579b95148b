/*
 * On touch-down, marks its target as ActorInteractions.lastActor and plays the fade pulse on it.
 */
package com.raldaren.orcania.dragging;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class FadePulseListener extends ActorGestureListener {
    final Actor target;

    FadePulseListener(Actor target) {
        super();
        this.target = target;
    }

    @Override
    public void touchDown(InputEvent _event, float x, float y, int point, int button) {
        super.touchDown(_event, x, y, point, button);
        // Set first, so the pulse and any later reader of lastActor both see the touched actor.
        ActorInteractions.lastActor = target;
        ActorInteractions.playFadePulse(ActorInteractions.lastActor);
    }
}
