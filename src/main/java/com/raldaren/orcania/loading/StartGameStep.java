/*
 * Final loading step, built without a callback. start marks the step started, tells the loading
 * screen to start loading, and posts StartGameRunnable, wrapped in ActionRunnable, through
 * Gdx.app.postRunnable.
 */
package com.raldaren.orcania.loading;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.localization.LocalizationManager;

class StartGameStep extends LoadingStep {
    final LoadingScreen loader;

    StartGameStep(LoadingScreen loader) {
        super();
        this.loader = loader;
    }

    @Override public void start() {
        super.start();
        loader.startLoading();
        Gdx.app.postRunnable(new ActionRunnable(new StartGameRunnable(this)));

    }

    @Override public String getStepName() {
        return "StartGame";
    }

    @Override public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().STARTING_GAME;
    }
}
