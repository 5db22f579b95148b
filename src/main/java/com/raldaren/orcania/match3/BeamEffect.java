/*
 * Draws a beam image stretched between two points and fades it out. The constructor fixes the
 * width at 20 and calls placeBetween, which sets the height to the distance and rotates the beam
 * to run from src to target. Transform is enabled so the rotation is applied when drawing.
 * fadeOutAndRemove starts the beam invisible and runs the fade sequence, after which the actor
 * removes itself.
 */
package com.raldaren.orcania.match3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;

public class BeamEffect extends Container<Image> {
    private BeamEffect(Vector2 src, Vector2 target) {
        super(new Image(Assets.Textures.beam));

        fill();
        setOrigin(Align.center);
        setWidth(20);
        placeBetween(src, target);
        setTransform(true);
    }

    public static BeamEffect create(Vector2 src, Vector2 target) {
        return new BeamEffect(src, target);
    }

    /**
     * With duration d, alpha rises to 0.5 over 0.4d with exp5In, then after a 0.2d pause fades to
     * 0 over 0.4d with exp5Out, then the actor is removed. With d = 1 that is 0.4 s, 0.2 s and 0.4
     * s.
     */
    protected Action createFadeAction(float duration) {
        return Actions.sequence(Actions.alpha(0.5f, 0.4f * duration, Interpolation.exp5In),
                                Actions.delay(0.2f * duration, Actions.fadeOut(0.4f * duration, Interpolation.exp5Out)),
                                Actions.removeActor());
    }

    public void fadeOutAndRemove() {
        Color startColor = Color.WHITE.cpy();
        startColor.a = 0;
        setColor(startColor);

        addAction(createFadeAction(1f));

        // Disabling touch keeps the beam from catching input aimed at actors beneath it.
        setTouchable(Touchable.disabled);
    }

    // Stretch to the distance between two points and rotate to point from src to target.
    public void placeBetween(Vector2 src, Vector2 target) {
        setHeight(src.dst(target));

        Vector2 direction = target.cpy().sub(src);
        // Vector2.angle is in degrees counterclockwise from +x; subtracting 90 turns the height
        // axis toward the target. For example, a target straight to the right gives 0 - 90 = -90.
        setRotation(direction.angle() - 90f);

        setPosition(src.x, src.y, Align.bottom);
    }
}
