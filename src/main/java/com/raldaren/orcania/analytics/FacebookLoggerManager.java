/*
 * Sends game analytics to the Facebook App Events logger that the constructor creates from the
 * Android activity. Each logging method wraps its SDK calls in try/catch. A failure there is
 * written to the game log instead of reaching the caller, including one caused by a logger left
 * null because construction threw. The activateApp and deactivateApp lifecycle calls go straight
 * to the static SDK methods with the stored activity and have no such guard.
 */
package com.raldaren.orcania.analytics;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.facebook.appevents.AppEventsLogger;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.platform.AnalyticsManager2;
import com.raldaren.orcania.logging.Logger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookLoggerManager implements AnalyticsManager2 {
    public final String tag = "FacebookLoggerManager";
    private AndroidApplication activity;
    public AppEventsLogger logger;

    /**
     * The activity is stored before the logger is created, so activateApp and deactivateApp still
     * get it if newLogger throws.
     */
    public FacebookLoggerManager(AndroidApplication activity) {
        try {

            this.activity = activity;
            this.logger = AppEventsLogger.newLogger(this.activity, "YOUR_FACEBOOK_APP_ID");
        }
        catch (Exception e) {
            Logger.reportError(tag, "Error: " + tag, e);
        }
    }

    @Override
    public void logTutorialCompleted() {
        try {
            logger.logEvent("fb_mobile_tutorial_completion");
        }
        catch (Exception e) {
            Logger.logMessage(tag, "Error: logCompletedTutorial");
        }
    }

    @Override
    public void logAchievedLevel(double camplevel) {
        try {
            Bundle bundle = new Bundle();
            // The level is sent as the fb_level parameter of the standard level event and is also
            // folded into a custom LEVEL_UP_ event name. Both use the same NumberFormatter output,
            // so the two match.
            bundle.putString("fb_level", NumberFormatter.format(camplevel));
            logger.logEvent("fb_mobile_level_achieved", bundle);
            logger.logEvent("LEVEL_UP_" + NumberFormatter.format(camplevel));
        }
        catch (Exception e) {
            Logger.logMessage(tag, "Error: logAchievedLevel");
        }
    }

    @Override
    public void logEvent(String eventName) {
        try {
            logger.logEvent(eventName);
        }
        catch (Exception e) {
            Logger.logMessage(tag, "Error: logEvent: " + eventName);
        }
    }

    @Override
    public void logPurchase(String subject, BigDecimal bigDecimal, Currency currency) {
        try {
            // The amount and currency go through the SDK's purchase call, while the subject
            // appears only in a separate custom event named PURCHASED_ plus the subject.
            logger.logPurchase(bigDecimal, currency);
            logger.logEvent("PURCHASED_" + subject);
        }
        catch (Exception e) {
            Logger.logMessage(tag, "Error: logPurchase");
        }
    }


    //---------------------------------------- Activate -----------------------------------------------------------------

    public void activateApp() {
        // Exceptions from the SDK here are not caught and reach the caller.
        AppEventsLogger.activateApp(activity);
    }


    public void deactivateApp() {
        AppEventsLogger.deactivateApp(activity);
    }
}
