/*
 * Moves an actor along an inward spiral around a fixed center as a scene2d action. Each frame the
 * angle advances by a growing step, so the spin speeds up, while the radius shrinks by 100 units
 * per second.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class ActionSpiralMovement extends Action {
    private float PI = 3.14f;
    private float centerX;
    private float centerY;
    private float startAngle;
    private float radius;
    private Actor actor;
    private float time;

    public ActionSpiralMovement(Actor actor, float centerX, float centerY, float radius, float startAngle) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.startAngle = startAngle;
        this.radius = radius;
        this.actor = actor;
    }

    @Override public boolean act(float delta) {

        // The action finishes once radius is 1 or less. The frame that crosses that limit still
        // moves the actor, so completion is reported on the next call. For example, a radius of
        // 200 takes about 2 seconds.
        boolean res = (radius>1)?false:true;

        if (!res) {
            time += delta / 3f;
            startAngle += time * 30;
            radius -= (delta * 100);

            // An angle of 0 places the actor straight above the center.
            actor.setPosition(centerX + (float) (radius * Math.sin(-startAngle * PI / 180)),
                    centerY + (float) (radius * Math.cos(-startAngle * PI / 180)), Align.center);
        }

        return res;
    }


}
