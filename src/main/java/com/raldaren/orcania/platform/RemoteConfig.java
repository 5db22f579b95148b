/*
 * Named-event and purchase tracking. initialize takes the user id and a ReferrerReadyListener, and
 * a purchase passes its price and currency as strings.
 */
package com.raldaren.orcania.platform;

import talreTor.request.model.ReferrerReadyListener;

public interface RemoteConfig {
    void trackEvent(String eventName);

    void initialize(String userId, ReferrerReadyListener listener);

    void trackPurchase(String inAppId, String price, String currency);
}
