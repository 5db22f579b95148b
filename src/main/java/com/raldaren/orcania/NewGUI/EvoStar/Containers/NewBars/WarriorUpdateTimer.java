/*
 * A time bar in warrior textures with a skull image placed just past its top-right corner. Its
 * filling and countdown are the same as in UpgradeTimeBar.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.Assets;

/**
 * Warrior update timer
 */
public class WarriorUpdateTimer extends UpgradeTimeBar{

    private Image skull;

    public WarriorUpdateTimer(long startTime, long endTime) {
        super(
                Assets.Textures.warriorBarBackground,
                Assets.Textures.warriorBarFill,
                Assets.Textures.warriorBarCap,
                startTime,
                endTime);

        skull = new Image(GameHolder.instance.resourceManager.skullIcon);
        // Puts the skull's top-right corner 5 units past the bar's right and top edges, using the
        // size the bar has after the parent constructor runs.
        skull.setPosition(getWidth() + 5, getHeight() + 5, Align.topRight);
        addActor(skull);

    }
}
