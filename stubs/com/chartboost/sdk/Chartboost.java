package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError.CBImpressionError;
import com.raldaren.orcania.logging.Logger;

/**
 * Plain stand-in for the Chartboost ads SDK, not the SDK: no ad is ever available, so showing a
 * rewarded video reports a failure to load through the delegate.
 */
public class Chartboost
{
	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature)
	{
		Logger.logMessage("Chartboost", "startWithAppId " + appId);
	}

	public static void onCreate(Activity activity)
	{
	}

	public static void onStart(Activity activity)
	{
	}

	public static void onResume(Activity activity)
	{
	}

	public static void onPause(Activity activity)
	{
	}

	public static void onStop(Activity activity)
	{
	}

	public static void onDestroy(Activity activity)
	{
	}

	public static boolean onBackPressed()
	{
		return false;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate)
	{
		delegate = chartboostDelegate;
	}

	public static void cacheRewardedVideo(String location)
	{
		// No delegate callback follows, where the SDK reports a cached video or a failure to load
		// to the delegate.
		Logger.logMessage("Chartboost", "cacheRewardedVideo " + location + ": no ad available");
	}

	public static void showRewardedVideo(String location)
	{
		Logger.logMessage("Chartboost", "showRewardedVideo " + location + ": no ad available");
		if (delegate != null) delegate.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND);
	}
}
