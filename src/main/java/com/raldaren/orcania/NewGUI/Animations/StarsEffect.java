/*
 * Spawns 13 glitter stars along a platform when startEffect is called. Each star spins and moves
 * vertically from startY to finalY. Stars start with staggered delays, fade out during the second
 * half of their travel, and then remove themselves. The constructor only stores the geometry, so
 * nothing appears until startEffect runs, and every call adds another 13 stars.
 */
package com.raldaren.orcania.NewGUI.Animations;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.assets.Assets;

import java.util.Random;

public class StarsEffect extends Group {
    private final int NUM_OF_ITEMS = 13;
    private final float startX;
    private final float startY;
    private final float platformSize;
    private Random randnum;
    private float finalY;

    public StarsEffect(float startX, float startY, float platformSize, float finalY) {
        this.startX = startX;
        this.startY = startY;
        this.platformSize = platformSize;
        this.randnum = new Random();
        this.finalY = finalY;
    }

    public void startEffect() {

    	//region star drops effect
    	final TextureRegion region = new TextureRegion(Assets.Textures.glitter);
        
        // Builds a one-frame animation, so AnimatedImage shows the glitter texture unchanged.
        Animation flyupAnim = new Animation(1f, region);


        for (int i = 0; i < NUM_OF_ITEMS; i++) {



            final AnimatedImage fly = new AnimatedImage(flyupAnim);
            // The x position lies in [startX, startX + platformSize - 30). For example, startX 100
            // and platformSize 230 give x in [100, 300).
            float position = startX + (platformSize - 30f) * randnum.nextFloat();
            fly.setPosition(position, startY);
            fly.setOrigin(Align.center);

            fly.setScale(1.5f + 0.25f * randnum.nextFloat());
            // The two steps leave duration in [0, 1) seconds.
            float duration = 0.5f + 1 * randnum.nextFloat();
            duration = duration-0.5f;
            fly.addAction(Actions.forever(Actions.rotateBy(360f, CalcHelper.randomInt(1,5)/10)));
            // The start delay is random × i / 13, so star 0 starts at once and later stars can
            // wait up to almost a second. A star begins fading halfway through its travel, and the
            // fade takes between 0 and duration/2. For example, a duration of 0.8 fades from 0.4s
            // for up to 0.4s.
            fly.addAction(Actions.sequence(Actions.fadeOut(0.0f),Actions.delay(randnum.nextFloat() * i / NUM_OF_ITEMS),
                    Actions.fadeIn(0.0f),
                    Actions.parallel(Actions.moveTo(position, finalY, duration),
                            Actions.sequence(Actions.delay(duration/2), Actions.fadeOut(duration/2-(duration/2 * randnum.nextFloat())))),
                    Actions.removeActor(), new Action() {
                        @Override
                        public boolean act(float delta) {                        	
                            if (region != null && region.getTexture() != null) {
                                region.getTexture().dispose();
                            }
                            return true;
                        }
                    }));

            this.addActor(fly);
        }

         //endregion
    }
}
