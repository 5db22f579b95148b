/*
 * Wraps the Chartboost SDK for one Android activity: the constructor starts the SDK and registers
 * a ChartboostListener, and the host forwards each lifecycle event through the matching method. A
 * rewarded-video request records its flag in rewardRequested before showing the ad, and the
 * listener's reward task later reads that flag.
 */
package com.raldaren.orcania.ads;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.raldaren.orcania.R;

public class AdsManager implements RewardCallback {
    private AndroidApplication activity = null;
    /**
     * Package-private so RewardCollectTask can read, through the listener, the flag given to the
     * latest request.
     */
    boolean rewardRequested = false;

    public AdsManager(AndroidApplication activit) {
        this.activity = activit;
        Chartboost.startWithAppId(activity, activity.getResources().getString(R.string.google_app_id), activity.getResources().getString(R.string.chartboost_app_signature));
        Chartboost.onCreate(activity);

        ChartboostDelegate delegate = new ChartboostListener(this);
        Chartboost.setDelegate(delegate);
    }

    public void onStart() {
        Chartboost.onStart(activity);
    }

    @Override
    public boolean requestRewardedVideo(boolean isRewards) {
        rewardRequested = isRewards;
        return showRewardedVideo();
    }

    public void onResume() {
        Chartboost.onResume(activity);
    }

    public void onPause() {
        Chartboost.onPause(activity);
    }

    public void onStop() {
        Chartboost.onStop(activity);
    }

    public void onDestroy() {
        Chartboost.onDestroy(activity);
    }

    public boolean onBackPressed() {
        return Chartboost.onBackPressed();
    }

    public boolean showRewardedVideo() {
        // Caches and then shows at the same location name, and returns true whatever the SDK does.
        Chartboost.cacheRewardedVideo("Game Over");
        Chartboost.showRewardedVideo("Game Over");
        return true;
    }
}
