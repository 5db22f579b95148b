/*
 * Looks up a Color by index in a shared DefaultColorMap; unmapped indexes, such as 7, give
 * Color.WHITE.
 */
package com.raldaren.orcania.colors;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;

public class ColorLookup {
    private static HashMap<Integer, Color> colorsByIndex = new DefaultColorMap();

    public static Color getColor(int index) {
        Color color = colorsByIndex.get(index);
        return color == null ? Color.WHITE : color;
    }
}
