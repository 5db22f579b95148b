/*
 * Lays out one chest slot per configured slot count in a single row, then a bottom-aligned buy
 * button; padRight(-5) overlaps neighboring cells by 5 pixels.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.orcania.config.GameConstants;

public class ChestSlots extends Table {

    public ChestSlots() {
        // create chest slots
        for (int i = 0; i < GameConstants.getConstsData().NUM_OF_CHESTS_SLOTS; i++) {
            this.add(new ChestSlot(i)).padRight(-5);
        }
        this.add(new BuyChestButton()).padRight(-5).bottom();
        this.pack();
    }

}
