/*
 * Groups a player's lifetime counters, last-event dates, rating-prompt data and purchase counts by
 * key.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import com.raldaren.orcania.perets.Models.PeretsHashMap;

public class HistoryModel
{
    public String feedbackHistory;
    public Long totalAdsWatched;
    public Long totalAdsWatchedByCommander;
    public Long totalAdsWatchedByStore;

    public Long replaysWatched;
    public Long replaysWrongCount;

    public Long totalFoodSpent;
    public Long totalGoldSpent;
    public Long totalGoldEarned;
    public Long totalFoodEarned;

    public LastDatesModel lastDates = new LastDatesModel();
    public RankUsProfileModel rankus = new RankUsProfileModel();
    public LikeUsProfileModel likeus = new LikeUsProfileModel();

    /**
     * Counts per purchase key. didPurchase reads the "anything" entry.
     */
    public PeretsHashMap<String, Integer> purchaseHistory = new PeretsHashMap<String, Integer>();
    public PeretsHashMap<String, Integer> purchaseClickHistory = new PeretsHashMap<String, Integer>();

    /**
     * True only when the count under "anything" is present and above zero. A null or zero count
     * means no purchase.
     */
    public boolean didPurchase(){
        Integer anyPurchsase = this.purchaseHistory.get("anything");
        return !(anyPurchsase == null ||  anyPurchsase<=0);
    }
}
