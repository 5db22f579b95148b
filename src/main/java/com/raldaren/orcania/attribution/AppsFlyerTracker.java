/*
 * Connects the game's RemoteConfig calls to the AppsFlyer SDK: events and purchases go straight to
 * trackEvent, and initialize starts tracking and then waits for attribution. Attribution arrives
 * by one of three routes: cached conversion data read at once, the conversion listener's
 * callbacks, or a fallback posted 30 seconds later. Each route ends in buildReferrerModel. The
 * static referrerAwaited flag and referrerListener are shared by all routes. The flag stops the
 * fallback once a model has been built, and the listener receives the first model and is then
 * cleared.
 */
package com.raldaren.orcania.attribution;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import talreTor.request.model.ReferrerModel;
import talreTor.request.model.ReferrerReadyListener;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AttributionIDNotReady;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.platform.RemoteConfig;
import com.raldaren.orcania.logging.Logger;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker implements RemoteConfig
{

	private Context			context;

	// the listener the tracker will activate when we get the referrer info
	static ReferrerReadyListener	referrerListener;
	// true while the referrer is still awaited
	static boolean					referrerAwaited;

	public AppsFlyerTracker(Context context)
	{
		this.context = context;
	}

	@Override
	public void trackEvent(String ev)
	{
		Map<String, Object> eventValue = new HashMap<String, Object>();
		// here can add extra params to the map.

		eventValue.put("", "");

		AppsFlyerLib.getInstance().trackEvent(context, ev, eventValue);
	}

	@Override
	public void initialize(String adId, ReferrerReadyListener listener)
	{
		// Stored statically so that callbacks and the delayed fallback, which hold no tracker
		// reference, can reach it.
		referrerListener = listener;

		AppsFlyerLib.getInstance().setCustomerUserId(adId);
		AppsFlyerLib.getInstance().setCurrencyCode("USD");

		Logger.logMessage("AppsFlyer_knightania", "Initialize1");

		AppsFlyerLib.getInstance().sendTracking(context);

		Logger.logMessage("AppsFlyer_knightania", "Initialize2");

		// Set before the cached read, so a cached result clears the flag and the fallback later
		// does nothing.
		referrerAwaited = true;

		// getConversionData throws AttributionIDNotReady when there is no cached data, and then
		// the callback listener is registered instead.
		try
		{
			// case 1. we get a local cached referrer
			buildReferrerModel(AppsFlyerLib.getInstance().getConversionData(context), new ReferrerModel());
		}
		catch (AttributionIDNotReady notReady)
		{
			AppsFlyerLib.getInstance().registerConversionListener(context, new AppsFlyerConversionListener(this));
		}

		Logger.logMessage("AppsFlyer_knightania", "Initialize3");

		try
		{
			final Handler h = new Handler(Looper.getMainLooper());
			// run() executes on the calling thread. It only posts FallbackReferrerTask to the main
			// looper with a 30-second delay.
			new Thread(new ActionRunnable(new DelayedReferrerCheckTask(this, h))).run();
		}
		catch (Throwable e)
		{
			// If posting fails while attribution is still awaited, an "Undefined" model is built
			// at once, so the listener is not left waiting.
			if (referrerAwaited)
			{
				// in case by some error we were not able to start postDelayed section
				ReferrerModel emptyModel = new ReferrerModel();
				emptyModel.mediaSource = "Undefined";
				AppsFlyerTracker.buildReferrerModel(new HashMap<String, String>(), emptyModel);
				Logger.logMessage("AppsFlyer_knightania", "postDelayed");
			}
		}

	}

	/**
	 * Get Referrer from the map and build the referrer model object.
	 */
	public static void buildReferrerModel(Map<String, String> conversionData, ReferrerModel model)
	{
		Logger.logMessage("AppsFlyer_knightania", "buildReferrerModel1");

		// Only the exact value "Non-organic" counts as paid. A missing key, or any other value,
		// takes the organic branch.
		if (conversionData.containsKey("af_status") && conversionData.get("af_status").equals("Non-organic"))
		{
			// the install is not organic
			model.mediaSource = conversionData.get("media_source");
			model.campaign = conversionData.get("campaign");

			// The string "null" counts as absent. For example, adset "null" with af_sub1 "x" gives
			// adSet "x".
			if (conversionData.containsKey("adset") && !conversionData.get("adset").equals("null"))
			{
				model.adSet = conversionData.get("adset");
			}
			else if (conversionData.containsKey("af_sub1") && !conversionData.get("af_sub1").equals("null"))
			{
				model.adSet = conversionData.get("af_sub1");
			}

			if (conversionData.containsKey("adgroup_id") && !conversionData.get("adgroup_id").equals("null"))
			{
				model.ad = conversionData.get("adgroup_id");
			}
			else if (conversionData.containsKey("af_sub2") && !conversionData.get("af_sub2").equals("null"))
			{
				model.ad = conversionData.get("af_sub2");
			}
		}
		else
		{
			// it is organic
			if (model.mediaSource.equals("")) model.mediaSource = "Organic";
		}

		// The prefix is added on every path. For example, Non-organic with media_source "fb" gives
		// "Android_fb", and the fallback's "Undefined" is left non-empty by the organic branch,
		// giving "Android_Undefined".
		model.mediaSource = "Android_" + model.mediaSource;

		// Cleared before reporting, so a pending fallback sees the referrer as delivered.
		AppsFlyerTracker.referrerAwaited = false;

		Logger.logMessage("AppsFlyer_knightania", "buildReferrerModel2");

		// Reports on every call, so installation can be reported more than once when several
		// routes complete.
		GameHolder.instance.getAnalyticsManager().reportInstallation(model);

		if (referrerListener != null)
		{
			referrerListener.onReferrerModelReceived(model);
			// Cleared after one delivery, so later builds still report but do not call the
			// listener again.
			referrerListener = null;
		}

		Logger.logMessage("AppsFlyer_knightania", "buildReferrerModel3");

		Logger.logMessage("AppsFlyer_knightania", "buildReferrerModel" + model.mediaSource);
	}

	@Override
	public void trackPurchase(String inAppID, String price, String currency)
	{
		Map<String, Object> eventValue = new HashMap<String, Object>();
		// here can add extra params to the map.

		eventValue.put("af_revenue", price);

		// Changes the SDK-wide currency code, replacing the "USD" set in initialize for later
		// events. The price is sent as a string under af_revenue.
		AppsFlyerLib.getInstance().setCurrencyCode(currency);

		AppsFlyerLib.getInstance().trackEvent(context, inAppID, eventValue);
	}
}
