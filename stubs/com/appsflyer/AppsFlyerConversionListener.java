package com.appsflyer;

import java.util.Map;

/**
 * Plain stand-in for the AppsFlyer SDK's conversion listener interface, not the SDK.
 */
public interface AppsFlyerConversionListener
{
	void onInstallConversionDataLoaded(Map<String, String> conversionData);

	void onInstallConversionFailure(String errorMessage);

	void onAppOpenAttribution(Map<String, String> conversionData);
}
