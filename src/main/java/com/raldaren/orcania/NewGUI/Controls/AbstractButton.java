/*
 * A scene2d Button with two set-ups. The first centres the scale origin and turns on transforms.
 * The second attaches an optional click sound and an optional gesture listener. It also adds a
 * per-frame action that halves the button's scale while it is pressed and restores it otherwise.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.NewGUI.Controls.Helpers.EButtonClickAnimation;
import com.raldaren.orcania.input.listeners.SoundButtonListener;

public class AbstractButton extends Button {
    public AbstractButton(Drawable drawable) {
        super(drawable);
        // The origin is taken from the drawable-sized bounds, so scaling happens around the
        // centre.
        this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);
        setTransform(true);
    }

    public AbstractButton(Drawable drawable, EButtonClickAnimation eButtonClickAnimation, Sounds sounds, ActorGestureListener actorGestureListener) {
        super(drawable);

        if (sounds != null) {
            this.addListener(new SoundButtonListener(sounds));
        }

        if (actorGestureListener != null) {
            this.addListener(actorGestureListener);
        }

        // act returns false, so the action never finishes and runs every frame for the button's
        // lifetime.
        this.addAction(new Action() {
            @Override
            public boolean act (float delta){
                if (AbstractButton.this.isPressed()) {
                    AbstractButton.this.setScale(0.5f);
                } else {
                    AbstractButton.this.setScale(1.0f);
                }
                return false;
            }
        });
    }
}
