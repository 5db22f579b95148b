/*
 * Animates a TextButton when a touch ends, shrinking and darkening it and its children, then
 * restoring size and color over 0.1 seconds per step. Touch is disabled at the start and
 * re-enabled by a TextButtonRestoreAction placed last in the button's own sequence. This means a
 * new press cannot start during the animation.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Listener to animate the button press
 */
final class TextButtonPressListener extends ActorGestureListener {
    final TextButton button;

    TextButtonPressListener(TextButton button) {
        this.button = button;
    }

    @Override
    public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
        // The int parameter button hides the field, hence this.button.
        super.touchUp(event, x, y, pointer, button);

        this.button.setTouchable(Touchable.disabled);
        Color color = new Color(this.button.getColor());

        // Every channel is lowered by 0.25, so a color of (0.5, 0.8, 1) becomes (0.25, 0.55,
        // 0.75).
        Color darkC = new Color(this.button.getColor());
        darkC.r -= 0.25f;
        darkC.g -= 0.25f;
        darkC.b -= 0.25f;

        // Unlike the ButtonGame listener, no delay comes before the restore action. Touch
        // therefore returns as soon as the scale-up ends, about 0.2 seconds after release.
        this.button.addAction(
        Actions.sequence(
                Actions.parallel(Actions.scaleBy(-0.1f, -0.1f, 0.1f),
                Actions.color(darkC,0.1f)),
                Actions.parallel(Actions.scaleBy( 0.1f,  0.1f,  0.1f),
                Actions.color(color, 0.1f)
                ),
                new TextButtonRestoreAction(this))
        );

        for(Actor a: this.button.getChildren()){

            Color childColor = new Color(a.getColor());

            Color childDarkC = new Color(a.getColor());
            childDarkC.r -= 0.25f;
            childDarkC.g -= 0.25f;
            childDarkC.b -= 0.25f;

            a.addAction(

                    Actions.sequence(
                            Actions.parallel(Actions.scaleBy(-0.1f, -0.1f, 0.1f),
                                    Actions.color(childDarkC,0.1f)),
                            Actions.parallel(Actions.scaleBy( 0.1f,  0.1f,  0.1f),
                                    Actions.color(childColor, 0.1f)
                            ))
            );
        }
    }

}
