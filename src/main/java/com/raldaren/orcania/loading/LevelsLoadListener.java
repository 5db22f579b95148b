/*
 * Reports the outcome of a levels request to the loading callback: success completes the step, and
 * failure shows the localized levels-loading error with a connection hint.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;

class LevelsLoadListener implements IPeretsActionCompleteListener
{
    final LoadingScreen      owner;
    final LoadingCallback callback;

    LevelsLoadListener (LoadingScreen owner, LoadingCallback callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    public void onDataLoaded (String data)
    {
        // The levels text is not kept here; it only signals completion.
        callback.onStepDone();
    }

    @Override
    public void onComplete (Object data)
    {
        onDataLoaded((String)data);
    }

    @Override
    public void onFail (PeretsError data)
    {
        // The display text is LOADING_FAILED_LEVELS, a newline and CHECK_CONN_2; the detail text
        // adds the status code and message, e.g. " 500 Internal".
        callback.showError(LocalizationManager.getCurrentData().LOADING_FAILED_LEVELS + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2, LocalizationManager.getCurrentData().LOADING_FAILED_LEVELS + "\n" + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + data.getStatusCode() + " " + data.getMessage());
    }
}
