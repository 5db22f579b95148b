/*
 * Receives the outcome of the platform sign-in started by PlatformLoginStep, records it in
 * StateManager.platformLoginStatus, and either completes the step or reports an error. Cancel and
 * success also store the "nnss_in" preference that PlatformLoginStep reads on its next start.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.Enums.PlatformLoginStatus;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.platform.PlatformLoginEvents;
import com.raldaren.orcania.storage.PreferencesStore;

class PlatformLoginCallback implements PlatformLoginEvents
{
    final PlatformLoginStep owner;
    final LoadingStep next;

    PlatformLoginCallback (PlatformLoginStep owner, LoadingStep next)
    {
        this.owner = owner;
        this.next = next;
    }

    @Override
    public void onCanceled()
    {
        Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login - onCanceled");

        // The status is set before onStepDone so that a step which reads it when started, as
        // PeretsLoginStep does, sees the new value.
        StateManager.platformLoginStatus = PlatformLoginStatus.Canceled;
        next.onStepDone();

        // Storing false makes PlatformLoginStep skip the sign-in prompt on later starts, except on
        // iOS.
        PreferencesStore.putBoolean("nnss_in", false);
    }

    @Override
    public void onComplete()
    {
        Logger.logMessage(LoadingScreen.LOG_TAG, "Platform Login - onComplete");

        StateManager.platformLoginStatus = PlatformLoginStatus.LoggedIn;
        next.onStepDone();

        PreferencesStore.putBoolean("nnss_in", true);
    }

    @Override
    public void onFail(String response)
    {
        Logger.logError(LoadingScreen.LOG_TAG, "Platform Login - onFail: " + response);

        StateManager.platformLoginStatus = PlatformLoginStatus.Failed;
        // Failure sets Failed but neither completes the step nor changes the stored preference;
        // the platform's response text becomes the error details.
        next.showError(LocalizationManager.getCurrentData().ROBOTS_LOGIN + " \n " + LocalizationManager.getCurrentData().CHECK_CONN_2, response);
    }
}
