/*
 * Runs after the 30-second delay. If AppsFlyerTracker.referrerAwaited is still true, meaning no
 * route has built a model yet, it builds one from an empty map with source "Undefined". That model
 * reaches the tracker's listener as "Android_Undefined".
 */
package com.raldaren.orcania.attribution;

import talreTor.request.model.ReferrerModel;

import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.logging.Logger;

import java.util.HashMap;

class FallbackReferrerTask extends ActionTask {
    final DelayedReferrerCheckTask parent;

    FallbackReferrerTask(DelayedReferrerCheckTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (AppsFlyerTracker.referrerAwaited) {
            // in case by some error we were not able to get referrer
            ReferrerModel emptyModel = new ReferrerModel();
            emptyModel.mediaSource = "Undefined";
            AppsFlyerTracker.buildReferrerModel(new HashMap<String, String>(), emptyModel);
            Logger.logMessage("AppsFlyer_knightania", "postDelayed");
        }
    }
}
