package com.raldaren.orcania.fighting.unitart;

import com.b.a.ab;

public class AnimationPresenter {
    public com.b.a.a_2 skeleton;

    /**
     * Wraps the given object; duration and playback are forwarded to it.
     */
    public AnimationPresenter(com.b.a.a_2 animation) {
        skeleton = animation;
    }

    public float getDuration() {
        return skeleton.a();
    }

    public void play(ab target, float delay, float speed, boolean isLooping, float scale) {
        // The only argument play does not expose is always passed as null.
        skeleton.a(target, delay, speed, isLooping, null, scale);
    }
}
