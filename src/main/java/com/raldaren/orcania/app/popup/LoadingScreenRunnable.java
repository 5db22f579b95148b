/*
 * Runnable that replaces the game's current screen with a new LoadingScreen built on the
 * GameHolder instance.
 */
package com.raldaren.orcania.app.popup;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.loading.LoadingScreen;

final class LoadingScreenRunnable implements Runnable {

    @Override
    public void run() {
        GameHolder.instance.setScreen(new LoadingScreen(GameHolder.instance));
    }
}
