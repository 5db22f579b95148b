/*
 * A scene2d Group whose static overlay fields are set only by their initializers; the constructor
 * and act defer to Group, and logCategory has an empty body.
 */
package com.raldaren.orcania.debug;

import com.badlogic.gdx.scenes.scene2d.Group;

public class DebugOverlay extends Group {
    private static long startTime = 0;
    private static int frameCount = 0;
    private static float opacity = 0;
    private static float speed = 0;
    private static boolean visible = false;
    private static boolean paused = false;
    private static DebugMode mode = DebugMode.CHEATS;

    public DebugOverlay() {
        super();
    }

    public static void logCategory(String categoryName, DebugCategory category) {

    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
