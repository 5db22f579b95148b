/*
 * Builds a filled w by h RGBA8888 Pixmap, optionally with a black border; the caller owns the
 * returned Pixmap and must dispose it.
 */
package com.raldaren.orcania.debug;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

public class RectPixmapFactory {

    private static int width = 0;
    private static int height = 0;
    private static Color fillColor = null;


    public static Pixmap createBox(int w, int h, Color color, boolean outlined){return buildBox(w, h, color, outlined);}

    private static Pixmap buildBox(int w, int h, Color color, boolean outline) {

        // Stores w and h in static fields, which the fill and border calls below read.
        initPixmap(w, h, color);

        Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fillRectangle(0, 0, width, height);
        if (outline) {
            pixmap.setColor(Color.BLACK);
        }
        // Runs in both cases, so without an outline the border is drawn in the fill color.
        pixmap.drawRectangle(0, 0, width, height);

        return pixmap;
    }

    private static void initPixmap(int w, int h, Color c) {
        width = w;
        height = h;
        fillColor = c;
    }
}
