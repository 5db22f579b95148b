package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import com.raldaren.orcania.logging.Logger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Plain stand-in for the Facebook SDK's AppEventsLogger, not the SDK: events are logged through
 * the game's Logger and sent nowhere.
 */
public class AppEventsLogger
{
	public static AppEventsLogger newLogger(Context context, String applicationId)
	{
		// Context and application id are ignored, so every logger is the same empty object.
		return new AppEventsLogger();
	}

	public static void activateApp(Context context)
	{
		Logger.logMessage("AppEventsLogger", "activateApp");
	}

	public static void deactivateApp(Context context)
	{
		Logger.logMessage("AppEventsLogger", "deactivateApp");
	}

	public void logEvent(String eventName)
	{
		Logger.logMessage("AppEventsLogger", "logEvent " + eventName);
	}

	public void logEvent(String eventName, Bundle parameters)
	{
		Logger.logMessage("AppEventsLogger", "logEvent " + eventName + " " + parameters);
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency)
	{
		Logger.logMessage("AppEventsLogger", "logPurchase " + purchaseAmount + " " + currency);
	}
}
