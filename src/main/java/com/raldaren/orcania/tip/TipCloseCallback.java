/*
 * Click handler for the tip screen's Next button: it clears disposeView so that disposing the
 * screen does not remove the tip widget, then starts a screen transition with no follow-up
 * runnable.
 */
package com.raldaren.orcania.tip;

import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.app.popup.ScreenHelper;

class TipCloseCallback implements AfterMethod {
    final TipScreen screen;


    TipCloseCallback(TipScreen tipScreen) {
        this.screen = tipScreen;
    }

    @Override
    public void after() {
        screen.disposeView = false;
        ScreenHelper.runOnScreenTransition((Runnable) null);
    }
}
