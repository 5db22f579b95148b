/*
 * Receives the game server's login result for PeretsLoginStep and turns it into the step's
 * outcome: completion, a retry or an error dialog. Success is judged by the global logged-in user
 * and game resources rather than by the token passed in.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsError;

class PeretsLoginListener implements IPeretsActionCompleteListener
{
    final PeretsLoginStep owner;
    final LoadingStep callback;

    PeretsLoginListener (PeretsLoginStep owner, LoadingStep callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    public void onTokenReceived (Token token)
    {
        // data verifications
        if (Perets.LoggedInUser != null && Perets.gameData().resources != null)
        {
            Logger.logMessage("SPR-421", "stepLoginToPerets onComplete Successfully got User Data");
            callback.onStepDone();
        }
        else
        {
            // If either value is missing, even with a token received, a server error is shown with
            // a fixed detail text.
            callback.showError(LocalizationManager.getCurrentData().ERR_SERVER, "stepLoginToPerets - bad result");
        }

    }

    @Override
    public void onComplete (Object data)
    {
        onTokenReceived((Token)data);
    }

    @Override
    public void onFail (PeretsError data)
    {
        // In case of 500, retry. Otherwise, display result.
        if (data.getStatusCode() == 500)
        {
            // owner.owner is the LoadingScreen, and retryStep gets the step itself, so a 500
            // status retries login without showing an error.
            owner.owner.retryStep(callback);
        }
        else
        {
            // Other codes, e.g. 401 with message "Unauthorized", show the server error text and
            // add " 401 Unauthorized" to the details.
            callback.showError(LocalizationManager.getCurrentData().ERR_SERVER + " \n " + LocalizationManager.getCurrentData().CHECK_CONN_2, LocalizationManager.getCurrentData().ERR_SERVER + " \n " + LocalizationManager.getCurrentData().CHECK_CONN_2 + " " + data.getStatusCode() + " " + data.getMessage());
        }
    }
}
