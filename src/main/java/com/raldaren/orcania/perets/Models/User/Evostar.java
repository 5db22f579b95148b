/*
 * Holds one player's game state (resources, a defense and an attack camp, chest slots, found
 * collectibles, friend-use slots, clan and profile data) and derives values from it: level from
 * building upgrades, loot, storage capacity, resource rates and the current season. Most derived
 * values read the two camps, and capacity always comes from the defense camp's main building.
 * Several methods change or read the globally loaded state through Perets.gameData() instead of
 * this instance, and many changes are also pushed through D by slot index. After a JSON copy the
 * camps are baked again before use, as copy does.
 */
package com.raldaren.orcania.perets.Models.User;

import com.google.gson.Gson;
import com.raldaren.orcania.Enums.Seasons;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.NewGUI.EvoStar.UsedFriend;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.DailyPrizeCollectedEvent;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.ClanWar.WarPrizeToCollect;
import com.raldaren.orcania.perets.Models.DailyPrizeModel;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.LastCollected;
import com.raldaren.orcania.perets.Models.SeasonsPrizes.SeasonPrizeToCollect;
import com.raldaren.orcania.perets.Models.SeasonsPrizes.TopTierPrizes;
import com.raldaren.orcania.perets.Models.User.Buildings.AttackCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.ResourceMinerBuilding;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Models.User.Profile.ChestOpenInfo;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.orcania.perets.Models.User.Profile.GainedGemsLog;
import com.raldaren.orcania.perets.Models.User.Profile.GemsLogger;
import com.raldaren.orcania.perets.Models.User.Profile.LastSeasonPrizesModel;
import com.raldaren.orcania.perets.Models.User.Profile.PrivateMessageLogger;
import com.raldaren.orcania.perets.Models.User.Profile.ProfileModel;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PastWarModel;
import com.raldaren.orcania.perets.Results.PeretsResult;

import java.util.HashMap;

public class Evostar extends PeretsResult implements Cloneable {
    /**
     * Transient, so it is left out of Gson serialization by default; it only serves as the log tag
     * in setFakeLootPercent.
     */
    private transient String TAG = getClass().getSimpleName();
    //region Fields
    public LastCollected lastCollected = new LastCollected();
    public Long lastLoginIn                         ;
    public String              abType               ;
    public Seasons             currSeason           ;
    public Double              clientVersion        ;
    public Long                shieldEnabledTime    ;
    public Boolean             wasNameSelected      ;
    public Long                rank                 ;
    /**
     * Transient, so Gson leaves it out of the JSON round trip in copy by default.
     */
    public transient Long      realRank             ;

    public                Boolean isLowRes                                                      ;
    public               Integer mergedBuildersCount                                            ;
    public                    String name                                                          ;
    public                UserClanModel clan                                                        ;
    public                       Long barbarianLastAttack                                           ;
    public                    Resources resources           = new Resources()                                                      ;
    public                    Boolean wasCommanderShown                                             ;
    public               Integer facebookInvitesRewarded                                            ;
    public               Long lastActivityUpdate                                              ;
    public              String currentEnemy                                                       ;
    public               Boolean didLikeOnFacebook                                               ;
    public            ProfileModel profile           = new ProfileModel()                                                      ;
    public                           PeretsCamp attackCamp         = new AttackCamp()                                                           ;
    public                          PeretsCamp defenseCamp        = new AttackCamp()                                                           ;
    public                   UsedFriends usedFriends     = new UsedFriends()                                                           ;
    public             AttackedFriends attackedFriends = new AttackedFriends()                                                           ;
    public                Boolean everConnectedToFacebook                                           ;
    public               Integer facebookInvitesAccepted                                            ;
    public             Boolean didClickLikeOnFacebook                                            ;
    public               Integer milestoneToStartFrom                                             ;
    public                       Boolean inboxUpdated                                                  ;
    public               Integer milestoneStep                                                    ;
    public               WarPrizeToCollect warPrizes                                                     ;
    public              String facebookName                                                       ;
    public             DailyPrizeModel dailyPrizeModel        = new DailyPrizeModel()                                                       ;
    public               Integer             level                                                    ;
    public Long      numOfAttacks                                            ;
    /**
     * Keyed by collectible serial number, as addCollectible stores it.
     */
    public HashMap<Integer , FoundCollectiblesModel> foundCollectiblesList           = new HashMap<Integer , FoundCollectiblesModel>()                                           ;
    public Integer challengeLevel                                          ;
    /**
     * Keyed by the chest level index that openChest reads from the slot, not by slot index.
     */
    public HashMap<Integer , ChestOpenInfo> chestsOpenedHistory    = new HashMap<Integer , ChestOpenInfo>();
    /**
     * Keyed by slot index; the chest methods scan keys 0 to NUM_OF_CHESTS_SLOTS - 1, so entries
     * outside that range are never visited.
     */
    public HashMap<Integer , ChestSlotData> chestSlots             = new HashMap<Integer , ChestSlotData>();
    public HashMap<Integer , Integer>       chestBoughtHistory     = new HashMap<Integer , Integer>() ;
    public             Boolean didFollowOnTwitter                                              ;
    public             SeasonPrizeToCollect seasonPrizes                                                 ;
    public          LastSeasonPrizesModel lastSeasonPrizes                                               ;
    public          GemsLogger gemsLogger         = new GemsLogger()                                                                   ;
    public       Boolean didClickFollowOnTwitter                                       ;
    public            TopTierPrizes topTierSeasonPrizes                                             ;
    public               Boolean isChallenge                                                     ;
    public transient PrivateMessageModel privateMessage                                                  ;
    public       PrivateMessageLogger privateMessagesLogger     = new PrivateMessageLogger()                                             ;
    public                   Long tutorialEnemiesFought                                             ;
    public       String countryCode                                                    ;
    public              Integer tutorialMilestone                                                ;
    public                 Integer trophiesToTakeOnExit                                              ;
    //endregion

    /**
     * CODE LOGIC
     */

    /**
     * Bakes the defence and attack camps, if present.
     */
    public void bake() {
        if(defenseCamp != null){defenseCamp.bake();}
        if(attackCamp != null){attackCamp.bake();}

    }

    /**
     * Return the user level based on the upgrades of all the buildings
     */
    public int getCalculatedLevel() {
        return Perets.staticUserLevelConstraintsData.calcUserLevel(getTotalUpgrades());
    }

    /**
     * Returns the total upgrades of all buildings in defence and offence camps,
     * including both main buildings, minus 2.
     */
    private int getTotalUpgrades() {
        int totalUpgrades = 0;

        // Empty tiles add nothing; each occupied tile adds its presentationLevel.
        for (PeretsTile peretsTile : defenseCamp.getBuildingsAsArray()) {
            totalUpgrades = peretsTile.isNotEmpty() ? totalUpgrades + peretsTile.presentationLevel : totalUpgrades;
        }

        for (PeretsTile peretsTile : attackCamp.getBuildingsAsArray()) {
            totalUpgrades = peretsTile.isNotEmpty() ? totalUpgrades + peretsTile.presentationLevel : totalUpgrades;
        }

        // Both main buildings are added on top of the tiles, then 2 is subtracted. Example: tiles
        // at levels 3 and 2 with both main buildings at level 1 give 5 + 1 + 1 - 2 = 5.
        return totalUpgrades + attackCamp.mainBuilding.presentationLevel + defenseCamp.mainBuilding.presentationLevel - 2;
    }

    /**
     * Return the user's Experience (in %) of reaching the next level.
     */
    public float getLevelProgressPercent() {
        int upgrades              = getTotalUpgrades();
        // Uses the globally loaded player's level, not this.level. At level 1 the lower bound is
        // 0; otherwise it is the upgrade count needed for the previous level.
        int upgradesForLevel      = Perets.gameData().level == 1 ? 0: Perets.staticUserLevelConstraintsData.getUpgradesForUserLevel(Perets.gameData().level -1);
        int upgradesForNextLevel  = Perets.staticUserLevelConstraintsData.getUpgradesForUserLevel(Perets.gameData().level);
        // Progress is the share of the span between the two thresholds. Example: thresholds 10 and
        // 20 with 15 upgrades give (15 - 10) / (20 - 10) * 100 = 50.
        return ((float) (upgrades - upgradesForLevel) / (float) (upgradesForNextLevel - upgradesForLevel)) * 100;
    }

    /**
     * Return the number of upgrades to the next level.
     */
    public int getNumOfUpgradesForNextLevel() {

        int       upgrades         = getTotalUpgrades();
        int       upgradesForLevel = Perets.staticUserLevelConstraintsData.getUpgradesForUserLevel(Perets.gameData().level);
        // This is the threshold for the current level from gameData, minus this instance's
        // upgrades, so it goes to zero or below once the threshold is reached.
        return upgradesForLevel - upgrades;
    }

    /**
     * Returns the found collectible of the selected serial number, if the user found any
     */
    public FoundCollectiblesModel getFoundCollectibleBySerialNum(int serial){

        // Matches on each model's serialNumber field rather than the map key. Entries with
        // totalFound of 0 are treated as not found, and the first match in map iteration order is
        // returned.
        for(Integer i : foundCollectiblesList.keySet()){
            if(foundCollectiblesList.get(i).serialNumber == serial && foundCollectiblesList.get(i).totalFound > 0 ){
                return foundCollectiblesList.get(i);
            }
        }
        return null;
    }

    public void addCollectible(CollectiblesDataModel collectible , int amount){

        int serial = collectible.serialNumber;

        // A missing entry or one with totalFound of 0 is replaced by a fresh model built from
        // amount. Any other entry keeps its fields and only has amount added to totalFound.
        if(foundCollectiblesList.get(serial) == null ||
           foundCollectiblesList.get(serial).totalFound == 0){

            FoundCollectiblesModel collectibleModel = new FoundCollectiblesModel(amount ,collectible.serialNumber , true , 1);

            foundCollectiblesList.put(serial , collectibleModel);
            Logger.logMessage("Collectibles: ", "Found a new " + collectible.name + " total of 1 level: 1");

        }else {

            FoundCollectiblesModel collectibleModel = foundCollectiblesList.get(serial);
            collectibleModel.totalFound = collectibleModel.totalFound + amount;
        }
    }

    public int getMaximumLevelOfBuildingInAnyCamp(BuildingType type){
        // The commander has no tile of its own, so its level is read from the attack camp's main
        // building only.
        if(type.equals(BuildingType.commander)) {
            return attackCamp.mainBuilding.presentationLevel;
        }
        else{
            return Math.max(attackCamp.getMaximumLevelOfBuilding(type), defenseCamp.getMaximumLevelOfBuilding(type));
        }
    }

    public int getAmountOfBuildingInAnyCamp(BuildingType type){
        if(type.equals(BuildingType.commander)) {
            // The commander always counts as exactly one building, whatever the camps hold.
            return 1;
        }
        else{
            return attackCamp.getBuildingAmount(type) + defenseCamp.getBuildingAmount(type);
        }
    }

    /**
     * A null count comes from data saved without this field. It is defaulted to 2 and the same
     * value is pushed through D so both sides agree.
     */
    public int getMergedBuildersCount() {
        if (mergedBuildersCount == null) {
            mergedBuildersCount = 2;
            D.setMergedBuilders(2);
        }

        return mergedBuildersCount;
    }

    public long getTimeSinceShieldStarted(){
        // Milliseconds since the shield started. shieldEnabledTime must be non-null, because it is
        // unboxed here.
        return Perets.now() - shieldEnabledTime;
    }

    public boolean isUnderShield(){
        // Hours are converted to milliseconds using long literals, so the product is computed in
        // long. Example: 24 hours gives 86,400,000 ms. The shield counts as active up to and
        // including that much elapsed time.
        return getTimeSinceShieldStarted() <= (GameConstants.getConstsData().SHIELD_DURATION_HOURS * 60L * 60L * 1000L);
    }

    public boolean isUserClanLeader() {
        // Short-circuit evaluation means Perets.currClanData is only read when this player has a
        // non-empty clan id. Leadership means the clan's creator equals the logged-in user id.
        return userHasClan() && Perets.currClanData.creator.equals(Perets.getUserId());
    }

    public boolean userHasClan () {
        return ( clan != null && clan.clanId != null && !clan.clanId.isEmpty() );
    }

    public boolean isAttackedAlready(OpponentIdentificationModel opponent){

        // A null map counts as already attacked. Otherwise the first entry whose friendId equals
        // the opponent's _id decides: it stays attacked while less than
        // CAN_USE_FRIEND_COMMANDER_TIME has passed since lastUsed. No matching entry means not
        // attacked.
        if(attackedFriends.attackedFriends != null){

            for (UsedFriend usedFriend : attackedFriends.attackedFriends.values()) {

                if(usedFriend.friendId.equals(opponent._id)){
                    return Perets.now() - usedFriend.lastUsed < GameConstants.getConstsData().CAN_USE_FRIEND_COMMANDER_TIME ;
                }
            }
            return false;
        }
        return true;
    }

    public boolean isUsedAlready(OpponentIdentificationModel opponent){

        // Same rule as isAttackedAlready, applied to the usedFriends slots: a null map returns
        // true, and a matching entry counts as used only within CAN_USE_FRIEND_COMMANDER_TIME of
        // its lastUsed time.
        if(usedFriends.usedFriends != null){

            for (UsedFriend usedFriend : usedFriends.usedFriends.values()) {
                if(usedFriend.friendId.equals(opponent._id)){
                    return Perets.now() - usedFriend.lastUsed < GameConstants.getConstsData().CAN_USE_FRIEND_COMMANDER_TIME ;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Slots are fixed entries keyed by index. An existing entry for this opponent is refreshed
     * first. Otherwise the first entry with friendId "" is claimed. If none is free, nothing is
     * recorded or sent. Only the touched index goes to D.
     */
    public void setAsUsed(OpponentIdentificationModel opponent){

        boolean found = false;
        for(Integer i : usedFriends.usedFriends.keySet()){

            if(usedFriends.usedFriends.get(i).friendId.equals(opponent._id)){
                usedFriends.usedFriends.get(i).lastUsed = Perets.now() ;
                found = true;
                D.updateUsedFriends(i);
                break;
            }
        }

        if(!found) {
            for (Integer i : usedFriends.usedFriends.keySet()) {

                if (usedFriends.usedFriends.get(i).friendId.equals("")) {
                    usedFriends.usedFriends.get(i).friendId = opponent._id;
                    usedFriends.usedFriends.get(i).lastUsed = Perets.now();
                    D.updateUsedFriends(i);
                    break;
                }
            }
        }
    }

    /**
     * Uses the same slot scheme as setAsUsed, but on attackedFriends, and reports the touched
     * index through D.updateAttackedFriends.
     */
    public void setAsAttacked(OpponentIdentificationModel opponent){
        boolean found = false;
        for(Integer i : attackedFriends.attackedFriends.keySet()){

            if(attackedFriends.attackedFriends.get(i).friendId.equals(opponent._id)){
                attackedFriends.attackedFriends.get(i).lastUsed = Perets.now() ;
                found = true;

                D.updateAttackedFriends(i);
                break;
            }
        }
        if(!found) {

            for (Integer i : attackedFriends.attackedFriends.keySet()) {

                if (attackedFriends.attackedFriends.get(i).friendId.equals("")) {
                    attackedFriends.attackedFriends.get(i).friendId = opponent._id;
                    attackedFriends.attackedFriends.get(i).lastUsed = Perets.now();
                    D.updateAttackedFriends(i);
                    break;
                }
            }
        }
    }

    public PastWarModel getLastClanWar() {

        // Starting from Long.MIN_VALUE means any war's startTime wins the first comparison. The
        // strict > keeps the earliest-listed war when start times tie.
        long maxWarStartDate  = Long.MIN_VALUE;
        PastWarModel shownWar = null;

        // Each link in the chain is checked, so a missing clan, war or past list returns null
        // instead of throwing.
        if (Perets.currClanData != null && Perets.currClanData.war != null && Perets.currClanData.war.past != null) {

            for (PastWarModel pastWar : Perets.currClanData.war.past) {

                if (pastWar.startTime > maxWarStartDate) {
                    shownWar         = pastWar;
                    maxWarStartDate = pastWar.startTime;
                }
            }
        }


        return shownWar;
    }

    public int getFoodPerHour() {
        int resourcePerHour = 0;
        // Only the defense camp's occupied food collectors are summed. Each building's level data
        // computes its own hourly rate.
        for (PeretsTile peretsTile : defenseCamp.getBuildingsAsArray()) {
            if (peretsTile.isNotEmpty() && peretsTile.buildingType == BuildingType.foodCollector) {
                resourcePerHour += peretsTile.getBuildingID().getBuilding().getLevelData().collectorData.getResourcePerHour(peretsTile.getBuildingID().getBuilding());
            }
        }
        return resourcePerHour;
    }

    public int getGoldPerHour() {
        int resourcePerHour = 0;
        // Same as getFoodPerHour, but for gold collectors; attack-camp collectors are not counted.
        for (PeretsTile peretsTile : defenseCamp.getBuildingsAsArray()) {
            if (peretsTile.isNotEmpty() && peretsTile.buildingType == BuildingType.goldCollector) {
                resourcePerHour += peretsTile.getBuildingID().getBuilding().getLevelData().collectorData.getResourcePerHour(peretsTile.getBuildingID().getBuilding());
            }
        }
        return resourcePerHour;
    }

    public long getCapacityByType(BuildingType type){
        switch (type) {
            case goldCollector:
                return getGoldCapacity();
            case foodCollector:
                return getFoodCapacity();
            default:
                // Only the two collector types map to a storage cap; every other type reports 0.
                return 0;
        }
    }

    public long getCollectedGems(){
        long minutesPassed;
        // Despite its name, this difference is in milliseconds, because it is multiplied by a
        // per-millisecond rate.
        minutesPassed = Perets.now() - lastCollected.gemsLastCollected;
        // Floors the fractional amount, then clamps it to the range 0 to the collectibles-adjusted
        // maximum. Example: a rate of 0.001 per ms over 5,500 ms gives 5; a negative gap, where
        // the timestamp is in the future, gives 0.
        long collectedAmbrosia = Double.valueOf(Math.floor(minutesPassed *  DataHelper.getGemsPerMs())).longValue();
        if (collectedAmbrosia < 0) {
            collectedAmbrosia = 0;
        }

        int maxCapacity = CollectiblesBonusHelper.getAmbrosiaMaxCapacity();
        if(collectedAmbrosia > maxCapacity) collectedAmbrosia = maxCapacity;

        return collectedAmbrosia;
    }

    public long getTotalCollectedGold() {
        long totalGoldCollected = 0;
        // Sums the not-yet-collected gold held in both camps' collectors.
        totalGoldCollected = defenseCamp.getCollectedGold() + attackCamp.getCollectedGold();
        return totalGoldCollected;
    }

    public long getTotalCollectedFood() {
        long totalFoodCollected = 0;
        totalFoodCollected = defenseCamp.getCollectedFood() + attackCamp.getCollectedFood();
        return totalFoodCollected;
    }

    public long getFortressLootGold(boolean shouldUseGoldExcludeCollectors) {
        // When the flag is set, only the STEAL_RESOURCE_FROM_USER_GOLD_FACTOR share of stored gold
        // counts. The cast truncates, so 1000 gold at a factor of 0.3 gives 300.
        double gold = shouldUseGoldExcludeCollectors ? resources.gold * GameConstants.getConstsData().STEAL_RESOURCE_FROM_USER_GOLD_FACTOR : resources.gold;

        return (long) gold;
    }

    public long getFortressLootFood(boolean shouldUseFoodExcludeCollectors) {
        double food = shouldUseFoodExcludeCollectors ? resources.food * GameConstants.getConstsData().STEAL_RESOURCE_FROM_USER_FOOD_FACTOR : resources.food;

        return (long) food;
    }

    public long getAvailableLootGold(boolean shouldUseGoldExcludeCollectors) {
        long fortressLoot = getFortressLootGold(shouldUseGoldExcludeCollectors);
        long totalCollectedGold = getTotalCollectedGold();

        // Stolen-able stored gold plus everything sitting uncollected in both camps' collectors.
        return fortressLoot + totalCollectedGold;
    }

    public long getAvailableLootFood(boolean shouldUseFoodExcludeCollectors) {
        long fortressLoot = getFortressLootFood(shouldUseFoodExcludeCollectors);
        long totalCollectedFood = getTotalCollectedFood();

        // Food counterpart of getAvailableLootGold: fortress share plus uncollected food in both
        // camps.
        return fortressLoot + totalCollectedFood;
    }

    public void moveMinersForwardInTime(int hours) {
        // Moves the ambrosia timestamp of the globally loaded player back by the given hours, so
        // getCollectedGems sees that much more elapsed time. Example: 2 hours subtracts 7,200,000
        // ms.
        Perets.gameData().lastCollected.gemsLastCollected = Perets.gameData().lastCollected.gemsLastCollected - (hours * 1000 * 60 * 60);

        // Only defense-camp gold and food collectors are shifted, each by the same amount as the
        // ambrosia timestamp.
        for (PeretsTile peretsTile : defenseCamp.getBuildingsAsArray()) {
            if (peretsTile.buildingType.equals(BuildingType.goldCollector) || peretsTile.buildingType.equals(BuildingType.foodCollector)) {
                ResourceMinerBuilding peretsBuilding = peretsTile.getAsResourceMinerBuilding();
                peretsBuilding.setLastCollected(peretsBuilding.getLastCollected() - (hours * 1000 * 60 * 60));
            }
        }
    }

    /**
     * Fill all miner buildings in both camps
     */
    public void fillMiners() {
        defenseCamp.fillMiners();
        attackCamp.fillMiners();
    }

    public boolean isConverted() {
        // Reads the logged-in user's purchase history rather than this instance's profile. True
        // only when the "anything" key exists with a count above 0.
        return Perets.LoggedInUser.spartania.profile.history.purchaseHistory.containsKey("anything") &&
               Perets.LoggedInUser.spartania.profile.history.purchaseHistory.get("anything") > 0;
    }

    public boolean needTrophiesMigration() {
        // Any null along the chain gives false. It is true only when the migration happened and
        // the player has not yet seen the window.
        return profile != null &&
               profile.haveSeenMigrateToNewTrophiesWindow != null &&
               profile.haveSeenMigrateToNewTrophiesWindow == false &&
               profile.wasMigratedToNewTrophies != null &&
               profile.wasMigratedToNewTrophies == true;
    }

    public void fillResources(){
        // Both resources are set to the caps from the defense camp's main building, replacing the
        // current amounts.
        resources.food = getFoodCapacity();
        resources.gold = getGoldCapacity();
    }

    public void setFakeCollectedPercentInMiners() {
        // Both camps get the same constant BOTS_COLLECTOR_PERCENT; it does not depend on level as
        // in setFakeLootPercent.
        defenseCamp.setFakeCollectedPercentInMiners(GameConstants.getConstsData().BOTS_COLLECTOR_PERCENT);
        attackCamp.setFakeCollectedPercentInMiners(GameConstants.getConstsData().BOTS_COLLECTOR_PERCENT);
    }

    public void setFakeLootPercent() {
        // Without loaded game data, the compared level falls back to this.level, which makes the
        // difference 0. this.level must be non-null here.
        int userLevel = Perets.gameData() != null && Perets.gameData().level != null ? Perets.gameData().level : this.level;
        int levelDiff = this.level - userLevel;

        // Clamps the opponent's level lead to the range -BELOW to +ABOVE, then shifts it to 0 to
        // BELOW + ABOVE so it can index a linear scale.
        levelDiff = Math.max(-GameConstants.getConstsData().OPPONENT_MAX_LEVEL_BELOW, levelDiff);
        levelDiff = Math.min(GameConstants.getConstsData().OPPONENT_MAX_LEVEL_ABOVE, levelDiff);
        levelDiff = levelDiff + GameConstants.getConstsData().OPPONENT_MAX_LEVEL_BELOW;

        float maxMinDiff = GameConstants.getConstsData().OPPONENT_MAX_LOOT_PERCENT - GameConstants.getConstsData().OPPONENT_MIN_LOOT_PERCENT;
        maxMinDiff       = maxMinDiff / (GameConstants.getConstsData().OPPONENT_MAX_LEVEL_BELOW + GameConstants.getConstsData().OPPONENT_MAX_LEVEL_ABOVE);
        // Linear interpolation from MIN to MAX loot percent. Example: with BELOW = ABOVE = 5, MIN
        // 0.1 and MAX 0.6, the step is 0.05; an opponent 2 levels above gives index 7 and 0.1 +
        // 0.35 = 0.45.
        float lootPercent = (maxMinDiff * levelDiff) + GameConstants.getConstsData().OPPONENT_MIN_LOOT_PERCENT;

        lootPercent = Math.min(GameConstants.getConstsData().OPPONENT_MAX_LOOT_PERCENT, lootPercent);

        defenseCamp.setFakeCollectedPercentInMiners(lootPercent);
        attackCamp.setFakeCollectedPercentInMiners(lootPercent);

        // Stored resources become that fraction of capacity, truncated to whole units.
        resources.gold = (long) (getGoldCapacity() * lootPercent);
        resources.food = (long) (getFoodCapacity() * lootPercent);

        // Subtracts BELOW again, so the logged level difference is the clamped, unshifted value.
        Logger.logMessage(TAG, "levelDiff:" + (levelDiff - GameConstants.getConstsData().OPPONENT_MAX_LEVEL_BELOW) + "   LootPercent: " + lootPercent + "   resources.gold: "+ resources.gold + "  resources.food: " + resources.food + "   getGoldCapacity(): "+ getGoldCapacity() + "   getFoodCapacity(): "+ getFoodCapacity());
    }

    public void finishProgressIfNeeded(boolean isOnline) {
        if(attackCamp != null){
            attackCamp.finishProgressIfNeeded(isOnline);
        }
        if(defenseCamp != null){
            defenseCamp.finishProgressIfNeeded(isOnline);
        }

        // Chest slots are only checked when the map exists; finishChestsProgressIfNeeded does
        // nothing when offline.
        if(chestSlots != null){
            finishChestsProgressIfNeeded(isOnline);
        }
    }

    public long getFoodCapacity() {
        // Capacity is defined only by the defense camp's fortress level data; the attack camp does
        // not add to it.
        return defenseCamp.mainBuilding.getAsPeretsBuilding().getLevelData().fortressData.foodCap;
    }

    public long getGoldCapacity() {
        return defenseCamp.mainBuilding.getAsPeretsBuilding().getLevelData().fortressData.goldCap;
    }

    public void getLootFromChestNoServerUpdate(ChestPrizeModel updateResult){

        // Rewards are applied to the globally loaded player, while the caps come from this
        // instance's defense camp. Null fields in the prize are skipped.
        if(updateResult != null && Perets.gameData() != null) {

            if(updateResult.gold != null){
                Perets.gameData().resources.gold += updateResult.gold;
                // Gold and food are added, then capped, so a reward that overflows storage is cut
                // to capacity. Gems have no cap.
                Perets.gameData().resources.gold = Math.min(Perets.gameData().resources.gold, getGoldCapacity());
            }
            if(updateResult.food != null){
                Perets.gameData().resources.food += updateResult.food;
                Perets.gameData().resources.food = Math.min(Perets.gameData().resources.food, getFoodCapacity());
            }

            if(updateResult.gems != null){
                Perets.gameData().resources.gems += updateResult.gems;
            }

            if(updateResult.collectibles != null){
                for (int i = 0 ; i < updateResult.collectibles.size(); i++){

                    // Each prize's prizeIndex is looked up as a collectible serial number, then
                    // counted through addCollectible on the loaded player.
                    Perets.gameData().addCollectible(Perets.StaticCollectiblesListData.result.getBySerial(updateResult.collectibles.get(i).prizeIndex), updateResult.collectibles.get(i).amount);
                }
            }

            // Only local state changes here; nothing is sent through D.
            EventBus.postOnMainThread(new ResourcesChangedEvent());
        }
    }

    public void getAmbrosiaGUIOnly(long amount) {
        // Changes only the loaded player's gem count, with no D call and no event.
        Perets.gameData().resources.gems += amount;

    }

    public PeretsCamp getCampByCampType(PeretsCamp.PeretsCampType type) {
        // Any type other than Defence, including null-free unknown values, maps to the attack
        // camp.
        return type.equals(PeretsCamp.PeretsCampType.Defence) ? defenseCamp : attackCamp;
    }

    /**
     * Returns the latest time at which all training in both camps finishes
     */
    public long getTrainingAllFinishTime() {
        return Math.max(defenseCamp.getFinishAllTrainingFinishTime(), attackCamp.getFinishAllTrainingFinishTime());
    }

    public Seasons getSeason(boolean getAltSeason) {
        return getSeasonForDefense();
    }

    public Seasons getSeasonForDefense() {
        return getSeason(defenseCamp);
    }

    public Seasons getSeasonForOffense() {
        return getSeason(attackCamp);
    }

    /**
     * The season steps forward one value per whole day since registration, starting at SPRING for
     * the defense camp and SUMMER for every other camp type, and wraps in declaration order of
     * Seasons.
     */
    public Seasons getSeason(PeretsCamp camp) {
        Seasons retVal;

        if (camp != null &&
            camp.getType() != null && profile != null &&
            profile.history != null &&
            profile.history.lastDates != null &&
            profile.history.lastDates.firstRegistered != null) {

            int firstSeason = camp.getType().equals(PeretsCamp.PeretsCampType.Defence) ? Seasons.SPRING.ordinal() : Seasons.SUMMER.ordinal();

            long timeFromRegister = (Perets.now() - profile.history.lastDates.firstRegistered.getTime());

            //day passed
            long daysPassed = (timeFromRegister / 1000) / 60 / 60 / 24; // milli to sec to min to hour to days

            // Example: ten full days after registering, the defense camp is ten steps past SPRING.
            // The modulo then wraps the index into the enum's range.
            int seasonIndex = (int) (daysPassed + firstSeason);

            int seasonsSize = Seasons.values().length;

            seasonIndex = seasonIndex % seasonsSize;

            // A registration time later than now gives negative days; abs keeps the index
            // non-negative so the array lookup cannot fail.
            seasonIndex = Math.abs(seasonIndex);

            retVal = Seasons.values()[seasonIndex];
        } else
            retVal = Seasons.values()[0];

        return retVal;
    }

    public PeretsBuilding getBuilding(BuildingID buildingID){

        PeretsBuilding building = null;

        // Only Defence and Attack are handled; any other type returns null.
        switch (buildingID.type){


            case Defence:{
                // A tileIndex of -1 selects the camp's main building; any other value is used as
                // an index into buildings.
                if(buildingID.tileIndex.equals(-1)){
                    building =  defenseCamp.mainBuilding.getAsPeretsBuilding();
                }
                else{
                    building =  defenseCamp.buildings.get(buildingID.tileIndex).getAsPeretsBuilding();
                }
            }
            break;

            case Attack:{
                if(buildingID.tileIndex.equals(-1)){
                    building =  attackCamp.mainBuilding.getAsPeretsBuilding();
                }
                else{
                    building =  attackCamp.buildings.get(buildingID.tileIndex).getAsPeretsBuilding();
                }
            }
            break;
        }
        return building ;
    }

    public void openChest(int slotIndex){

        // The chest's level index keys the history map and, plus one, the lookup of the chest's
        // display name in the log below.
        int chestsSlotOpenedlevel = chestSlots.get(slotIndex).getChestLevel().getIndex();
        int amountFound = 0;
        int openedAmount = 0;
        int quickOpenedAmount = 0;

        if(chestsOpenedHistory.get(chestsSlotOpenedlevel) != null){
            // Missing history or null counters read as 0, and the entry is rewritten with the same
            // three counts.
            openedAmount = chestsOpenedHistory.get(chestsSlotOpenedlevel).openedAmount == null ? 0 : chestsOpenedHistory.get(chestsSlotOpenedlevel).openedAmount;
            amountFound = chestsOpenedHistory.get(chestsSlotOpenedlevel).amountFound  == null ? 0 : chestsOpenedHistory.get(chestsSlotOpenedlevel).amountFound;
            quickOpenedAmount = chestsOpenedHistory.get(chestsSlotOpenedlevel).quickOpenedAmount == null ? 0 : chestsOpenedHistory.get(chestsSlotOpenedlevel).quickOpenedAmount;
        }

        ChestOpenInfo info = new ChestOpenInfo(amountFound  , openedAmount  , quickOpenedAmount );
        chestsOpenedHistory.put(chestsSlotOpenedlevel , info);

        // Rewards go through D rather than straight into resources. A gems income log is written
        // only for a positive gem prize.
        D.addGold(chestSlots.get(slotIndex).getPrizes().gold);
        D.addFood(chestSlots.get(slotIndex).getPrizes().food);
        D.addGems(chestSlots.get(slotIndex).getPrizes().gems);

        if(chestSlots.get(slotIndex).getPrizes().gems > 0){
            D.gemsIncomeReportLog(chestSlots.get(slotIndex).getPrizes().gems , GainedGemsLog.gemsFromChest);
        }

        if(chestSlots.get(slotIndex).getPrizes().collectibles != null) {
            D.addCards(chestSlots.get(slotIndex).getPrizes().collectibles);
        }

        // Both events are posted after the D calls, so listeners see the updated amounts.
        EventBus.postOnMainThread(new ResourcesChangedEvent());
        EventBus.postOnMainThread(new DailyPrizeCollectedEvent());
        Logger.logMessage("open chest", "Got " + Perets.StaticChestsListData.result.getChestByIndex(chestsSlotOpenedlevel + 1).name +  " found " + chestSlots.get(slotIndex).getPrizes().gold + " Gold, " + chestSlots.get(slotIndex).getPrizes().food + " Food and " + chestSlots.get(slotIndex).getPrizes().gems + " Ambrosia");
    }

    public boolean canStartOpenChest(){

        // Returns false as soon as a slot is found opening. Otherwise it is true when at least one
        // slot holds a chest.
        boolean isBusy = false;

        for (int index = 0; index < GameConstants.getConstsData().NUM_OF_CHESTS_SLOTS; index++) {

            if (chestSlots.get(index) != null && chestSlots.get(index).isInOpenProgress()) {
                //A slot is already opening
                isBusy = false;
                break;
            } else if (chestSlots.get(index) != null && !chestSlots.get(index).isEmpty()){
                isBusy = true;
            }
        }

        return isBusy;
    }

    public int getChestInProgress(){

        for (int index = 0; index < GameConstants.getConstsData().NUM_OF_CHESTS_SLOTS; index++) {

            if (chestSlots.get(index) == null){
                return index;
            }else if(chestSlots.get(index).isInOpenProgress()) {

                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the lowest slot index that is missing or empty, or -1 when every slot from 0 to
     * NUM_OF_CHESTS_SLOTS - 1 holds a chest.
     */
    public int getAvailableChestSlotIndex(){

        int slotIndex = -1;

        for (int index = 0; index < GameConstants.getConstsData().NUM_OF_CHESTS_SLOTS; index++) {

            if (chestSlots.get(index) == null){
                slotIndex = index;
                break;

            } else if (chestSlots.get(index).isEmpty()){
                slotIndex = index;
                break;
            }
        }

        return slotIndex;
    }

    public int getCurrentOpeningChestSlotIndex(){

        // Missing slots are passed over. The first slot in open progress is returned, in index
        // order.
        for (int index = 0; index < GameConstants.getConstsData().NUM_OF_CHESTS_SLOTS; index++) {

            if (chestSlots.get(index) == null){

            } else if (chestSlots.get(index).isInOpenProgress()){

                return index;
            }
        }

        //No chest is opening
        return -1;
    }

    public ChestSlotData getCurrentOpeningChestData(){

        // Same scan as getCurrentOpeningChestSlotIndex, but it returns the slot data instead of
        // its index.
        for (int index = 0; index < GameConstants.getConstsData().NUM_OF_CHESTS_SLOTS; index++) {

            if (chestSlots.get(index) == null){

            } else if (chestSlots.get(index).isInOpenProgress()){

                return chestSlots.get(index);
            }
        }

        //No chest is opening
        return null;
    }

    public void printChestsLog(){

        Logger.logMessage("Chests Slots" , "Slot" + "  |   " + "Type" + "  |   " + "Time Started" + "  |   " + "is new" + "  |   " + "is Occupied" + " |   " + "is in progress");

        // Every index from 0 to NUM_OF_CHESTS_SLOTS - 1 must have a slot here, because each entry
        // is dereferenced without a null check. The "is new" column prints isClosed.
        for (int index = 0; index < GameConstants.getConstsData().NUM_OF_CHESTS_SLOTS; index++) {

            Logger.logMessage("Chests Slots" , index + "   |   " + chestSlots.get(index).getChestLevel() + "    |   " + chestSlots.get(index).openStartTime + "    |   " + (chestSlots.get(index).isClosed() ? "Yes" : "No") + "   |   " + (!chestSlots.get(index).isEmpty() ? "Yes" : "No") + "    |   " + (chestSlots.get(index).isInOpenProgress() ? "Yes" : "No"));
        }
    }

    private void finishChestsProgressIfNeeded(boolean isOnline) {

        if(isOnline) {
            // Slots are visited in map order. The map index of each ready slot is looked up again
            // so D receives the slot number.
            for (ChestSlotData slot : chestSlots.values()) {
                if (slot.shouldFinishProgress()) {

                    int chestSlotIndex = getChestSlotIndex(slot);
                    // A slot not found within the scanned range gives -1 and is not reported.
                    if (chestSlotIndex != -1) {
                        D.chestReadyToOpen(chestSlotIndex);
                    }
                }
            }
        }
    }

    private int getChestSlotIndex(ChestSlotData slot) {

        if(chestSlots != null) {
            for (int i = 0; i < GameConstants.getConstsData().NUM_OF_CHESTS_SLOTS; i++) {

                ChestSlotData slotData = chestSlots.get(i);
                // Matching relies on ChestSlotData.equals; values lying outside keys 0 to
                // NUM_OF_CHESTS_SLOTS - 1 are not found.
                if (slotData != null && slotData.equals(slot)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to the superclass clone; no field of this class is copied separately.
        return super.clone();
    }

    public Evostar copy() {
        // Makes an independent copy by serializing to JSON and parsing it back with the shared
        // Gson setup. Fields that Gson skips, such as transient ones by default, do not carry
        // over.
        Gson gson = GsonHelper.gson();
        String jsonString = gson.toJson(this);
        Evostar copiedObject = gson.fromJson(jsonString, Evostar.class);
        // The parsed copy has not been baked yet, so its camps are baked here before it is
        // returned.
        copiedObject.bake();
        return copiedObject;
    }

    public boolean isMale()
    {
        // The gender is read from the attack camp's main building only.
        return attackCamp.mainBuilding.getAsPeretsBuilding().isMale();
    }


}
