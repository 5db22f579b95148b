/*
 * Makes actors draggable and pulse on touch: register strips every existing listener from each
 * actor and attaches a DragMoveListener and a FadePulseListener. lastActor holds the latest
 * registered or touched actor, and trackedActors lists each registered actor once.
 */
package com.raldaren.orcania.dragging;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

public class ActorInteractions {

    public static Actor lastActor = null;
    private static ArrayList<Actor> trackedActors = new ArrayList<>();

    public static void register(Actor... actors) {
        for (Actor actor : actors) {
            installListeners(actor);
            // After the loop, lastActor is the final argument.
            lastActor = actor;
            if (!trackedActors.contains(actor)) {
                trackedActors.add(actor);
            }
        }
    }

    private static void installListeners(Actor actor) {
        // Removes while iterating a copy of the actor's listener array, so every listener is
        // really cleared.
        for (EventListener eventListener : actor.getListeners().toArray(EventListener.class)) {
            actor.removeListener(eventListener);
        }
        actor.addListener(new DragMoveListener(actor));
        actor.addListener(new FadePulseListener(actor));
    }

    static void playFadePulse(Actor actor) {
        // Fades out and then back in, 0.2 seconds each, 0.4 seconds in total.
        float fadeTime = 0.2f;
        actor.addAction(Actions.sequence(Actions.fadeOut(fadeTime), Actions.fadeIn(fadeTime)));
    }
}
