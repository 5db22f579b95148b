/*
 * Turns the result of a collectibles request into a loading-step outcome: success tells the
 * callback the step is done, and failure asks it to show a localized connection error.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Proxy for load collectibles action complete
 */
class CollectiblesFetchListener implements IPeretsActionCompleteListener
{
    final LoadingScreen      owner;
    final LoadingCallback callback;

    CollectiblesFetchListener (LoadingScreen owner, LoadingCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Called when collectibles data are obtained from server
     */
    public void onDataLoaded (String data)
    {
        // The received text is not kept here; success only advances the step.
        callback.onStepDone();
    }

    @Override
    public void onComplete (Object data)
    {
        this.onDataLoaded((String)data);
    }

    @Override
    public void onFail (PeretsError data)
    {
        // The second text repeats the first and adds the status code and message; e.g. status 503
        // with message "Timeout" makes it end in " 503 Timeout".
        callback.showError("Couldnt get Collectibles data\n " + LocalizationManager.getCurrentData().CHECK_CONN_2, "Couldnt get Collectibles data\n " + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + data.getStatusCode() + " " + data.getMessage());
    }
}
