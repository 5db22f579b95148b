/*
 * Plays a looping TextureRegion animation as a scene2d Image by swapping the drawable's region
 * each frame, using time accumulated in act.
 */
package com.raldaren.orcania.NewGUI.Animations;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A class used to display image animations
 */
public class AnimatedImage extends Image
{
    protected Animation<TextureRegion> animation = null;
    protected float stateTime = 0;

    public AnimatedImage(Animation<TextureRegion> anim)
    {
        super(anim.getKeyFrame(0));
        animation = anim;
    }

    @Override
    public void act(float delta)
    {
        Drawable d = this.getDrawable();

        // Time only advances while the drawable is a TextureRegionDrawable, which
        // Image(TextureRegion) creates; setting another drawable type freezes playback.
        if(d instanceof TextureRegionDrawable && this.animation != null)
        {
            ((TextureRegionDrawable)(d)).setRegion(this.animation.getKeyFrame((this.stateTime += delta), true));
        }

        super.act(delta);
    }
}
