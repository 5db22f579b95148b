package com.raldaren.orcania.fighting.unitart;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;

public class AnimationPresenter {
    public Animation animation;

    /**
     * Wraps the given object; duration and playback are forwarded to it.
     */
    public AnimationPresenter(Animation animation) {
        this.animation = animation;
    }

    public float getDuration() {
        return animation.getDuration();
    }

    public void play(Skeleton target, float delay, float speed, boolean isLooping, float scale) {
        // The only arguments play does not expose are always passed as null and false.
        animation.apply(target, delay, speed, isLooping, null, scale, false, false);
    }
}
