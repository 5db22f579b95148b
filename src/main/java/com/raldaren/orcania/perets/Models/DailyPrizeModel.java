/*
 * Derives elapsed and remaining time for the daily prize from Perets.now() in milliseconds,
 * measured against a 24-hour window.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Perets;

public class DailyPrizeModel {
    public Long lastCollectedPrize;
    public Integer totalCollected;
    public Integer collectionStrick;

    public double getHourPassedDailyPrizeCollection() {
        // 90,000,000 ms / 3,600,000 = 25 hours.
        double elapsedTime = getTimePassedSinceCollected() / (60.f * 60.f * 1000.f);
        return elapsedTime;
    }

    public long getTimePassedSinceCollected() {
        // A null timestamp is replaced by now, so elapsed time is 0 and no prize is available.
        return Perets.now() - (lastCollectedPrize != null ? lastCollectedPrize : Perets.now());
    }

    /**
     * this function calculates the time left for a user to collect his daily
     * prize
     */
    public long getTimeRemainingDailyPrizeCollection() {
        // Here a null timestamp counts as 0, so remaining clamps to 0.
        long prize = Perets.now() - (this.lastCollectedPrize != null ? this.lastCollectedPrize : 0);
        long remaining = 24 * 60 * 60 * 1000L - prize;
        return remaining > 0 ? remaining : 0;
    }

    public boolean isPrizeAvailable() {
        boolean ret = false;
        double elapsedTime = getHourPassedDailyPrizeCollection();
        // The check is strictly greater than 24, so exactly 24.0 hours is not enough.
        if (elapsedTime > 24) {
            ret = true;
        }
        return ret;
    }
}
