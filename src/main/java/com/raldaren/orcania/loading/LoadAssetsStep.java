/*
 * Loading step that polls the asset loader's progress. start checks it once and each update checks
 * it again, and the step finishes when progress reaches exactly 1.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.logging.Logger;

class LoadAssetsStep extends LoadingStep {
    final LoadingScreen loader;

    LoadAssetsStep(LoadingScreen loader, LoadingCallback listener, boolean silent) {
        super(listener,silent);
        this.loader = loader;
    }
    /**
     * Last asset progress read, from 0 to 1; getProgress reports it in place of the base class's
     * -1.
     */
    float progress = 0;


    @Override public void start() {
        super.start();
        Logger.logMessage(LoadingScreen.TAG,"Load " + getLoadingMessage());
        progress = loader.assets.getProgress();
        if(progress == 1) {
            onStepDone();
        }
    }

    @Override public void update() {
        super.update();
        Logger.logMessage(LoadingScreen.TAG, "KeepLoading " + getLoadingMessage());
        progress = loader.assets.getProgress();
        if(progress == 1) {
            onStepDone();
        }
    }

    @Override public String getLoadingMessage() {
        // Shows the percentage with two decimals; for example, 0.4567 becomes 45.67%.
        return String.format("%.2f",progress * 100) + "%";
    }

    @Override public String getStepName() {
        return "LoadAssets";
    }

    @Override public float getProgress() {
        return progress;
    }

}
