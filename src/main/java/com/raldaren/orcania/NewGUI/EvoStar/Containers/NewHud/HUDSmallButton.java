/*
 * Shows a nine-patch as an image whose size is set to 70 by 70 units at construction; callers may
 * resize it later.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class HUDSmallButton extends Image {

    private float WIDTH = 70f, HEIGHT = 70f;

    public HUDSmallButton(NinePatch patch) {
        super(patch);
        setSize(WIDTH, HEIGHT);
    }

}
