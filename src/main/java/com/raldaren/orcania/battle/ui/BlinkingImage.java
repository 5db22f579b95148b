/*
 * Plays an electric effect that cycles through texture regions 1 to 3 and then hides, repeating
 * for as long as the image is on stage. The constructor attaches one forever/sequence action, and
 * its FrameAction steps call advanceFrame, which advances the frame counter and swaps the
 * drawable.
 */
package com.raldaren.orcania.battle.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.fight.calc.CalcHelper;

public class BlinkingImage extends Image
{

    private int frame;

    public BlinkingImage()
    {
        super(TextureCache.getElectricEffectRegion(1));
        frame = 1;

        // Each loop sets alpha to 1, runs three frame steps 0.06 s apart, then sets alpha to 0 and
        // waits 1 s, so one cycle lasts about 0.06 × 3 + 1.0 = 1.18 s.
        Action action = Actions.forever(
                Actions.sequence(
                        Actions.alpha(1),
                        Actions.delay(0.06f),
                        createFrameAction(),
                        Actions.delay(0.06f),
                        createFrameAction(),
                        Actions.delay(0.06f),
                        createFrameAction(),
                        Actions.alpha(0),
                        Actions.delay(1.f))
        );

        this.addAction(action);
    }

    private Action createFrameAction()
    {
        return new FrameAction(this);
    }

    /**
     * The frame wraps 3 → 0 → 1 before drawing, so the visible order is 1, 2, 3, 1, … Starting
     * from 1, the first call shows 2 and the third call shows 1 again. Alpha is then set to a
     * random value in 0.95–1.0 to make the effect flicker.
     */
    void advanceFrame()
    {
        if(frame >= 3)
        {
            frame = 0;
        }

        frame++;

        setDrawable(new TextureRegionDrawable(TextureCache.getElectricEffectRegion(frame)));
        getColor().a = CalcHelper.randomBetween(0.95f, 1.0f);
    }
}
