/*
 * A non-touchable scene2d actor that draws one string with a given BitmapFont, wrapped to
 * wrapWidth with the given alignment. The tint supplies the colour. The actor's own colour
 * supplies only alpha, which is multiplied by the parent alpha at draw time. Horizontal placement
 * gets an extra shift from leftX or rightX, depending on alignment.
 */
package com.raldaren.orcania.ui.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class TextLabelActor extends Actor
{
    public String text = "";
    public Color tint;
    public BitmapFont font;
    public int align;
    public float wrapWidth;

    /**
     * The second constructor leaves these at 0, so its labels get no extra horizontal shift.
     */
    public Integer yOffset = 0, baseY = 0, leftX = 0, rightX = 0;

    public TextLabelActor(String text, Color tint, BitmapFont font, int align, boolean fromTop, float wrapWidth, float topY, Integer yOffset, Integer baseY, Integer leftX, Integer rightX)
    {
        this.setHeight(60);
        this.setWidth(2000);

        if (yOffset == null)
        {
            yOffset = 0;
        }

        // When drawing from the top, y is topY minus yOffset, so topY 500 and yOffset 20 gives
        // 480. Otherwise baseY is unboxed, so it must not be null in that case.
        if (fromTop)
        {
            this.setY(topY - yOffset);
        }
        else
        {
            this.setY(baseY);
        }

        this.yOffset = yOffset;
        this.baseY = baseY;
        this.leftX = leftX;
        this.rightX = rightX;

        this.wrapWidth = wrapWidth;
        this.align = align;
        this.text = text;
        // The tint is copied because setColor writes into it, and this keeps the caller's Color
        // unchanged.
        this.tint = new Color(tint);
        this.font = font;
        this.setTouchable(Touchable.disabled);
    }

    public TextLabelActor(String text, Color tint, BitmapFont font, int align, float wrapWidth)
    {
        this.setHeight(60);
        this.setWidth(2000);
        this.wrapWidth = wrapWidth;
        this.align = align;
        this.text = text;
        this.tint = new Color(tint);
        this.font = font;
        this.setTouchable(Touchable.disabled);
    }

    public void setText(String text)
    {
        this.text = text;
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        if (this.text != null)
        {
            // The tint's own alpha is ignored; only the actor alpha times parentAlpha is used.
            this.font.setColor(tint.r, tint.g, tint.b, this.getColor().a * parentAlpha);

            float xOffset = 0;

            // Left-aligned text is shifted right, right-aligned text is shifted left
            if (align == Align.left)
            {
                // For example, a left-aligned label at x 100 with rightX 10 is drawn from x 110.
                xOffset += rightX;
            }
            else if (align == Align.right)
            {
                xOffset -= leftX;
            }

            font.draw(batch, this.text, this.getX() + xOffset, this.getY(), this.wrapWidth, align, true);
            // The font colour is reset to white after drawing so the next use of the same font
            // object does not inherit this tint.
            this.font.setColor(Color.WHITE);
        }
    }

    @Override
    public void setColor(Color color)
    {
        this.tint.set(color);

    }

}
