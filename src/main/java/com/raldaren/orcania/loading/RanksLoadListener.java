/*
 * Maps the result of a ranks request onto the loading callback, finishing the step on success and
 * showing a ranks error with connection advice on failure.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;

/**
 * Proxy for load ranks action complete
 */
class RanksLoadListener implements IPeretsActionCompleteListener
{
    final LoadingScreen      owner;
    final LoadingCallback callback;

    RanksLoadListener (LoadingScreen owner, LoadingCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Called when ranks are obtained from server
     */
    public void onDataLoaded (String data)
    {
        callback.onStepDone();
    }

    @Override
    public void onComplete (Object data)
    {
        // A non-String payload makes this cast throw ClassCastException before the step completes.
        onDataLoaded((String)data);
    }

    @Override
    public void onFail (PeretsError data)
    {
        // The shown text stays short, while the full text appends the status code and the server
        // message.
        callback.showError("Couldnt get Ranks data\n " + LocalizationManager.getCurrentData().CHECK_CONN_2, "Couldnt get Ranks data\n " + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + data.getStatusCode() + " " + data.getMessage());
    }
}
