/*
 * Click handler for the tip screen's Home button: it calls startFakeLevel on the game instance
 * with flags false, false, true and does not use the screen it holds.
 */
package com.raldaren.orcania.tip;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;

class TipHomeCallback implements AfterMethod {
    final TipScreen screen;

    TipHomeCallback(TipScreen tipScreen) {
        this.screen = tipScreen;
    }

    @Override
    public void after() {
        GameHolder.instance.startFakeLevel(false, false, true);
    }
}
