/*
 * Decides the platform sign-in status at the start of loading and stores it in StateManager for
 * the later server login. A stored "nnss_in" preference of false, outside iOS, skips the sign-in
 * prompt and only records whether the platform already reports a signed-in user. Otherwise an
 * existing sign-in is reused and a missing one triggers signIn, whose PlatformLoginCallback sets
 * the status and then finishes the step or reports an error. The preference defaults to true, so a
 * first launch takes the sign-in path.
 */
package com.raldaren.orcania.loading;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.Enums.PlatformLoginStatus;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.storage.PreferencesStore;

class PlatformLoginStep extends RetryingHandler
{
    final LoadingScreen owner;

    PlatformLoginStep (LoadingScreen owner, int allowedRetries)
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

            Logger.logMessage(LoadingScreen.LOG_TAG, "Load " + this.getLoadingMessage());

            // check if the user pressed decline in his first login attempt
            if (!PreferencesStore.getBoolean("nnss_in", true) && Gdx.app.getType() != com.badlogic.gdx.Application.ApplicationType.iOS)
            {
                Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login - SHARED_PREFS_FALSE");

                if (!GameHolder.instance.getGamePlatformService().isSignedIn())
                {
                    Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login - Canceled");
                    StateManager.platformLoginStatus = PlatformLoginStatus.Canceled;
                }
                else
                {
                    Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login - AlreadyLoggedIn");
                    StateManager.platformLoginStatus = PlatformLoginStatus.AlreadyLoggedIn;
                }

                // No need for further login
                this.onStepDone();
            }
            else
            {
                Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login - SHARED_PREFS_TRUE");

                // maybe it's kept logged in
                if (GameHolder.instance.getGamePlatformService().isSignedIn())
                {
                    Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login - AlreadyLoggedIn");
                    StateManager.platformLoginStatus = PlatformLoginStatus.AlreadyLoggedIn;
                    // Storing true records the sign-in, even on iOS, where a stored false did not
                    // change the branch.
                    PreferencesStore.putBoolean("nnss_in", true);

                    this.onStepDone();
                }
                else // Log into the platform
                {
                    // The step is passed as both owner and next, so the callback completes or
                    // fails this step itself; until the platform answers, the step stays pending.
                    owner.gameServices.getGamePlatformService().signIn(new PlatformLoginCallback(this, this));
                }

            }
        }
        catch (Throwable e)
        {
            // The error shows the step name followed by FAILED_FINISH, with the stack trace as
            // details, and only the exception message is logged.
            this.showError(this.getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(e));
            Logger.logError(LoadingScreen.LOG_TAG, "Platform Login - onException: " + e.getMessage());
        }
    }

    @Override
    public String getLoadingMessage()
    {
        return LocalizationManager.getCurrentData().ROBOTS_LOGGED;
    }

    @Override
    public String getStepName()
    {
        return "PlatformLogin";
    }
}
