/*
 * Draws a fill bar over a frame over a background image, all centred on the given point. The
 * fill's width is the frame's width times percentage, which is capped at 1. Each render call
 * writes the whole-number percent into the tip text and resizes the fill.
 */
package com.raldaren.orcania.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ButtonFactory;

public class PercentageBar extends AbstractBar
{

    /**
     * Fill the 'bar'.
     */
    public float percentage;

    /**
     * The background part of the bar.
     */
    private ButtonGame backPart = ButtonFactory.createPositionedButtonGame(GameHolder.instance.resourceManager.barBackground, 0, 0, null,null);

    public PercentageBar(float startFilling, float x, float y)
    {
        bar = new ButtonGame(GameHolder.instance.resourceManager.mainFont,
                             GameHolder.instance.resourceManager.skin.getDrawable("yellowBar"), 
                             GameHolder.instance.resourceManager.skin.getDrawable("yellowBar"));
        barFrame = new ButtonGame(GameHolder.instance.resourceManager.mainFont,
                                  GameHolder.instance.resourceManager.skin.getDrawable("blackBar"),
                                  GameHolder.instance.resourceManager.skin.getDrawable("blackBar"));
        this.textTip.setTouchable(Touchable.disabled);
        this.percentage = startFilling;

        backPart.setPosition(x,y,Align.center);
        barFrame.setPosition(x,y,Align.center);

        bar.setPosition(x,y,Align.center);

        // The group takes the background image's size.
        this.setSize(backPart.getWidth(),backPart.getHeight());

        this.addActor(backPart);

        this.addActor(barFrame);

        bar.addActor(textTip);

        this.addActor(bar);

        updatePercentage();
    }

    @Override
    public void render(float deltaTime)
    {
        // The cast truncates, so 0.456 shows as "45%".
        textTip.setText((int)(this.percentage * 100) + "%");
        updatePercentage();
    }

    @Override
    public void updatePercentage()
    {
        // Only values above 1 are capped: 1.3 becomes 1 and the fill matches the frame's width.
        if(percentage>1){percentage=1;}
        bar.setSize(barFrame.getWidth() * (percentage), bar.getHeight());
    }

}
