package com.appsflyer;

import android.content.Context;

import com.raldaren.orcania.logging.Logger;

import java.util.Map;

/**
 * Plain stand-in for the AppsFlyer SDK's AppsFlyerLib, not the SDK: no attribution service is
 * reached; events are logged through the game's Logger and no conversion data ever arrives.
 */
public class AppsFlyerLib
{
	private static final AppsFlyerLib instance = new AppsFlyerLib();

	public static AppsFlyerLib getInstance()
	{
		return instance;
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues)
	{
		Logger.logMessage("AppsFlyer", "trackEvent " + eventName + " " + eventValues);
	}

	public void setCustomerUserId(String id)
	{
		Logger.logMessage("AppsFlyer", "setCustomerUserId " + id);
	}

	public void setCurrencyCode(String currencyCode)
	{
		Logger.logMessage("AppsFlyer", "setCurrencyCode " + currencyCode);
	}

	public void sendTracking(Context context)
	{
		Logger.logMessage("AppsFlyer", "sendTracking");
	}

	public Map<String, String> getConversionData(Context context) throws AttributionIDNotReady
	{
		throw new AttributionIDNotReady();
	}

	public void registerConversionListener(Context context, AppsFlyerConversionListener listener)
	{
		// The listener is not kept, so not even its failure callbacks are ever called.
		Logger.logMessage("AppsFlyer", "registerConversionListener: no conversion data will arrive");
	}
}
