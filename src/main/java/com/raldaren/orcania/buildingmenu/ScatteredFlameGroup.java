/*
 * A buyable item drawn as a big flame with three small flames above it. Each small flame loops
 * through rising, swaying, bursting and reappearing. The group is scaled to 0.8 about its bottom
 * and the label is scaled by 1.2. The flames start hidden with a random scale, position and rise
 * distance, and each waits its index in seconds before its loop begins.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;

import java.util.Random;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class ScatteredFlameGroup extends BuyableGroup{
    /**
     * The number of small flames. Each flame's index also sets its start delay and its x offset.
     */
    private int flameCount = 3;
    private Random random;



    public ScatteredFlameGroup(String name) {
        super(new Image(Assets.textures.flameBig),name);
        setOrigin(Align.bottom);
        // Scaling about the bottom keeps the base in place while the group shrinks.
        setScale(0.8f);

        random = new Random();
        addFlames();
        // 1 - 0.8 + 1 gives 1.2 for the label scale.
        applyScale(1-getScaleX()+1);
    }

    /**
     * One loop runs a 3 s rise by a random distance while swaying 25 right, 50 left and 50 right.
     * It then shows the burst frame for 0.1 s, hides, restores the idle frame, returns to x, y and
     * pauses 0.2 s. randomDuration() is evaluated once, when the action is built, so a flame rises
     * the same distance on every cycle.
     */
    private void animateFlame(final Image flame, final float x, final float y, int delay) {

        flame.addAction(
          sequence(
                  delay(delay),
                  forever(
                          sequence(
                                  visible(true),
                                  parallel(
                                          Actions.moveBy(0, randomDuration(), 3f),
                                          sequence(
                                                  Actions.moveBy(25, 0, 1, Interpolation.pow2),
                                                  Actions.moveBy(-50, 0, 1, Interpolation.pow2),
                                                  Actions.moveBy(50, 0, 1, Interpolation.pow2)
                                          )
                                  ),
                                  new ResetFrameAction(this,flame),
                                  delay(0.1f),
                                  visible(false),
                                  new ShowFrameAction(this,flame),
                                  moveTo(x, y),
                                  delay(0.2f)
                          )
                  )
          )
        );
    }




    private float randomX(float offset){
        // The base x is width*(0.35+offset), so each later flame starts 10% of the width further
        // right.
        return getWidth()*(0.35f+offset) + (random.nextFloat()*((0.55f+offset)-(0.35f+offset)));
    }

    private void addFlames(){
        for(int i=0;i<flameCount;i++){
            Image flame = new Image(Assets.textures.flameIdle);
            flame.setOrigin(Align.center);
            // The scale is between 0.5 and 1.0.
            flame.setScale(randomScale());
            flame.setPosition(randomX(i*0.1f),randomY());

            // The start point is read after setPosition, so every cycle returns the flame to where
            // it first appeared.
            animateFlame(flame,flame.getX(),flame.getY(),i);
            // The flame stays hidden until its loop reaches visible(true).
            flame.setVisible(false);
            addActor(flame);
        }
    }

    private float randomY() {
        // Places the flame near the top of the group, from 82% of the height upward.
        return getHeight()*(0.82f+(random.nextFloat()*0.100000024f));
    }

    private float randomScale(){
        return (random.nextFloat()*0.5f)+0.5f;
    }

    private int randomDuration(){
        // Returns an integer from 150 to 300 inclusive, which is used as the rise distance.
        return (random.nextInt(151))+150;
    }




    @Override
    protected int getSlotCount() {
        // In libGDX the value 10 is Align.topLeft, so the label's top-left corner is placed at the
        // offset point.
        return 10;
    }

    @Override
    protected float getOffsetY() {
        // With x 0, the point sits on the left edge, three fifths of the way up.
        return getHeight()*3/5f;
    }

    @Override
    protected float getOffsetX() {
        return 0;
    }
}
