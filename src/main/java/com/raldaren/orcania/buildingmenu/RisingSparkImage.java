/*
 * A spark image that flickers between two flame frames and, in a repeating cycle, appears, drifts
 * sideways while bobbing, then hides and jumps back to its start. The constructor attaches both
 * loops and they run independently. The image starts hidden, and only the rising loop's
 * visible(true) shows it.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.assets.Assets;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class RisingSparkImage extends Image {

    public RisingSparkImage(float scale, float riseSpeed, float interval, float x, float y) {
        super(Assets.textures.sparkFlame2);
        this.setScale(scale);
        this.rotateBy(-25f);
        // The size is multiplied by scale on top of setScale, so a scale of 0.6 draws the texture
        // at 0.36 of its size.
        this.setSize(getWidth()*scale,getHeight()*scale);
        this.setPosition(x, y);

        // riseSpeed is used as the horizontal drift distance of each cycle.
        this.startRising(riseSpeed, x, y);
        startFlicker(interval);
        setVisible(false);
    }

    private void startFlicker(float interval) {
        // The first frame switch waits interval seconds, then the frames swap every 0.2 s forever.
        addAction(sequence(delay(interval),forever(sequence(new FrameOneAction(this),delay(0.2f),
                new FrameTwoAction(this),delay(0.2f)))));
    }


    private void startRising(float risingMag, float x, float y) {

        // Each cycle lasts 13 s: 10 s hidden, then 3 s drifting 1.1 times risingMag to the right
        // while the vertical moves cancel (+25, -50, +25). With risingMag 20 the spark drifts 22
        // units. moveTo(x, y) then returns it to the start, so the drift does not build up over
        // cycles.
        addAction(
                forever(
                        sequence(
                                delay(10),
                                visible(true),
                                parallel(
                                        Actions.moveBy(risingMag+(0.1f*risingMag),0,3f),
                                        sequence(
                                                Actions.moveBy(0, 25, 1, Interpolation.pow2),
                                                Actions.moveBy(0, -50, 1, Interpolation.pow2),
                                                Actions.moveBy(0, 25, 1, Interpolation.pow2)
                                        )
                                ),
                                visible(false),
                                moveTo(x, y)
                        )
                )
        );
    }

}
