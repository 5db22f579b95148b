/*
 * On touch-down, posts an AnalyticsEvent through EventBus.postOnMainThread carrying the name of
 * the actor this listener is attached to; unnamed actors post nothing.
 */
package com.raldaren.orcania.input.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;

public class NamedActorTapListener extends ActorGestureListener {
    @Override
    public void touchDown(InputEvent _event, float x, float y, int pointer, int button) {
        if (_event.getListenerActor().getName() != null) EventBus.postOnMainThread(new AnalyticsEvent(_event.getListenerActor().getName()));
    }
}
