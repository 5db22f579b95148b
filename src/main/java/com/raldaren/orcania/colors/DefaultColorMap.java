/*
 * Index-to-color table for ColorLookup, preloaded with 0 white, 1 green and 2 red.
 */
package com.raldaren.orcania.colors;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;

final class DefaultColorMap extends HashMap<Integer, Color> {
    DefaultColorMap() {
        super();
        put(0, Color.WHITE);
        put(1, Color.GREEN);
        put(2, Color.RED);
    }
}
