/*
 * reportEvent is the single funnel for every reporting method, each of which builds an event name
 * from a fixed prefix and an id, enum or state. Each report is logged, sent through
 * AppMan.reportEvent and copied to the logging service with the value as a string parameter. The
 * tutorial and purchase methods add a second call to the event log service, and reportPurchase
 * also calls AppMan.reportPurchase. reportInstallation is the one method that sets AppMan up
 * rather than reporting an event.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.Enums.InteractionState;
import com.raldaren.orcania.Enums.LoginType;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.app.popup.ScreenType;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.GameAnalytics.BusinessModel;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

import talreTor.AppMan;
import talreTor.ECurrency;
import talreTor.request.model.ReferrerModel;
import talreTor.request.model.ReportInstallationRequestModel;
import talreTor.response.GetUserTokenResponse;
import talreTor.responseHandler.IErrorHandler;
import talreTor.responseHandler.ISuccessHandler;

/**
 * Game analytics: every report is logged and sent to the stats server through talreTor's AppMan
 * and to the platform's event log (getLoggingService); tutorial and purchase reports also go to
 * the platform's app events (getEventLogService), which get the level-up once it is synced
 * (LevelUpSyncListener). AppMan drops reports until initUserAnalytics has stored a user token,
 * which happens once the install referrer is known (reportInstallation).
 */
public class AnalyticsManager
{
    private static final String TAG = "AnalyticsManager";
    /**
     * Sent in both the installation report and the user analytics setup.
     */
    private static final String APP_TOKEN = "orcania";

    public static void reportEvent(String name, Integer value)
    {
        Logger.logMessage(TAG, name + (value != null ? " " + value : ""));
        AppMan.reportEvent(name, value);
        HashMap<String, String> params = new HashMap<String, String>();
        // A null value leaves the parameter map empty; a value of 5 becomes the string "5" under
        // "value".
        if (value != null)
        {
            params.put("value", value.toString());
        }
        GameHolder.instance.getLoggingService().logEvent(name, params);
    }

    public void reportInstallation(ReferrerModel referrer)
    {
        Logger.logMessage(TAG, "Installation " + referrer.mediaSource);
        AppMan.reportInstallation(new ReportInstallationRequestModel(APP_TOKEN, GameHolder.instance.getDeviceIdProvider().getDeviceId(), referrer));
        // Both handlers only log; a failed token request is not retried here.
        AppMan.initUserAnalytics(APP_TOKEN, Perets.getUserId(), referrer, new ISuccessHandler<GetUserTokenResponse>()
        {
            @Override
            public void handle(GetUserTokenResponse response)
            {
                Logger.logMessage(TAG, "User token received");
            }
        }, new IErrorHandler()
        {
            @Override
            public void handle(Object error)
            {
                Logger.logMessage(TAG, "User token failed: " + error);
            }
        });
    }

    public void reportLogin(LoginType type)
    {
        // The name is "Login" followed by the enum constant's name, with no separator.
        reportEvent("Login" + type, null);
    }

    public void reportLevelUp(int level)
    {
        reportEvent("LevelUp", level);
    }

    public void reportTutorialMilestone(int milestone)
    {
        reportEvent("TutorialMilestone", milestone);
        // Milestone 3 reaches the stats server as "TutorialMilestone" with value 3, and reaches
        // the event log as "TutorialMilestone_3".
        GameHolder.instance.getEventLogService().logEvent("TutorialMilestone_" + milestone);
    }

    public void reportTutorialFinished()
    {
        reportEvent("TutorialFinished", null);
        GameHolder.instance.getEventLogService().logTutorialCompleted();
    }

    public void reportChapterAttempt(Integer level, boolean won)
    {
        reportEvent(won ? "ChapterWon" : "ChapterLost", level);
    }

    public void reportPurchaseItemClick(String sku)
    {
        reportEvent("PurchaseItemClick_" + sku, null);
    }

    /**
     * The amount is sent in cents.
     */
    public void reportPurchase(BusinessModel purchase)
    {
        // Math.round gives a long that is cast to int: an amount of 4.99 gives 499 and 12.5 gives
        // 1250.
        int cents = (int) Math.round(purchase.amount * 100);
        reportEvent("Purchase_" + purchase.event_id, cents);
        AppMan.reportPurchase(cents, ECurrency.valueOf(purchase.currency));
        // The event log gets the decimal amount, not cents, and a Currency looked up from the same
        // code.
        GameHolder.instance.getEventLogService().logPurchase(purchase.event_id, BigDecimal.valueOf(purchase.amount), Currency.getInstance(purchase.currency));
    }

    public void reportScreenStart(ScreenType screen)
    {
        reportEvent("ScreenStart_" + screen, null);
    }

    public void reportScreenEnd(ScreenType screen)
    {
        reportEvent("ScreenEnd_" + screen, null);
    }

    public void logInteractionEvent(String interactionId, InteractionState state)
    {
        Logger.logMessage(TAG, "Interaction " + interactionId + " " + state);
        // The interaction id goes only to the log; the reported name carries just the state.
        reportEvent("Interaction_" + state, null);
    }

    /**
     * Called by Logger.reportError, so it must not report errors through Logger itself.
     */
    public void logError(String errorKey, String message, Exception ex)
    {
        reportEvent("Error_" + errorKey, null);
        GameHolder.instance.getLoggingService().logError(errorKey, message, ex);
    }
}
