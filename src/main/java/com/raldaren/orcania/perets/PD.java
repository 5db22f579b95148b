/*
 * Static helpers that record player events in the profile of the full game data and mirror each
 * change into the profile returned by deltaData(). Every setter first writes realData() and then
 * copies the value from there into the delta, so the delta always ends up equal to the real field.
 * Date stamps are built from Perets.now() as epoch milliseconds, and the real and delta fields
 * then share the same Date object. Several methods copy a whole object, such as upgrades or
 * purchaseClickHistory, by reference instead of one field. After that, later changes to the real
 * object are visible through the delta as well.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.Enums.InteractionState;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.Profile.ProfileModel;
import com.raldaren.orcania.perets.Models.User.Profile.RankUsProfileModel;

import java.util.Date;

/**
 * Wraps the profile data of perets
 */
public class PD {

    private static String TAG = "PD";

    /**
     * get model from delta data
     */
    public static ProfileModel deltaData() {
        // Only ever written after realData(), with the value copied from there.
        return D.deltaData().profile;
    }

    /**
     * get model from real data
     */
    public static ProfileModel realData() {
        // Counters and streaks are read from here, so this profile holds the authoritative values.
        return Perets.gameData().profile;
    }

    /**
     * increment total wins by 1
     */
    public static void incrementTotalWins() {

        // Incrementing the real value first means the delta receives the new total, not a +1. For
        // example, 9 wins becomes 10 in both.
        realData().totalWins++;

        deltaData().totalWins = realData().totalWins;
    }

    public static void interactionHandled(String question_id, String givenAnswer, InteractionState questionType) {

    }

    /**
     * update last time a game was played
     * */
    public static void lastGamePlayed() {

        // longValue() unboxes the clock value for the Date(long) constructor, which treats it as
        // milliseconds since the epoch.
        realData().history.lastDates.lastGamePlayed = new Date(Perets.now().longValue());

        deltaData().history.lastDates.lastGamePlayed = realData().history.lastDates.lastGamePlayed;
    }

    /**
     * update last pvp battle date
     * */
    public static void lastPvpBattle() {

        realData().history.lastDates.lastPvpBattle = new Date(Perets.now().longValue());

        deltaData().history.lastDates.lastPvpBattle = realData().history.lastDates.lastPvpBattle;
    }

    public static void lastAchievement() {

        realData().history.lastDates.lastAchievement = new Date(Perets.now().longValue());

        deltaData().history.lastDates.lastAchievement = realData().history.lastDates.lastAchievement;
    }

    public static void lastPlanetFinished() {

        realData().history.lastDates.lastPlanetFinished = new Date(Perets.now().longValue());

        deltaData().history.lastDates.lastPlanetFinished = realData().history.lastDates.lastPlanetFinished;
    }

    public static void lastViewedShop() {

        realData().history.lastDates.lastViewedShop = new Date(Perets.now().longValue());

        deltaData().history.lastDates.lastViewedShop = realData().history.lastDates.lastViewedShop;
    }

    public static void lastPushSent() {

        realData().history.lastDates.lastPushSent = new Date(Perets.now().longValue());

        deltaData().history.lastDates.lastPushSent = realData().history.lastDates.lastPushSent;
    }

    /**
     * update last push notification date
     */
    public static void lastPushNotification() {

        realData().history.lastDates.lastPushNotification = new Date(Perets.now().longValue());

        deltaData().history.lastDates.lastPushNotification = realData().history.lastDates.lastPushNotification;
    }

    /**
     * update last time a trigger was sent
     */
    public static void lastTriggerSent() {

        realData().history.lastDates.lastTriggerSent = new Date(Perets.now().longValue());

        deltaData().history.lastDates.lastTriggerSent = realData().history.lastDates.lastTriggerSent;
    }

    public static void increaseLoseStreak() {
        // The streak grows by one per call until resetLoseStreak sets it back to 0.
        realData().loseStreak += 1;
        deltaData().loseStreak = realData().loseStreak;
    }

    public static void resetLoseStreak() {
        realData().loseStreak = 0;
        deltaData().loseStreak = realData().loseStreak;
    }

    public static void setFeedBack(String feedback) {
        realData().history.feedbackHistory = feedback;
        deltaData().history.feedbackHistory = realData().history.feedbackHistory;
    }

    public static void winWithoutLoosingSoldiers() {
        realData().wonWithoutLoosingSoldiers = true;
        deltaData().wonWithoutLoosingSoldiers = realData().wonWithoutLoosingSoldiers;
    }

    public static void setWinWith1Soldier() {
        realData().wonWith1Soldier = true;
        deltaData().wonWith1Soldier = realData().wonWith1Soldier;
    }

    /**
     * The shown count always rises. A value of -1 counts as declined and keeps the previous rank.
     * rateUs(4) raises the shown count and stores 4, while rateUs(-1) raises both the shown and
     * declined counts.
     */
    public static void rateUs(int ratedStars) {

        realData().history.rankus.rankusShownCount++;
        deltaData().history.rankus.rankusShownCount = realData().history.rankus.rankusShownCount;

        if (ratedStars == -1) {
            realData().history.rankus.rankusDeclinedCount++;
            deltaData().history.rankus.rankusDeclinedCount = realData().history.rankus.rankusDeclinedCount;
        } else {
            realData().history.rankus.rankusLatestRank = ratedStars;
            deltaData().history.rankus.rankusLatestRank = realData().history.rankus.rankusLatestRank;
        }
    }

    /**
     * The Long argument is unboxed for the addition, so a null value throws NullPointerException
     * before anything is written.
     */
    public static void addToTotalGoldStolen(Long goldToAdd) {
        realData().totalStolenGold = realData().totalStolenGold + goldToAdd;
        deltaData().totalStolenGold = realData().totalStolenGold;
    }

    public static void addToTotalFoodStolen(Long foodToAdd) {
        realData().totalStolenFood = realData().totalStolenFood + foodToAdd;
        deltaData().totalStolenFood = realData().totalStolenFood;
    }

    public static void anythingCollected() {
        realData().history.lastDates.anythingLastCollected = new Date(Perets.now().longValue());
        deltaData().history.lastDates.anythingLastCollected = realData().history.lastDates.anythingLastCollected;
    }

    /**
     * Also refreshes anythingLastCollected through a second clock read.
     */
    public static void gemsCollected() {
        realData().history.lastDates.gemsLastCollected = new Date(Perets.now().longValue());
        deltaData().history.lastDates.gemsLastCollected = realData().history.lastDates.gemsLastCollected;
        anythingCollected();
    }

    public static void goldCollected() {
        realData().history.lastDates.goldLastCollected = new Date(Perets.now().longValue());
        deltaData().history.lastDates.goldLastCollected = realData().history.lastDates.goldLastCollected;
        anythingCollected();
    }

    public static void energyCollected() {
        realData().history.lastDates.energyLastCollected = new Date(Perets.now().longValue());
        deltaData().history.lastDates.energyLastCollected = realData().history.lastDates.energyLastCollected;
        anythingCollected();
    }

    public static void buyStat() {
        realData().history.lastDates.buyStat = new Date(Perets.now().longValue());
        deltaData().history.lastDates.buyStat = realData().history.lastDates.buyStat;
    }

    public static void buyMiner() {
        realData().history.lastDates.buyMiner = new Date(Perets.now().longValue());
        deltaData().history.lastDates.buyMiner = realData().history.lastDates.buyMiner;
    }

    public static void buyShip() {
        realData().history.lastDates.buyShip = new Date(Perets.now().longValue());
        deltaData().history.lastDates.buyShip = realData().history.lastDates.buyShip;
    }

    public static void staminaUsed() {
        realData().history.lastDates.staminaLastUsed = new Date(Perets.now().longValue());
        deltaData().history.lastDates.staminaLastUsed = realData().history.lastDates.staminaLastUsed;
    }

    /**
     * Date(0), the epoch, marks the stat's finish date as cleared. statType must be non-null
     * because equals is called on it. An unrecognized type changes no date but still copies
     * upgrades.
     */
    public static void stopStatProgress(String statType) {
        Date zeroDate = new Date(0);
        if (statType.equals("hp")) {
            realData().upgrades.stat_hp_FinishDate = zeroDate;
        } else if (statType.equals("mana")) {
            realData().upgrades.stat_mana_FinishDate = zeroDate;
        } else if (statType.equals("melee")) {
            realData().upgrades.stat_melee_FinishDate = zeroDate;
        } else if (statType.equals("speed")) {
            realData().upgrades.stat_speed_FinishDate = zeroDate;
        } else if (statType.equals("ranged")) {
            realData().upgrades.stat_ranged_FinishDate = zeroDate;
        }

        // Assigns the real upgrades object itself, so the delta and real profiles share one
        // upgrades instance.
        deltaData().upgrades = realData().upgrades;
    }

    /**
     * Uses the same type names as stopStatProgress, storing the given finish date instead of the
     * epoch.
     */
    public static void startStatProgress(String statType, Date finishDate) {
        if (statType.equals("hp")) {
            realData().upgrades.stat_hp_FinishDate = finishDate;
        } else if (statType.equals("mana")) {
            realData().upgrades.stat_mana_FinishDate = finishDate;
        } else if (statType.equals("melee")) {
            realData().upgrades.stat_melee_FinishDate = finishDate;
        } else if (statType.equals("speed")) {
            realData().upgrades.stat_speed_FinishDate = finishDate;
        } else if (statType.equals("ranged")) {
            realData().upgrades.stat_ranged_FinishDate = finishDate;
        }

        deltaData().upgrades = realData().upgrades;
    }

    /**
     * One call clears the ship date together with both miner dates.
     */
    public static void stopShipProgress() {
        Date zeroDate = new Date(0);

        realData().upgrades.shipFinishDate = zeroDate;
        realData().upgrades.goldMinerFinishDate = zeroDate;
        realData().upgrades.energyMinerFinishDate = zeroDate;

        deltaData().upgrades = realData().upgrades;
    }

    public static void stopTransformationProgress() {
        Date zeroDate = new Date(0);

        realData().upgrades.transformationFinishDate = zeroDate;

        deltaData().upgrades = realData().upgrades;
    }

    public static void startTransformationProgress(Date finishDate) {
        realData().upgrades.transformationFinishDate = finishDate;

        deltaData().upgrades = realData().upgrades;
    }

    /**
     * Reads resources and capacity from the game data rather than the profile. It stores their
     * ratio as a fraction of capacity, not as a percent.
     */
    public static void energyPercentageChanged() {
        double p = (double) (Perets.gameData().resources.food / Perets.gameData().getFoodCapacity());
        realData().energyPercentage = (float) p;
        deltaData().energyPercentage = realData().energyPercentage;
    }

    public static void goldPercentageChanged() {
        double p = (double) (Perets.gameData().resources.gold / Perets.gameData().getGoldCapacity());
        realData().goldPercentage = (float) p;
        deltaData().goldPercentage = realData().goldPercentage;
    }

    /**
     * Also stamps lastDailyQuestRewardCollected with the raw clock value rather than a Date.
     */
    public static void dailyQuestReset() {
        // reset the daily quest data
        realData().dailyQuestWins = 0;
        deltaData().dailyQuestWins = realData().dailyQuestWins;

        realData().lastDailyQuestRewardCollected = Perets.now();
        deltaData().lastDailyQuestRewardCollected = realData().lastDailyQuestRewardCollected;
    }

    public static void dailyQuestBattleWin() {
        // Counting stops once wins equal DAILY_QUEST_MAX_WINS. With a maximum of 5 and counting
        // from 0, a sixth win leaves the count at 5.
        if(realData().dailyQuestWins != GameConstants.getConstsData().DAILY_QUEST_MAX_WINS) {
            realData().dailyQuestWins++;
            deltaData().dailyQuestWins = realData().dailyQuestWins;
        }
    }

    public static void purchaseClicked(String packId){



        // Only pack ids already present in the history are counted. An unknown id gets a null
        // count and is ignored, while a count of 2 becomes 3.
        Integer count = realData().history.purchaseClickHistory.get(packId);

        if(count != null)
        {
            realData().history.purchaseClickHistory.update(packId,count+1);
            // The delta receives the same history map object, not a copy.
            deltaData().history.purchaseClickHistory = realData().history.purchaseClickHistory;
        }
    }

   	public static void specialOfferDontShow(){
		realData().history.lastDates.specialOfferDontShow = new Date(Perets.now().longValue());
		deltaData().history.lastDates.specialOfferDontShow = realData().history.lastDates.specialOfferDontShow;
	}
}
