/*
 * Forwards timed-event ends, errors and parameterized events to the static FlurryAgent API and
 * echoes errors and events to the game log. It keeps no state of its own, so separate instances
 * behave the same.
 */
package com.raldaren.orcania.analytics;

import com.flurry.android.FlurryAgent;
import com.raldaren.orcania.platform.DebugConsole;
import com.raldaren.orcania.logging.Logger;

import java.util.HashMap;

public class FlurryLoggerManager implements DebugConsole {

    public FlurryLoggerManager() {

    }

    @Override
    public void endTimedEvent(String s) {
        FlurryAgent.endTimedEvent(s);
    }

    @Override
    public void logError(String errorId, String message, Throwable throwable) {
        // An error without an id or a message is dropped entirely: it is neither reported to
        // Flurry nor logged.
        if (errorId != null && message != null) {
            FlurryAgent.onError(errorId, message, throwable);
            Logger.logMessage("FlurryManager", "LogError:" + errorId + " " + message);
        }

    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> params) {
        FlurryAgent.logEvent(eventName, params);
        Logger.logMessage("FlurryManager", "logEvent");
    }

}
