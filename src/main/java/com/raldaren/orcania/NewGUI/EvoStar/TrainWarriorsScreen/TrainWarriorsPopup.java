/*
 * A focus container built on an empty Image whose base is tinted white; it adds nothing else.
 */
package com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FocusContainer;

public class TrainWarriorsPopup extends FocusContainer {

    public TrainWarriorsPopup() {
        super(new Image());
        base.setColor(Color.WHITE);
    }
}
