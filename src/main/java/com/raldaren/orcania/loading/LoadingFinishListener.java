/*
 * Runs once the loading overlay is done: it removes the overlay from the screen and then acts on
 * the screen's restartRequired flag.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;

class LoadingFinishListener implements AfterMethod {

    final LoadingScreen screen;

    LoadingFinishListener(LoadingScreen screen) {
        this.screen = screen;
    }

    // Either opens a fresh loading screen or resumes loading on this one.
    @Override
    public void after() {
        screen.loadingOverlay.remove();
        if (screen.restartRequired) {
            GameHolder.instance.setScreen(new LoadingScreen(GameHolder.instance));
        } else {
            // loadingInProgress is reset before startLoading is called, so that call sees no load
            // in progress.
            screen.loadingInProgress = false;
            screen.startLoading();
        }
    }

}
