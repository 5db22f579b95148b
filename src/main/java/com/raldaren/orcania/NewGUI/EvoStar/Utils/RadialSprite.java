/*
 * A drawable that renders a texture region as a fan of up to eight triangles around the region's
 * centre. Each triangle's outer points are placed on the region's border. They are found by
 * scaling a direction vector until its larger component reaches 1. Texture coordinates are
 * interpolated the same way as the positions. One vertex buffer is reused across triangles and
 * draw calls.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * Draws a region only over an arc swept clockwise from the top, like a progress ring. setAngle(a)
 * leaves out the first a degrees and shows the rest, so an angle of 0 or 360 shows the whole region.
 */
public class RadialSprite extends BaseDrawable {
    private final TextureRegion region;
    private float angle;
    /**
     * Holds four vertices of five floats each: x, y, packed colour, u and v.
     */
    private final float[] vertices = new float[20];

    public RadialSprite(TextureRegion region) {
        this.region = region;
        setMinWidth(region.getRegionWidth());
        setMinHeight(region.getRegionHeight());
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        // The angle is normalised into 0 to 360 first. An angle of 90 leaves a sweep of 270; -90
        // normalises to 270 and leaves 90; 0 and 360 both leave the full 360.
        float sweep = 360 - ((angle % 360) + 360) % 360;
        // Every vertex takes the batch's packed colour, so a colour set on the batch tints the
        // ring.
        float color = batch.getPackedColor();
        // One triangle per eighth of the turn, so each one ends on a single edge of the region; a
        // triangle is drawn as a quad whose last corner repeats its third.
        for (float from = 0; from < sweep; from += 45) {
            // The normalised point (0, 0) is the region's centre, which every triangle shares.
            setVertex(0, x, y, width, height, 0, 0, color);
            setEdgeVertex(1, x, y, width, height, from, color);
            // Math.min clips the last triangle so it ends exactly at the end of the sweep.
            setEdgeVertex(2, x, y, width, height, Math.min(from + 45, sweep), color);
            // Copies the third vertex (floats 10 to 14) into the fourth slot (15 to 19), which
            // turns the quad into a triangle.
            System.arraycopy(vertices, 10, vertices, 15, 5);
            batch.draw(region.getTexture(), vertices, 0, 20);
        }
    }

    /** The point where the ray at the given clockwise angle from the top leaves the region. */
    private void setEdgeVertex(int index, float x, float y, float width, float height, float degrees, float color) {
        // Sine goes to x and cosine to y, so 0 degrees points up and angles grow clockwise.
        float dx = MathUtils.sinDeg(degrees);
        float dy = MathUtils.cosDeg(degrees);
        float scale = Math.max(Math.abs(dx), Math.abs(dy));
        // At 45 degrees both components are about 0.707, so the point becomes (1, 1), the
        // top-right corner. At 90 degrees it becomes (1, 0), the middle of the right edge.
        setVertex(index, x, y, width, height, dx / scale, dy / scale, color);
    }

    /** nx and ny run from -1 to 1 across the region, 0 being its centre. */
    private void setVertex(int index, float x, float y, float width, float height, float nx, float ny, float color) {
        // Maps -1 to 1 onto a fraction from 0 to 1 of the width and the height.
        float fx = (nx + 1) / 2;
        float fy = (ny + 1) / 2;
        int i = index * 5;
        vertices[i] = x + fx * width;
        vertices[i + 1] = y + fy * height;
        vertices[i + 2] = color;
        vertices[i + 3] = region.getU() + fx * (region.getU2() - region.getU());
        // v runs from V2 at the bottom to V at the top, because a region's V is its top edge.
        vertices[i + 4] = region.getV2() + fy * (region.getV() - region.getV2());
    }
}
