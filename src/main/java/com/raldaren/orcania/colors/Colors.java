/*
 * Shared palette of Color constants; the fields are final, but each Color stays mutable, so
 * changing one changes it for every user.
 */
package com.raldaren.orcania.colors;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.config.GameConstants;

public class Colors {
    public static final Color GOLD = new Color(0.98f, 0.784f, 0.176f, 1f);
    public static final Color TEAL = new Color(0.25f, 0.6f, 0.7f, 1f);
    /**
     * Green is 178/255, about 0.698.
     */
    public static final Color SKY_BLUE = new Color(0.4f, 178f / 255f, 1f, 1f);
    public static final Color INDIGO = new Color(0.25f, 0.2f, 1f, 1f);
    public static final Color AMBER = new Color(1f, 0.74f, 0.28f, 1f);
    /**
     * White with zero alpha, so it is fully transparent.
     */
    public static final Color CLEAR_WHITE = new Color(1, 1, 1, 0);
    /**
     * The translucent variants copy the RGB of a libGDX built-in color when the class loads and
     * use alpha 0.7; SHADOW and BLACK_STRONG do the same with black at 0.35 and 0.8.
     */
    public static final Color PURPLE_TRANSLUCENT = new Color(Color.PURPLE.r, Color.PURPLE.g, Color.PURPLE.b, 0.7f);
    public static final Color YELLOW_TRANSLUCENT = new Color(Color.YELLOW.r, Color.YELLOW.g, Color.YELLOW.b, 0.7f);
    public static final Color GREEN_TRANSLUCENT = new Color(Color.GREEN.r, Color.GREEN.g, Color.GREEN.b, 0.7f);
    public static final Color RED_TRANSLUCENT = new Color(Color.RED.r, Color.RED.g, Color.RED.b, 0.7f);
    public static final Color SHADOW = new Color(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, 0.35f);
    public static final Color BLACK_STRONG = new Color(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, 0.8f);
    public static final Color DARK_GRAY = new Color(0.2f, 0.2f, 0.2f, 1f);
    public static final Color MAGENTA = new Color(0.8f, 0f, 0.8f, 1f);
    /**
     * Same object as GameConstants.colorPanelDark, not a copy.
     */
    public static final Color BASE = GameConstants.colorPanelDark;
    public static final Color CREAM = new Color(241 / 255f, 239 / 255f, 209 / 255f, 1);
}
