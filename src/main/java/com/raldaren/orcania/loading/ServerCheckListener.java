/*
 * Acts on the server-online check during loading. A true result hands the callback to
 * LoadingScreen.continueLoading instead of finishing the step, while false finishes the step
 * directly. A failed request reports the server-issue texts.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.localization.LocalizationManager;

class ServerCheckListener implements IPeretsActionCompleteListener {
    final LoadingScreen loader;
    final LoadingCallback listener;

    ServerCheckListener(LoadingScreen loader, LoadingCallback listener) {
        this.loader = loader;
        this.listener = listener;
    }

    public void onServerChecked(BooleanResult isServerOnline) {
        // When the server is online, this listener does not call onStepDone itself; the callback
        // is passed on to continueLoading.
        if(isServerOnline.result) {
            loader.continueLoading(listener);
        } else {
            listener.onStepDone();
        }
    }

    /**
     * The detailed copy appends the status code and error message.
     */
    @Override public void onFail(PeretsError error) {
        listener.showError(LocalizationManager.getCurrentData().SERVER_ISSUE + " \n" + LocalizationManager.getCurrentData().WERENT_ABLE,
                LocalizationManager.getCurrentData().SERVER_ISSUE + " \n" + LocalizationManager.getCurrentData().WERENT_ABLE + " " + error.getStatusCode() + " " + error.getMessage());
    }

    @Override public void onComplete(Object o) {
        onServerChecked((BooleanResult) o);
    }
}
