/*
 * Root of a player's profile data: settings, counters, reward timestamps, stolen totals and flags,
 * with history, upgrades and push settings as nested objects. The nested ones start as new
 * instances. Every other field is a String or wrapper type left null until set, so readers must
 * check for null.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

public class ProfileModel
{
    public String email;
    public Boolean useLightTheme;
    public Integer pushesSent;
    public Integer pushesSucceed;
    public Integer pushesSuccessRate;
    public String language;
    public Integer loseStreak;
    public Integer storeOpened;
    public Integer dailyQuestWins;
    public Long lastDailyQuestRewardCollected;
    public Long lastFacebookInvitesRewardCollected;
    public Long lastRewardForAdWatchingStore;
    public Long lastRewardForAdWatchingCommander;
    public Integer totalWins;
    public HistoryModel history = new HistoryModel();
    public UpgradesModel upgrades = new UpgradesModel();
    public Double gemsPurchased;
    public PushNotificationSettings pushNotificationSettings = new PushNotificationSettings();
    public Boolean haveSeenRankingTables;
    public Float energyPercentage;
    public Float goldPercentage;
    public Boolean wonWithoutLoosingSoldiers;
    public Boolean wonWith1Soldier;
    public Boolean haveSeenMigrateToNewTrophiesWindow;
    public Integer facebookRequestsSent;
    public Long totalStolenFood;
    public Long totalStolenGold;
    public Boolean hasAskedForPushPermissions;
    public Boolean wasMigratedToNewTrophies;
}
