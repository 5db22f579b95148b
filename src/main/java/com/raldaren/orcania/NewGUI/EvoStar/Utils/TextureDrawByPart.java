/*
 * Draws a percentage-sized slice of a texture region that is anchored to the region's right and
 * bottom edges, so enlarging the slice reveals more of the image. The start and end percentages
 * set the slice's width and height, and position and scale set where and how large it appears. The
 * tint is applied only during this object's own draw call, and the batch's previous color is
 * restored afterwards.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class TextureDrawByPart {
    int startPercentX;
    int startPercentY;
    int endPercentX;
    int endPercentY;
    int srcWidth;
    int srcHeight;
    /**
     * This value and clipSrcHeight are recomputed from the percentages on every draw.
     */
    int clipSrcWidth;
    int clipSrcHeight;
    Vector2 position;
    private float scaleX = 1f;
    private float scaleY = 1f;
    protected Color tintColor = Color.WHITE.cpy();
    TextureRegion tex;

    public TextureDrawByPart(TextureRegion tex) {
        this.tex = tex;
        position = new Vector2(0f, 0f);
        srcWidth = tex.getRegionWidth();
        srcHeight = tex.getRegionHeight();
        startPercentX = 0;
        startPercentY = 0;
        endPercentX = 100;
        endPercentY = 100;
    }

    /**
     * Only the upper bound is clamped, so values below 0 are stored as given.
     */
    public void SetEnd(int x, int y) {
        if (y > 100) {
            y = 100;
        }

        if (x > 100) {
            x = 100;
        }

        endPercentX = x;
        endPercentY = y;
    }

    public void SetStart(int x, int y) {
        startPercentX = x;
        startPercentY = y;
    }

    public void draw(SpriteBatch batch) {
        // Width comes from the gap between start and end, not from their positions: start 20 and
        // end 50 on a 200-pixel region give (30/100)*200 = 60.
        clipSrcWidth = (int)(((float)Math.abs(startPercentX-endPercentX)/(float)100)*srcWidth);
        clipSrcHeight= (int)(((float)Math.abs(startPercentY-endPercentY)/(float)100)*srcHeight);
        // The slice is cut from the far edge, so in the 200-pixel example it spans x 140 to 200,
        // and the y offset likewise takes the bottom rows.
        TextureRegion t = new TextureRegion(this.tex, (this.srcWidth-clipSrcWidth)+0, this.srcHeight-clipSrcHeight+0, clipSrcWidth, clipSrcHeight);
        // Drawn at the set position with the set scale and tint, restoring the batch color after.
        Color previousColor = batch.getColor().cpy();
        batch.setColor(tintColor);
        // The drawn size is the clipped size times the scale, so the image is revealed rather than
        // stretched.
        batch.draw(t, position.x, position.y, clipSrcWidth * scaleX, clipSrcHeight * scaleY);
        batch.setColor(previousColor);
    }

    public int getEndPercentY() {
        return endPercentY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setPosition(float x, float y) {
        this.position.x = x;
        this.position.y = y;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * Set the tint color of this texture part. This color will be apply whenever this texture part
     * is drawn.
     * @param alpha - tint's alpha, from 0 to 1;
     */
    public void setTintColor(float r, float g, float b, float alpha) {
        this.tintColor.set(r, g, b, alpha);
    }
}
