/*
 * Lets callers request a rewarded video, passing the reward flag.
 */
package com.raldaren.orcania.ads;

public interface RewardCallback {
    boolean requestRewardedVideo(boolean isRewards);
}
