/*
 * A non-interactive glow image that fades in to half alpha, fades out and removes itself. The
 * two-argument constructor uses the source glow with a 0.75 s fade, and the three-argument one
 * uses the target glow with a 1 s fade; the boolean only selects which constructor runs. setupFade
 * sizes the image, makes it transparent and starts the sequence.
 */
package com.raldaren.orcania.match3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.assets.Assets;

public class FadingImage extends Image {
    public FadingImage(float width, float height) {
        super(Assets.Textures.sourceGlow);
        setupFade(width, height, 0.75f);
    }

    public FadingImage(float width, float height, boolean simple) {
        super(Assets.Textures.targetGlow);
        setupFade(width, height, 1f);
    }

    protected Action createFadeAction(float duration) {
        // For d = 0.75 the steps last 0.3 s up, a 0.15 s pause, then 0.3 s down.
        return Actions.sequence(Actions.alpha(0.5f, 0.4f * duration, Interpolation.exp5In),
                                Actions.delay(0.2f * duration, Actions.fadeOut(0.4f * duration, Interpolation.exp5Out)),
                                Actions.removeActor());
    }

    public void setupFade(float width, float height, float duration) {
        setSize(width, height);

        Color startColor = Color.WHITE.cpy();
        startColor.a = 0;
        setColor(startColor);

        addAction(createFadeAction(duration));

        setTouchable(Touchable.disabled);
    }
}
