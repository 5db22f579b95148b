/*
 * Posts a PlaySoundEvent for its sound through EventBus.postOnMainThread when the touch is
 * released, not when it is pressed; a null sound posts nothing.
 */
package com.raldaren.orcania.input.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlaySoundEvent;

public class SoundButtonListener extends ActorGestureListener {
    /**
     * Fixed at construction and may be null.
     */
    private Sounds sound;

    public SoundButtonListener(Sounds _sound) {
        sound = _sound;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (sound != null) EventBus.postOnMainThread(new PlaySoundEvent(sound));
    }
}
