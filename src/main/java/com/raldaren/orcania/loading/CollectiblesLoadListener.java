/*
 * Converts a collectibles load result into step progress for the given callback, completing the
 * step on success and reporting a localized connection error on failure.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Proxy for load collectibles action complete
 */
class CollectiblesLoadListener implements IPeretsActionCompleteListener
{
    final LoadingScreen      owner;
    final LoadingCallback callback;

    CollectiblesLoadListener (LoadingScreen owner, LoadingCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Called when collectibles data are obtained from server
     */
    public void onDataLoaded (String data)
    {
        callback.onStepDone();
    }

    @Override
    public void onComplete (Object data)
    {
        // The payload must be a String or null; any other type makes this cast throw
        // ClassCastException before the step completes.
        onDataLoaded((String)data);
    }

    @Override
    public void onFail (PeretsError data)
    {
        // Only the second, detailed text carries the server's status code and message after the
        // localized text.
        callback.showError("Couldnt get Collectibles data\n " + LocalizationManager.getCurrentData().CHECK_CONN_2, "Couldnt get Collectibles data\n " + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + data.getStatusCode() + " " + data.getMessage());
    }
}
