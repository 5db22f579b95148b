/*
 * Logs the player into the game server as one retryable loading step, choosing the login call from
 * the status that PlatformLoginStep or its callback wrote into StateManager. Both login calls
 * share one listener wrapper whose PeretsLoginListener reports success, a retry or an error back
 * to this step. A Failed platform status shows an error without calling the server, and any
 * throwable raised while starting becomes an error whose details are the stack trace.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.Token;

class PeretsLoginStep extends RetryingHandler
{
    final LoadingScreen owner;

    PeretsLoginStep (LoadingScreen owner, int allowedRetries)
    {
        super(allowedRetries);
        this.owner = owner;
    }

    @Override
    public void start()
    {
        try
        {
            super.start();
            Logger.logMessage("SPR-421", "stepLoginToPerets on load()");
            Logger.logMessage(LoadingScreen.LOG_TAG, "Load " + this.getLoadingMessage());
            // The step is passed as both owner and callback, so a 500 response retries this same
            // step and the other outcomes are reported on it.
            LoadingActionListener listener = new LoadingActionListener<Token>(new PeretsLoginListener(this, this), false);

            switch (StateManager.platformLoginStatus)
            {
                // Both signed-in statuses use the same device-id login call.
                case AlreadyLoggedIn:
                case LoggedIn:

                    Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login result - " + StateManager.platformLoginStatus);

                    // Device id comes from GameHolder here but from gameServices in the Canceled
                    // branch.
                    owner.gameServices.getLoginService().login(GameHolder.instance.getDeviceIdProvider().getDeviceId(), listener);
                    Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login result - LoggedIn");
                    break;
                // Canceled is set when platform sign-in was declined or skipped, and here leads to
                // loginWithDevice instead of login.
                case Canceled:
                    owner.gameServices.getLoginService().loginWithDevice(owner.gameServices.getDeviceIdProvider().getDeviceId(), listener);
                    Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login result - Canceled");
                    break;
                case Failed:
                    // No server call is made for Failed; the step reports this error, with detail
                    // text naming the status.
                    this.showError(LocalizationManager.getCurrentData().ROBOTS_LOADING, "StateManager.platformLoginStatus - Failed");
                    Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login result - Failed");

                    break;
                default:
                    Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login result - default");
                    Logger.logMessage(LoadingScreen.LOG_TAG, "Fatal error: In login to Perets without any login state from platform.");
                    break;
            }
        }
        catch (Throwable e)
        {
            // Any throwable, including one thrown at once by a login call, becomes an error whose
            // display text is the step name followed by FAILED_FINISH, e.g. "PeretsLogin" plus
            // that text, with the stack trace as details.
            this.showError(this.getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(e));
        }
    }

    @Override
    public String getLoadingMessage()
    {
        return LocalizationManager.getCurrentData().LOADING_WORLD;
    }

    @Override
    public String getStepName()
    {
        return "PeretsLogin";
    }
}
