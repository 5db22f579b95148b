/*
 * Receives AppsFlyer attribution callbacks and passes each one to
 * AppsFlyerTracker.buildReferrerModel with a fresh ReferrerModel. A failure passes an empty map,
 * which has no af_status, so the model takes the organic branch. Loaded install data and app-open
 * data pass the received map. Loaded data is first logged one attribute at a time.
 */
package com.raldaren.orcania.attribution;

import android.util.Log;

import talreTor.request.model.ReferrerModel;

import com.raldaren.orcania.logging.Logger;

import java.util.HashMap;
import java.util.Map;

class AppsFlyerConversionListener implements com.appsflyer.AppsFlyerConversionListener {
    final AppsFlyerTracker owner;

    AppsFlyerConversionListener(AppsFlyerTracker owner) {
        this.owner = owner;
    }

    // install conversion failure
    @Override
    public void onInstallConversionFailure(String errorMessage) {
        Log.d("AppsFlyer_knightania", "AppsFlyerTestOnInstallConversionFailure error getting conversion data: " + errorMessage);
        AppsFlyerTracker.buildReferrerModel(new HashMap(), new ReferrerModel());
        Logger.logMessage("AppsFlyer_knightania", "onInstallConversionFailure");
    }

    // install conversion data loaded
    @Override
    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        for (String attrName : conversionData.keySet()) {
            Log.d("AppsFlyer_knightania", "AppsFlyerTestOnInstallConversionDataLoaded attribute: " + attrName + " = " + conversionData.get(attrName));
        }
        // A non-organic map fills source, campaign, ad set and ad. A map without af_status set to
        // "Non-organic" is treated as organic.
        AppsFlyerTracker.buildReferrerModel(conversionData, new ReferrerModel());
        Logger.logMessage("AppsFlyer_knightania", "onInstallConversionDataLoaded");
    }

    // app open attribution
    @Override
    public void onAppOpenAttribution(Map<String, String> conversionData) {
        Log.d("AppsFlyer_knightania", "AppsFlyerTestOnAppOpenAttribution error getting conversion data: ");
        // App-open data goes through the same builder, so installation reporting runs again. The
        // listener passed to initialize is only notified if it has not already been cleared.
        AppsFlyerTracker.buildReferrerModel(conversionData, new ReferrerModel());
        Logger.logMessage("AppsFlyer_knightania", "onAppOpenAttribution");
    }
}
