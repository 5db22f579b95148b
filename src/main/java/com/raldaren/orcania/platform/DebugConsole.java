/*
 * Debug reporting interface; errors carry an id, message and throwable, and events a HashMap of
 * string parameters.
 */
package com.raldaren.orcania.platform;

import java.util.HashMap;

public interface DebugConsole {
    void endTimedEvent(String eventName);

    void logError(String errorId, String message, Throwable throwable);

    void logEvent(String eventName, HashMap<String, String> params);
}
