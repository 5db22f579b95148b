package com.flurry.android;

import com.raldaren.orcania.logging.Logger;

import java.util.Map;

/**
 * Plain stand-in for the Flurry analytics SDK, not the SDK: calls are logged through the game's
 * Logger and sent nowhere.
 */
public class FlurryAgent
{
	public static void endTimedEvent(String eventName)
	{
		Logger.logMessage("Flurry", "endTimedEvent " + eventName);
	}

	public static void onError(String errorId, String message, Throwable exception)
	{
		Logger.logMessage("Flurry", "onError " + errorId + " " + message + " " + exception);
	}

	public static void logEvent(String eventName, Map<String, String> parameters)
	{
		Logger.logMessage("Flurry", "logEvent " + eventName + " " + parameters);
	}
}
