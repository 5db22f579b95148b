/*
 * Group that draws a nine-patch stretched over its scaled bounds. By default it takes the patch's
 * total size, with its origin at that size's centre.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

/**
 * Group which contains a ninepatch
 */
public class NinePatchContainer extends Group {

    private NinePatchDrawable ninePatchDrawable;

    public NinePatchContainer(NinePatch ninePatch) {
        ninePatchDrawable = new NinePatchDrawable(ninePatch);

        setSize(ninePatch.getTotalWidth(), ninePatch.getTotalHeight());
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public NinePatchContainer(NinePatch ninePatch, float width, float height) {
        this(ninePatch);
        // The origin was set from the patch's natural size in the delegated constructor, so after
        // this resize it stays there rather than at the new centre.
        this.setSize(width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Children are drawn first, so the nine-patch is painted over them.
        super.draw(batch, parentAlpha);

        // Scale enlarges the patch from its bottom-left corner at (x, y); rotation is not applied
        // to it.
        ninePatchDrawable.draw(batch, getX(), getY(), getWidth() * getScaleX(), getHeight() * getScaleY());
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        
        // tint returns a new drawable, so the field is replaced to make the colour take effect on
        // the next draw.
        ninePatchDrawable = ninePatchDrawable.tint(color);
    }
}
