/*
 * Loading step that makes sure collectibles data is available. When a cached list exists for the
 * stored language, it sends the cached version and localization version to Perets and lets
 * CollectiblesSyncCallback either finish the step or run a sync. Otherwise it goes straight to
 * LoadingScreen.syncCollectibles. This step is both the owner and the target of the callback, so
 * every path completes this step.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.storage.PreferencesStore;

class CollectiblesSyncStep extends RetryingHandler {

    final LoadingScreen screen;

    CollectiblesSyncStep(final LoadingScreen screen, final int retriesCount) {
        super(retriesCount);
        this.screen = screen;
    }

    @Override
    public void start() {
        try {
            super.start();

            Logger.logMessage(LoadingScreen.TAG, "Load " + getLoadingMessage());


            // Cached collectibles are only version-checked when they match the stored language.
            if (Perets.isCollectiblesDataExists() && LocalizationManager.getData().currLang.equals(PreferencesStore.getString("sp_lng"))) {
                // An empty stored language is sent as "en", while "fr" stays "fr". Because the
                // branch needs currLang to equal the stored value, the "en" substitute is used
                // only when currLang is itself empty.
                Perets.checkCollectiblesVersion(Perets.StaticCollectiblesListData.result.version,
                        Perets.StaticCollectiblesListData.result.localizationVersion,
                        PreferencesStore.getString("sp_lng").isEmpty() ? "en" :PreferencesStore.getString("sp_lng"),
                        new LoadingActionListener<BooleanResult>(new CollectiblesSyncCallback(this, this)));
            } else {
                screen.syncCollectibles(this);
            }

        } catch (Throwable error) {
            showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(error));
        }
    }

    @Override
    public String getLoadingMessage() {
        return LocalizationManager.getCurrentData().LOADING_COLLECTIBLES;
    }

    @Override
    public String getStepName() {
        return "CollectiblesSyncData";
    }
}
