/*
 * Animates a ButtonGame when a touch ends: the button and each of its children shrink and darken,
 * then grow back to their previous color. Only the button's own sequence ends with a
 * ButtonGameRestoreAction, which makes it touchable again. Blocking touch until then keeps a
 * second press from stacking another relative scale step on a running one.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.ButtonGame;

/**
 * Listener to animate the button press
 */
final class ButtonGamePressListener extends ActorGestureListener {
    final ButtonGame button;

    ButtonGamePressListener(ButtonGame button) {
        this.button = button;
    }

    @Override
    public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
        // The int parameter named button hides the field, so the actor is reached through
        // this.button.
        super.touchUp(event, x, y, pointer, button);

        this.button.setTouchable(Touchable.disabled);
        Color color = new Color(this.button.getColor());

        // Each channel drops by 0.25, so a white button (1, 1, 1) goes to (0.75, 0.75, 0.75). The
        // copy taken just before keeps the color to return to.
        Color darkC = new Color(this.button.getColor());
        darkC.r -= 0.25f;
        darkC.g -= 0.25f;
        darkC.b -= 0.25f;

        this.button.addAction(
                Actions.sequence(
                        Actions.parallel(Actions.scaleBy(-0.1f, -0.1f, 0.1f),
                                Actions.color(darkC,0.1f)),
                        Actions.parallel(Actions.scaleBy( 0.1f,  0.1f,  0.1f),
                                Actions.color(color, 0.1f)
                        ),
                        Actions.delay(0.01f),
                        new ButtonGameRestoreAction(this))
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
