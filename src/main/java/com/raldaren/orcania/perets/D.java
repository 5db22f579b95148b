/*
 * Keeps the player's live game data and a pending change set in step, so each change is applied
 * locally and can later be sent for sync. Most mutators write a field on realData(), the live
 * object from Perets.gameData(), and then copy the same value into deltaData(), which belongs to
 * evostarUpdateObject. Push-notification schedule changes are queued separately in
 * progressUpdateObject through startProgress and finishProgress. getDataUpdatesAndReset and
 * getProgressUpdatesAndReset each turn one queue into a JSON string and replace it with an empty
 * object, so later changes go into the next batch. All state is static, so every caller shares one
 * pair of queues.
 */
package com.raldaren.orcania.perets;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ForgotOpenChestHelper;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.TrainWarriorEvent;
import com.raldaren.orcania.NewGUI.EvoStar.UsedFriend;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.resource.SerializedResource;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.AnalyticsEvent;
import com.raldaren.orcania.events.sound.BuildingEvent;
import com.raldaren.orcania.events.sound.BuildingProgressEvent;
import com.raldaren.orcania.events.sound.ChestStateEvent;
import com.raldaren.orcania.events.sound.DailyPrizeCollectedEvent;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.events.sound.SkipTutorialEvent;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;
import com.raldaren.orcania.perets.Models.User.Buildings.ResourceMinerBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Models.User.PeretsUser;
import com.raldaren.orcania.perets.Models.User.Profile.ChestOpenInfo;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Models.User.Profile.CollectibleIndexAmount;
import com.raldaren.orcania.perets.Models.User.Profile.GainedGemsLog;
import com.raldaren.orcania.perets.Models.User.Profile.SpentGemsLog;
import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;
import com.raldaren.orcania.perets.Models.User.ProgressModel;
import com.raldaren.orcania.perets.Models.User.ProgressUpdateModel;
import com.raldaren.orcania.perets.Results.ClanModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map.Entry;

public class D {
    
    public static String TAG="D";

    /**
     * Change set for the user object; deltaData() returns its spartania member.
     * getDataUpdatesAndReset replaces the whole object after serializing it, so references to an
     * old deltaData() taken before that call no longer feed the next batch.
     */
    public static PeretsUser evostarUpdateObject = new PeretsUser();
    /**
     * Queue of push-notification progress starts and finishes. Both lists are created lazily by
     * startProgress and finishProgress, and getProgressUpdatesAndReset swaps in a fresh model
     * after serializing it.
     */
    public static ProgressUpdateModel progressUpdateObject = new ProgressUpdateModel();
    
    /**
     * Marks every accepted invite as rewarded by copying the accepted count into the rewarded
     * count.
     */
    public static void acceptAllFriendsInvites()
    {
        realData().facebookInvitesRewarded = realData().facebookInvitesAccepted;
        deltaData().facebookInvitesRewarded = realData().facebookInvitesRewarded;
    }

    public static void add3HoursToShield() {
        // Extends the shield by SHIELD_TIME_REDUCTION_FOR_ATTACK hours converted to milliseconds;
        // with a constant of 3 that is 3 × 1000 × 60 × 60 = 10,800,000 ms added to
        // shieldEnabledTime. The long literals keep the product in long arithmetic.
        realData().shieldEnabledTime = realData().shieldEnabledTime + GameConstants.getConstsData().SHIELD_TIME_REDUCTION_FOR_ATTACK * 1000L * 60L * 60L;
        deltaData().shieldEnabledTime = realData().shieldEnabledTime;
    }
    
    public static void addDefenceBuilder() {
        // Sets the count to 2 rather than adding one, so repeated calls still leave two builders
        // available.
        realData().defenseCamp.buildersAvailable =2;
        deltaData().defenseCamp.buildersAvailable = realData().defenseCamp.buildersAvailable;
    }
    
    public static void addOffenceBuilder() {
        // Same as the defense camp: the count is set to 2, not raised.
        realData().attackCamp.buildersAvailable =2;
        deltaData().attackCamp.buildersAvailable = realData().attackCamp.buildersAvailable;
    }
    
    public static void addMergedBuilders() {
        // Raises the merged builder count by one but never past 4; a count of 3 becomes 4, and a
        // count of 4 stays 4.
        realData().mergedBuildersCount = Math.min(realData().mergedBuildersCount + 1,4);
        deltaData().mergedBuildersCount = realData().mergedBuildersCount;
    }
    
    /**
     * Capped variant: any gain beyond gold capacity is dropped.
     */
    public static double addGold(long diff){return addGold(diff,false);}
    /**
     * Adds diff to gold and returns the amount actually applied, which is smaller than diff when
     * the capacity cap trims it. Example: gold 900, capacity 1000, diff 300. The sum 1200 exceeds
     * 1000, so diffAfterLimit becomes 100; gold ends at 1000, and 100 is returned and counted as
     * earned. With allowOvercap set, the cap is skipped and the full diff applies.
     */
    public static double addGold(long diff, boolean allowOvercap)
    {
        long diffAfterLimit = diff;
        // The cap is tested only against the sum. When gold already sits above capacity, a
        // positive diff yields a negative diffAfterLimit that pulls gold down to capacity, and
        // that amount is booked as spent.
        if (!allowOvercap && realData().resources.gold + diff >realData().getGoldCapacity())
        {
            diffAfterLimit = realData().getGoldCapacity() - realData().resources.gold;
        }
        realData().resources.gold += diffAfterLimit;
        // Losses cannot push gold below zero, but the returned and booked value keeps the full
        // diff. Gold 50 with diff -80 leaves gold at 0, while -80 is added to totalGoldSpent.
        if (realData().resources.gold < 0)
        {
            realData().resources.gold = 0l;
        }
        deltaData().resources.gold = realData().resources.gold;
        
        // Positive applied amounts go to the earned total; zero and negative ones go to the spent
        // total, which therefore grows in the negative direction. A null total starts from the
        // applied amount.
        if(diffAfterLimit > 0){
            realData().profile.history.totalGoldEarned = realData().profile.history.totalGoldEarned != null ? realData().profile.history.totalGoldEarned + diffAfterLimit : diffAfterLimit;
            
            deltaData().profile.history.totalGoldEarned = realData().profile.history.totalGoldEarned;
        }else{
            realData().profile.history.totalGoldSpent = realData().profile.history.totalGoldSpent != null ? realData().profile.history.totalGoldSpent + diffAfterLimit : diffAfterLimit;
            deltaData().profile.history.totalGoldSpent = realData().profile.history.totalGoldSpent;
        }
        // PD is notified on every call, even when the balance did not change.
        PD.goldPercentageChanged();
        
        return diffAfterLimit;
    }

    /**
     * Changes only the live lucky-coin balance and returns diff unchanged. No delta field is
     * written here, so this change alone adds nothing to the next data batch.
     */
    public static long addLuckyCoins(long diff){
        realData().resources.luckyCoins += diff;
        return diff;
    }
    
    public static double addFood(long diff){return addFood(diff,false);}
    /**
     * Same flow as addGold, applied to food. The amount is trimmed to getFoodCapacity unless
     * allowOvercap is set, floored at zero, and booked into totalFoodEarned or totalFoodSpent by
     * its sign. PD.energyPercentageChanged runs last. Example: food 950, capacity 1000, diff 200
     * gives 50 applied and returned.
     */
    public static double addFood(long diff, boolean allowOvercap)
    {
        long diffAfterLimit = diff;
        if (!allowOvercap && realData().resources.food + diff >realData().getFoodCapacity())
        {
            diffAfterLimit = realData().getFoodCapacity() - realData().resources.food;
        }
        realData().resources.food += diffAfterLimit;
        if (realData().resources.food < 0)
        {
            realData().resources.food = 0l;
        }
        
        deltaData().resources.food = realData().resources.food;
        
        if(diffAfterLimit > 0){
            realData().profile.history.totalFoodEarned = realData().profile.history.totalFoodEarned != null ? realData().profile.history.totalFoodEarned + diffAfterLimit : diffAfterLimit;
            
            deltaData().profile.history.totalFoodEarned = realData().profile.history.totalFoodEarned;
        }else{
            realData().profile.history.totalFoodSpent = realData().profile.history.totalFoodSpent != null ? realData().profile.history.totalFoodSpent + diffAfterLimit : diffAfterLimit;
            deltaData().profile.history.totalFoodSpent = realData().profile.history.totalFoodSpent;
        }
        
        PD.energyPercentageChanged();
        return diffAfterLimit;
    }
    
    /**
     * Default variant: it also records the new gem balance in the delta.
     */
    public static double addGems(long diff){return addGems(diff,true);}
    /**
     * Adds diff to gems with no capacity cap and no floor at zero, and returns diff itself.
     * Passing false for shouldUpdateDeltaData changes only the live balance and leaves the delta
     * to a later call.
     */
    public static double addGems(long diff, boolean shouldUpdateDeltaData)
    {
        realData().resources.gems += diff;
        if(shouldUpdateDeltaData){
            deltaData().resources.gems = realData().resources.gems;
        }
        return diff;
    }
    
    /**
     * Trophies collect in newTrophiesDelta instead of being added to newTrophies directly.
     * resetDeltaFields folds the delta into newTrophies each time a data batch is taken. The
     * return value comes from resources.getNewTrophies(), read after a ResourcesChangedEvent has
     * been posted.
     */
    public static long addNewTrophies(long diff)
    {
        realData().resources.newTrophiesDelta += diff;
        deltaData().resources.newTrophiesDelta = realData().resources.newTrophiesDelta; 
        EventBus.postOnMainThread(new ResourcesChangedEvent());
        return realData().resources.getNewTrophies();
    }
    
    /**
     * Default variant: it also copies each touched collectible into the delta.
     */
    public static void addCards(HashMap<Integer, CollectibleIndexAmount> collectiblesList) {addCards(collectiblesList,true);}
    
    /**
     * Walks keys 0 to size-1 of collectiblesList. For each one it looks up the static collectible
     * by prizeIndex and adds its amount through realData().addCollectible. With shouldUpdateDelta
     * set, the resulting found-collectible entry is copied into the delta under the same
     * prizeIndex.
     */
    public static void addCards(HashMap<Integer, CollectibleIndexAmount> collectiblesList, boolean shouldUpdateDelta){
        for (int i = 0; i < collectiblesList.size(); i++) {
            
            realData().addCollectible(Perets.StaticCollectiblesListData.result.getBySerial(collectiblesList.get(i).prizeIndex),  collectiblesList.get(i).amount);
            
            if(shouldUpdateDelta){
                deltaData().foundCollectiblesList.put(collectiblesList.get(i).prizeIndex, realData().foundCollectiblesList.get(collectiblesList.get(i).prizeIndex));
            }
        }
    }
    
    /**
     * Raises the level of an already found collectible by one and puts that same entry object into
     * the delta. The index must already exist in foundCollectiblesList.
     */
    public static void upgradeFoundCollectible(int collectibleIndex){
        realData().foundCollectiblesList.get(collectibleIndex).level++;
        deltaData().foundCollectiblesList.put(collectibleIndex, realData().foundCollectiblesList.get(collectibleIndex));
    }
    
    /**
     * Clears isNewlyFound on every found collectible.
     */
    public static void setAllNewlyFoundFalse()
    {
        for (Integer collectibleIndex : realData().foundCollectiblesList.keySet())
        {
            realData().foundCollectiblesList.get(collectibleIndex).isNewlyFound = false;
        }
        // The delta receives the live map itself, not a copy. The whole map therefore goes into
        // the next batch, including any later edits made before the batch is taken.
        deltaData().foundCollectiblesList = realData().foundCollectiblesList;
    }
    
    /**
     * Adds resource.amount straight to the matching balance, with no capacity cap and no history
     * totals, unlike addGold and addFood. TROPHIES is accepted but changes nothing; unknown types
     * are logged.
     */
    public static void collectResource(SerializedResource resource)
    {
        switch (resource.resourceType)
        {
            case GOLD:
                realData().resources.gold += resource.amount;
                break;
            case ENERGY:
                realData().resources.food += resource.amount;
                break;
            case TROPHIES:
                break;
            case GEMS:
                realData().resources.gems += resource.amount;
                break;
            default:
                Logger.logError(TAG, "collectResource: Resource type not defined");
                break;
        }
        // Assigns the live resources object to the delta, so every balance goes into the next
        // batch, not only the one changed.
        deltaData().resources = realData().resources;
    }
    
    /**
     * For an upgrade or conversion in progress, queues a finished push-notification entry for the
     * building. Other progress types, and buildings with no progress, are ignored.
     */
    public static void cancelPushNotificationForBuildingUpgrades(PeretsBuilding building)
    {
        if(building.getCurrentProgress() != null  )
        {
            ProgressData.ProgressType progressType = building.getCurrentProgress().progressType;
            
            switch (progressType) 
            {
                case Upgrading:
                case Converting:
                    finishProgress(new ProgressModel(building));
                    break;
                default:
                    break;
            }
                
        }
    }
    
    /**
     * Counterpart of the cancel method. It re-queues a start entry for an upgrade or conversion
     * and reuses the progress's existing finishAt, so the alert keeps its original time.
     */
    public static void resumePushNotificationForBuildingUpgrades(PeretsBuilding building)
    {
        if(building.getCurrentProgress() != null  )
        {
            ProgressData.ProgressType progressType = building.getCurrentProgress().progressType;
            long finishAt = building.getCurrentProgress().finishAt;
            
            switch (progressType) 
            {
                case Upgrading:
                case Converting:
                    startProgress(new ProgressModel(building,ProgressModel.getStandardTitle(),ProgressModel.getUpgradeMessage(building),finishAt));
                    break;
                default:
                    break;
            }
                
        }
    }
    
    /**
     * For a training building, queues a finish for the single warriorCreation notification. That
     * notification is shared by all training rather than tied to this building.
     */
    public static void cancelPushNotificationForWarriorTrain(PeretsBuilding building)
    {
        if(building.getCurrentProgress() != null  )
        {
            ProgressData.ProgressType progressType = building.getCurrentProgress().progressType;
            
            switch (progressType) 
            {
                case Training:
                        finishProgress(new ProgressModel(ProgressModel.PushNotificationProgressType.warriorCreation));
                    break;

                default:
                    break;
            }
                
        }
    }
    
    /**
     * Re-queues the shared warriorCreation notification for the time when all training ends. That
     * time is taken from the live game data, not from this building's own progress.
     */
    public static void resumePushNotificationForWarriorTrain(PeretsBuilding building)
    {
        if(building.getCurrentProgress() != null  )
        {
            ProgressData.ProgressType progressType = building.getCurrentProgress().progressType;
            switch (progressType) 
            {                
                case Training:                        
                        long finishAt = Perets.gameData().getTrainingAllFinishTime();
                        startProgress(new ProgressModel(ProgressModel.PushNotificationProgressType.warriorCreation, ProgressModel.getStandardTitle(), ProgressModel.getTrainWarriorMessage(), finishAt));
                        
                    break;

                default:
                    break;
            }
                
        }
    }
    
    /**
     * Completes a chest opening at once. The quick-open counter for the chest's level is raised
     * first; then endOpenChest empties the slot and raises the opened counter, so a quick open
     * counts in both. Last, a finished push-notification entry is queued for the slot. Missing
     * slots and chests already OPENED are only logged.
     */
    public static void finishOpenProgressNow(int chestSlot)
    {
        ChestSlotData chestData = realData().chestSlots.get(chestSlot);
        if (chestData != null && !chestData.getState().equals(ChestState.OPENED))
        {
            ChestLevel openedChestLevel = realData().chestSlots.get(chestSlot).getChestLevel();

            realData().chestsOpenedHistory.get(openedChestLevel.getIndex()).quickOpenedAmount++;
            deltaData().chestsOpenedHistory.put(openedChestLevel.getIndex(), realData().chestsOpenedHistory.get(openedChestLevel.getIndex()));
            
            endOpenChest(chestSlot);
            finishProgress(new ProgressModel(chestSlot,null,null,null));
        }
        else
        {
            Logger.logMessage("Finish Open", "No progress on going");
        }
    }
    
    /**
     * Records the season id as seen, zeroes legendaryTrophies and hides the popup data. The delta
     * receives the live lastSeasonPrizes object itself.
     */
    public static void setLastSeasonPopupAsSeen(String lastSeasonIdSeen)
    {
        realData().lastSeasonPrizes.lastSeasonIdSeen = lastSeasonIdSeen;
        realData().lastSeasonPrizes.legendaryTrophies = 0;
        realData().lastSeasonPrizes.shouldShowData = false;
        deltaData().lastSeasonPrizes = realData().lastSeasonPrizes;
    }
    
    /**
     * Applies the end of a building's current progress. With shoudSyncToServer true, the building
     * is looked up again in the live data by its ID, and the change is also queued for sync, push
     * updates and UI events. With false, the passed building is changed directly and nothing is
     * queued or posted. Returns quietly if the building, its progress or its type is missing. Any
     * exception in the switch or sync block is logged and swallowed, so changes made before it
     * stay in place.
     */
    public static void finishProgress(PeretsBuilding building, boolean eligibleForWarriorReward, boolean shoudSyncToServer) 
    {
        Logger.logMessage(TAG, "finishProgress " + building);
        
        PeretsBuilding realDataBuilding = shoudSyncToServer?(realData() != null ? realData().getBuilding(building.getBuildingID()) : null) : building;
        if (realDataBuilding == null || realDataBuilding.getCurrentProgress() == null)
        {
            return;
        }
        
        // Kept before the switch, which may reset the building's progress
        ProgressData.ProgressType progressType = realDataBuilding.getCurrentProgress().progressType;
        if (progressType == null)
        {
            return;
        }
        
        try 
        {
            switch (realDataBuilding.getCurrentProgress().progressType) 
            {
                case Upgrading:
                    // Upgrade completion raises the level by one. finishAt is set one millisecond
                    // before now, so the timer already reads as expired.
                    realDataBuilding.setPresentationLevel(realDataBuilding.getPresentationLevel() + 1);
                    realDataBuilding.getUpgrading().inProgress = false;
                    realDataBuilding.getUpgrading().finishAt = Perets.now() - 1;
                    if(shoudSyncToServer)
                    {
                        finishProgress(new ProgressModel(realDataBuilding));
                    }
                    break;

                case Training:

                    TrainingWarriorsBuilding trainWarriorsBuilding = realDataBuilding.getAsWarriorTrainingBuilding();
                    // Every warrior still in training becomes available at once; 3 available and 5
                    // training gives 8 available and 0 training.
                    trainWarriorsBuilding.setAmountAvailable(trainWarriorsBuilding.getAmountAvailable() + trainWarriorsBuilding.getAmountTraining());
                    trainWarriorsBuilding.setAmountTraining(0);
                    realDataBuilding.getUpgrading().inProgress = false;
                    realDataBuilding.getUpgrading().finishAt = Perets.now() - 1;
                    if(shoudSyncToServer)
                    {
                        long finishAt = Perets.gameData().getTrainingAllFinishTime();

                        // A camp-wide finish time of 0 means no training is left, so the shared
                        // notification is finished; otherwise it is rescheduled for the new finish
                        // time.
                        if(finishAt == 0)
                        {
                            finishProgress(new ProgressModel(ProgressModel.PushNotificationProgressType.warriorCreation));
                        }else
                        {
                            startProgress(new ProgressModel(ProgressModel.PushNotificationProgressType.warriorCreation, ProgressModel.getStandardTitle(), ProgressModel.getTrainWarriorMessage(), finishAt));
                        }
                    
                        // The analytics event is sent only during the tutorial, and only once the
                        // camp has no warriors still training.
                        if( GameHolder.instance.tutorial.isInTutorial()  && !realDataBuilding.getCamp().areWarriorsCurrentlyTraining())
                        {
                            EventBus.postOnMainThread(new AnalyticsEvent("TrainAllWarriorsFinishedEvent"));  
                        }
                        
                        if(eligibleForWarriorReward)
                        {
                            EventBus.postOnMainThread(new TrainWarriorEvent(realDataBuilding.getBuildingID(), true));
                        }
                    }
                    break;
                    
                case Converting:
                    // The tile takes the target type and level stored in the progress before the
                    // converting data is cleared, so these two lines must stay ahead of the resets
                    // below.
                    realDataBuilding.getAsTile().buildingType = realDataBuilding.getCurrentProgress().converingTo;
                    realDataBuilding.getAsTile().presentationLevel = realDataBuilding.getCurrentProgress().convertingToLevel;

                    realDataBuilding.getConverting().inProgress = false;
                    realDataBuilding.getConverting().finishAt = Perets.now() - 1;
                    // Returns the converting record to an idle state: empty target type, level 0
                    // and progress type None.
                    realDataBuilding.getConverting().converingTo = BuildingType.empty;
                    realDataBuilding.getConverting().convertingToLevel = 0;
                    realDataBuilding.getConverting().progressType = ProgressData.ProgressType.None;
                    if(shoudSyncToServer)
                    {
                        finishProgress(new ProgressModel(realDataBuilding));
                        EventBus.postOnMainThread(new BuildingProgressEvent(realDataBuilding.getBuildingID()));
                    }
                    break;
                    
                    
                default:
                    break;
            }

            // if sync still required
            if(shoudSyncToServer)
            {
                // Writes realDataBuilding's tile to the delta.
                D.updateBuilding(deltaData(), realDataBuilding.getAsTile());
                // Every type except Training and Converting triggers the finished-by-itself
                // analytics event, the BuildingEvent and a full game refresh here. The event text
                // and ID come from the caller's building, not the looked-up one.
                if(!progressType.equals(ProgressData.ProgressType.Training)&&
                    !progressType.equals(ProgressData.ProgressType.Converting))
                {
                    EventBus.postOnMainThread(new AnalyticsEvent("UpgradeFinishedByItself" + 
                     building.getBuildingID().getBuilding().getCampType() + building.getBuildingType()));   
                    
                    EventBus.postOnMainThread(new BuildingEvent(building.getBuildingID(), false ,true));
                    GameHolder.instance.refreshGame();
                }
            }
            
        } catch (Exception e) {
            
            Logger.logException(TAG, e);
        }
    }
        
    /**
     * Resets an opened chest's slot to empty and counts the opening. The chest level is read
     * before openChest runs and before the slot is reset, because the reset sets the slot's chest
     * index to 0 and the level is still needed for the history count.
     */
    public static void endOpenChest(int chestSlot){
        
        ChestLevel chestLevel = realData().chestSlots.get(chestSlot).getChestLevel();
        
        realData().openChest(chestSlot);
        
        HashMap<Integer, CollectibleIndexAmount> collectiblesList = new HashMap<Integer, CollectibleIndexAmount>();

        
        // Builds the empty prize's collectible map with one (0, 0) entry for each slot in
        // NUM_OF_CHESTS_SLOTS; with a value of 4, the keys are 0 through 3.
        for (int i = 0; i < GameConstants.getConstsData().NUM_OF_CHESTS_SLOTS; i++) {
            collectiblesList.put(i, new CollectibleIndexAmount(0, 0));
        } 
        
        // Clear slot data
        ChestSlotData chestSlotData = realData().chestSlots.get(chestSlot);
        chestSlotData.setChestTo(0, ChestState.EMPTY, 0L, new ChestPrizeModel(0L, 0l,0L, collectiblesList));
        
        // The slot object is the one already in the map, so this put stores it again; the delta
        // then receives that same object.
        realData().chestSlots.put(chestSlot, chestSlotData );
        deltaData().chestSlots.put(chestSlot, realData().chestSlots.get(chestSlot) );
        
        // Counts the opening under the chest's level. The entry for that level must already exist
        // in chestsOpenedHistory.
        realData().chestsOpenedHistory.get(chestLevel.getIndex()).openedAmount++;
        deltaData().chestsOpenedHistory.put(chestLevel.getIndex(), realData().chestsOpenedHistory.get(chestLevel.getIndex()));
        
        EventBus.postOnMainThread(new ChestStateEvent(chestSlot));
    }

    /**
     * Counts one more store opening, in live and delta data.
     */
    public static void storeClicked() {
        realData().profile.storeOpened++;
        deltaData().profile.storeOpened = realData().profile.storeOpened;
    }
    
    /**
     * Adds one to the purchase count for this chest level. The stored count is unboxed before the
     * addition, so the level needs an existing entry.
     */
    public static void buyChestOfType(ChestLevel chestLevel) {

        realData().chestBoughtHistory.put(chestLevel.getIndex(),realData().chestBoughtHistory.get(chestLevel.getIndex()) + 1);
        deltaData().chestBoughtHistory.put(chestLevel.getIndex(),realData().chestBoughtHistory.get(chestLevel.getIndex()));
    }
    
    
    /**
     * Shortens the collection streak after an absence. days is whole days since the last
     * collection minus one; 73 hours gives 3 - 1 = 2. When the streak covers those days and days
     * is positive, the streak drops by days. Below 48 hours, or when days exceeds the streak,
     * nothing changes. A missing streak, or days above 15 (408 hours or more), resets the streak
     * to 0.
     */
    public static void updateDailyPrizeStreak() {
        
        int days = (int) (realData().dailyPrizeModel.getHourPassedDailyPrizeCollection() / 24) - 1;
        
        if (realData().dailyPrizeModel.collectionStrick != null && days <= 15){
            
            if (realData().dailyPrizeModel.collectionStrick >= days && days > 0){
                realData().dailyPrizeModel.collectionStrick -= days; 
                
                deltaData().dailyPrizeModel.collectionStrick = realData().dailyPrizeModel.collectionStrick;
                
                // Places the last collection exactly 86,400,000 ms (24 hours) back once the
                // penalty is applied.
                realData().dailyPrizeModel.lastCollectedPrize = Perets.now() - 86400000L;
                
                deltaData().dailyPrizeModel.lastCollectedPrize = realData().dailyPrizeModel.lastCollectedPrize;
            }
            
        }else{ // If the user was out more than 15 days remove his strick
            realData().dailyPrizeModel.collectionStrick = 0;
            deltaData().dailyPrizeModel.collectionStrick = realData().dailyPrizeModel.collectionStrick;
        }
    }
    
    /**
     * Returns the streak. When it has never been set, 0 is first stored in both live and delta
     * data.
     */
    public static int getDailyPrizeStrick()
    {
        if (realData().dailyPrizeModel.collectionStrick == null)
        {
            realData().dailyPrizeModel.collectionStrick = 0;
            deltaData().dailyPrizeModel.collectionStrick = realData().dailyPrizeModel.collectionStrick;
        }
        return realData().dailyPrizeModel.collectionStrick;
    }
    
    /**
     * Maps the number of prizes already collected onto the daily prize list, wrapping around its
     * length. Example with 7 prizes: totalCollected 9 gives 2, or 1 within a day of the last
     * collection; totalCollected 7 gives 0, which wraps to 6 within a day. An empty list gives 0.
     */
    public static int getCurrentDailyPrizeIndex()
    {
        int prizesCount = GameConstants.getConstsData().CHEST_DAILY_PRIZE_LIST_BY_DAY.size();
        
        // Normalizes a missing total to 0 and records it in the delta on every call, so even
        // reading the index adds to the next batch.
        realData().dailyPrizeModel.totalCollected = realData().dailyPrizeModel.totalCollected != null ? realData().dailyPrizeModel.totalCollected : 0;
        deltaData().dailyPrizeModel.totalCollected = realData().dailyPrizeModel.totalCollected;
        
        int prizeIndex;
        if (prizesCount > 0)
        {
            prizeIndex = realData().dailyPrizeModel.totalCollected % prizesCount;
            
            // Less than a day since the last collection: point at the prize collected last
            if (realData().dailyPrizeModel.getHourPassedDailyPrizeCollection() < 24)
            {
                if (prizeIndex > 0)
                {
                    prizeIndex--;
                }
                else
                {
                    prizeIndex = prizesCount - 1;
                }
            }
        }
        else
        {
            prizeIndex = 0;
        }
        return prizeIndex;
    }
    
    /**
     * Grants the slot's gold, food, gems and collectibles through the capped add methods and logs
     * gem income. It does not touch the streak, timestamps or notifications; setDailyPrizeTaken
     * makes the same grants plus that bookkeeping.
     */
    public static void takeDailyPrize(ChestSlotData chestSlotData) {

        // Take stuff.
        addGold(chestSlotData.getPrizes().gold);
        addFood(chestSlotData.getPrizes().food);
        addGems(chestSlotData.getPrizes().gems);

        if(chestSlotData.getPrizes().gems > 0){
            gemsIncomeReportLog(chestSlotData.getPrizes().gems, GainedGemsLog.gemsFromChest);
        }

        if(chestSlotData.getPrizes().collectibles != null){
            addCards(chestSlotData.getPrizes().collectibles);
        }
    }
    
    public static void setDailyPrizeTaken(ChestSlotData chestSlotData) {

        // Hours since the last collection are read before anything changes, because
        // lastCollectedPrize is overwritten further down.
        double hoursFromLastCollection = realData().dailyPrizeModel.getHourPassedDailyPrizeCollection();

        // Take stuff.
        addGold(chestSlotData.getPrizes().gold);
        addFood(chestSlotData.getPrizes().food);
        addGems(chestSlotData.getPrizes().gems);

        if(chestSlotData.getPrizes().gems > 0){
            gemsIncomeReportLog(chestSlotData.getPrizes().gems, GainedGemsLog.gemsFromChest);
        }

        if(chestSlotData.getPrizes().collectibles != null){
            addCards(chestSlotData.getPrizes().collectibles);
        }

        EventBus.postOnMainThread(new ResourcesChangedEvent());

        EventBus.postOnMainThread(new DailyPrizeCollectedEvent());

        // A gap of up to 360 hours (15 days) keeps and extends the streak; a longer gap, or a
        // missing streak, starts it again at 1.
        if (hoursFromLastCollection <= 360 && realData().dailyPrizeModel.collectionStrick != null){
            realData().dailyPrizeModel.collectionStrick++;

            deltaData().dailyPrizeModel.collectionStrick = realData().dailyPrizeModel.collectionStrick;
        }
        else{
            realData().dailyPrizeModel.collectionStrick = 1;
            deltaData().dailyPrizeModel.collectionStrick = realData().dailyPrizeModel.collectionStrick;
        }

        realData().dailyPrizeModel.lastCollectedPrize = Perets.now();
        deltaData().dailyPrizeModel.lastCollectedPrize = realData().dailyPrizeModel.lastCollectedPrize;

        realData().dailyPrizeModel.totalCollected = realData().dailyPrizeModel.totalCollected != null ? realData().dailyPrizeModel.totalCollected + 1 : 1;
        deltaData().dailyPrizeModel.totalCollected = realData().dailyPrizeModel.totalCollected;

        // Schedules the daily-prize alert 86,400,000 ms (24 hours) after this collection.
        // startProgress may still drop it, depending on notification settings.
        setDailyPrizeReadyPushNotification(Perets.now() + 86400000L);
    }

    /**
     * Wraps the finish time in a dailyPrizeReady progress entry and passes it to startProgress.
     */
    public static void setDailyPrizeReadyPushNotification(long finishTime) {

        D.startProgress(new ProgressModel(ProgressModel.PushNotificationProgressType.dailyPrizeReady, ProgressModel.getDailyPrizeReadyTitle(), ProgressModel.getDailyPrizeReadyMessage(), finishTime));
    }

    /**
     * Grants a chest prize the same way takeDailyPrize does, but from a prize model instead of a
     * slot.
     */
    public static void addPrizeChest(ChestPrizeModel chestPrizeModel){
        addGold(chestPrizeModel.gold);
        addFood(chestPrizeModel.food);
        addGems(chestPrizeModel.gems);
        
        if(chestPrizeModel.gems > 0){
            gemsIncomeReportLog(chestPrizeModel.gems, GainedGemsLog.gemsFromChest);
        }
        
        if(chestPrizeModel.collectibles != null){
            addCards(chestPrizeModel.collectibles);
        }
    }
    
    /**
     * Moves a food collector's stock into the player's food. addFood may trim the amount to the
     * free capacity, and only the applied part is taken out of the building; stock 500 with 200
     * free returns 200 and leaves 300 in the building. The tile is then written to both live and
     * delta data.
     */
    public static long collectFood(PeretsBuilding building)
    {
        ResourceMinerBuilding resourceMinerBuilding = building.getAsTile().getAsResourceMinerBuilding();
        // Get current collected
        long currentStockedFood = resourceMinerBuilding.getCollectedAmount();
        
        double collectedFood = addFood(currentStockedFood);
        resourceMinerBuilding.setCollectedAmount(resourceMinerBuilding.getCollectedAmount() - (long)collectedFood);
        updateBuilding(resourceMinerBuilding.getAsTile());
        
        PD.energyCollected();
        
        return (long)collectedFood;
        
    }
    
    /**
     * Gold counterpart of collectFood. The result is truncated to long before it is returned, even
     * though the declared type is double.
     */
    public static double collectGold(PeretsBuilding building)
    {
        ResourceMinerBuilding resourceMinerBuilding = building.getAsTile().getAsResourceMinerBuilding();
        // Get current collected
        long currentStockedGold = resourceMinerBuilding.getCollectedAmount();
        
        double collectedGold = addGold(currentStockedGold);
        
        resourceMinerBuilding.setCollectedAmount(resourceMinerBuilding.getCollectedAmount() - (long)collectedGold);
        updateBuilding(resourceMinerBuilding.getAsTile());
        
        PD.goldCollected();
        return (long)collectedGold;
    }
    
    /**
     * Places a newly rolled chest into the first free slot and returns its level, or NONE. A
     * negative index from getAvailableChestSlotIndex means no slot is free. When the rolled index
     * falls outside the static chest list, no chest is placed; both log messages are then written
     * before NONE is returned.
     */
    public static ChestLevel getChest()
    {
        int emptySlotIndex = realData().getAvailableChestSlotIndex();
        
        if(emptySlotIndex >= 0)
        {
            int chestDataIndex = CalcHelper.rollChestLevel();

            if(Perets.StaticChestsListData.result.data.size() > chestDataIndex){
                // Build the prize
                ChestPrizeModel prize = CalcHelper.buildChestPrize(chestDataIndex);
                
                int opened = 0;
                int amount = 0;
                int quickOpen = 0;
                
                // A missing history entry, or a null count, reads as 0, so the first chest of a
                // level starts from zeros.
                if(realData().chestsOpenedHistory.get(chestDataIndex) != null){
                    opened = realData().chestsOpenedHistory.get(chestDataIndex).openedAmount == null ? 0 : realData().chestsOpenedHistory.get(chestDataIndex).openedAmount;
                    amount = realData().chestsOpenedHistory.get(chestDataIndex).amountFound == null ? 0 : realData().chestsOpenedHistory.get(chestDataIndex).amountFound;
                    quickOpen = realData().chestsOpenedHistory.get(chestDataIndex).quickOpenedAmount == null ? 0 : realData().chestsOpenedHistory.get(chestDataIndex).quickOpenedAmount;
                }
            
                ChestSlotData chestSlotData = realData().chestSlots.get(emptySlotIndex);
                // Slots are created lazily: a missing slot object is created and registered before
                // it is filled.
                if (chestSlotData == null)
                {
                    chestSlotData = new ChestSlotData();
                    realData().chestSlots.put(emptySlotIndex, chestSlotData );
                }    

                chestSlotData.setChestTo(chestDataIndex, ChestState.CLOSED, 0L, prize);
                realData().chestSlots.put(emptySlotIndex, chestSlotData );
                // The history entry is replaced with a new ChestOpenInfo built from the three
                // counts read above, with the found amount raised by one.
                realData().chestsOpenedHistory.put(chestDataIndex, new ChestOpenInfo(amount + 1, opened, quickOpen));
                deltaData().chestSlots.put(emptySlotIndex, realData().chestSlots.get(emptySlotIndex) );   
                deltaData().chestsOpenedHistory.put(chestDataIndex, realData().chestsOpenedHistory.get(chestDataIndex));
                EventBus.postOnMainThread(new ChestStateEvent(emptySlotIndex));    
                // Maps the rolled index back to its ChestLevel.
                return ChestLevel.getBySerialNumber(chestDataIndex);           
            }
            Logger.logMessage("get chest", "No chest this time");
        }

        Logger.logMessage("Chest Slot","Full");

        return ChestLevel.NONE;
    }
    
    /**
     * Records that the push-permission prompt has been shown, in live and delta data.
     */
    public static void setIOSPermissionsAsShown() {
        realData().profile.hasAskedForPushPermissions = true;
        deltaData().profile.hasAskedForPushPermissions = realData().profile.hasAskedForPushPermissions;
    }

    public static void markHaveSeenMigration() {
        realData().profile.haveSeenMigrateToNewTrophiesWindow = true;
        deltaData().profile.haveSeenMigrateToNewTrophiesWindow = realData().profile.haveSeenMigrateToNewTrophiesWindow;
    }

    public static void unClickOnFacebookLike()
    {
        realData().didClickLikeOnFacebook = false;
        deltaData().didClickLikeOnFacebook = realData().didClickLikeOnFacebook;
    }
    
    public static void setFollowTwitter()
    {
        realData().didFollowOnTwitter = true;
        deltaData().didFollowOnTwitter = realData().didFollowOnTwitter;
    }
    
    public static void clickOnTwitterFollow()
    {
        realData().didClickFollowOnTwitter = true;
        deltaData().didClickFollowOnTwitter = realData().didClickFollowOnTwitter;
    }
    
    public static void clickOnFacebookLike()
    {
        realData().didClickLikeOnFacebook = true;
        deltaData().didClickLikeOnFacebook = realData().didClickLikeOnFacebook;
    }
    
    public static void setLikeOnFacebook()
    {
        realData().didLikeOnFacebook = true;
        deltaData().didLikeOnFacebook = realData().didLikeOnFacebook;
    }
    
    public static void unSetLikeOnFacebook()
    {
        realData().didLikeOnFacebook = false;
        deltaData().didLikeOnFacebook = realData().didLikeOnFacebook;
    }
    
    /**
     * Marks the account as connected and grants GEMS_FOR_LOGIN gems through addGems, which also
     * records them in the delta. No gem income log entry is written here.
     */
    public static void rewardForFacebookConnect()
    {
        realData().everConnectedToFacebook = true;
        deltaData().everConnectedToFacebook = realData().everConnectedToFacebook;
        addGems(GameConstants.getConstsData().GEMS_FOR_LOGIN);
    }
    
    /**
     * Raises the building's level by one right away, without touching its progress data or
     * queueing any push change, and writes the tile to live and delta data.
     */
    public static void instantBuild(BuildingID buildingId)
    {
        Logger.logMessage(TAG, "instantBuild " + buildingId);
        PeretsBuilding building = buildingId.getBuilding();
        building.setPresentationLevel(building.getPresentationLevel() + 1);
        
        updateBuilding(building.getAsTile());
    }
    
    public static void setCommanderAsShown()
    {
        realData().wasCommanderShown = true;
        deltaData().wasCommanderShown = realData().wasCommanderShown;
    }
    
    /**
     * Stamps the current time as the last barbarian attack.
     */
    public static void updateBarbarianLastAttack()
    {
        realData().barbarianLastAttack = Perets.now();
        deltaData().barbarianLastAttack = realData().barbarianLastAttack;
    }
    
    /**
     * Queues a finished push-notification entry. Duplicates are not filtered, so the same model
     * can appear more than once in a batch.
     */
    public static void finishProgress(ProgressModel progressModel)
    {
        if(progressUpdateObject.progressFinished == null)
            progressUpdateObject.progressFinished = new ArrayList<ProgressModel>();
        
        progressUpdateObject.progressFinished.add(progressModel);
    }
    
    /**
     * Queues a push-notification start only when the player allows building-upgrade notifications;
     * warriorCreation entries also need warrior-train notifications on. Every other type, chest
     * and daily prize entries included, depends only on the building-upgrade setting here. When
     * the settings block an entry, nothing is queued and nothing is logged.
     */
    public static void startProgress(ProgressModel progressModel)
    {
        if (( !progressModel.progressType.equals(ProgressModel.PushNotificationProgressType.warriorCreation) || realData().profile.pushNotificationSettings.warriorTrain ) && 
            realData().profile.pushNotificationSettings.buildingUpgrade)
        {
            if(progressUpdateObject.progressStarted == null)
                progressUpdateObject.progressStarted = new ArrayList<ProgressModel>();
            
            progressUpdateObject.progressStarted.add(progressModel);
        }
    }
    
    /**
     * Puts a food collector at tile 7 and a gold collector at tile 14 of the defense camp,
     * replacing whatever occupied those indexes. The delta then receives the live buildings map
     * itself.
     */
    public static void setTutorialBuildings()
    {
        Logger.logMessage(TAG, "setTutorialBuildings ");
        // Each tile is stored under its own index.
        realData().defenseCamp.buildings.put(7, new PeretsTile(7, PeretsCampType.Defence, realData().defenseCamp,
                1, BuildingType.foodCollector, null, null, null, 0,0, 0L, 0L,0L));
                
        realData().defenseCamp.buildings.put(14, new PeretsTile(14, PeretsCampType.Defence, realData().defenseCamp,
                1, BuildingType.goldCollector, null, null, null, 0,0, 0L, 0L,0));

        deltaData().defenseCamp.buildings = realData().defenseCamp.buildings;
    }
    
    /**
     * When the building has any warriors available, removes one, marks the death through
     * updateDiedToUnRelease and queues the tile in the delta. With none available, nothing
     * happens.
     */
    public static void soldierOfBuildingDied(BuildingID buildingID)
    {
        Logger.logMessage(TAG, "soldierOfBuildingDied " + buildingID);
        TrainingWarriorsBuilding trainingWarriorsBuilding = buildingID.getAsWarriorTrainingBuilding();
        if(trainingWarriorsBuilding.getAmountAvailable() > 0)
        {
            trainingWarriorsBuilding.setAmountAvailable(trainingWarriorsBuilding.getAmountAvailable() - 1);
            trainingWarriorsBuilding.updateDiedToUnRelease();
            updateBuilding(deltaData(), trainingWarriorsBuilding.getAsTile());
        }
        
    }
    
    /**
     * Adds amount warriors to the building's training count. When nothing was training, the timer
     * starts now and the first trainee is due trainWarriorTime seconds later; 30 gives now +
     * 30,000 ms. When training is already running, the new warriors join the queue and the timer
     * is left unchanged. The shared warriorCreation notification is then queued again for the
     * camp-wide finish time.
     */
    public static void addWarriorToTrainingList(BuildingID buildingID, int amount,Long trainWarriorTime)
    {
        Logger.logMessage(TAG, "addWarriorToTrainingList " + buildingID);
        TrainingWarriorsBuilding trainingWarriorsBuilding = buildingID.getAsWarriorTrainingBuilding();
        
        if(trainingWarriorsBuilding.getAmountTraining()  == 0)
        {
            trainingWarriorsBuilding.setNextTraineeFinishTime(Perets.now() + ((long)trainWarriorTime * 1000l));
            trainingWarriorsBuilding.setTrainStartTime(Perets.now());
        }
        
        trainingWarriorsBuilding.setAmountTraining(trainingWarriorsBuilding.getAmountTraining() + amount);        
        
        updateBuilding(deltaData(), trainingWarriorsBuilding.getAsTile());
        
        long finishAt = Perets.gameData().getTrainingAllFinishTime();
        startProgress(new ProgressModel( ProgressModel.PushNotificationProgressType.warriorCreation, ProgressModel.getStandardTitle(), ProgressModel.getTrainWarriorMessage(), finishAt));
        
               
    }
    
    /**
     * Stores both tiles under their own tileIndex values in building1's camp, in live and delta
     * data. The method itself changes no tileIndex, so each tile lands wherever its tileIndex
     * already points. validateTileData runs on each tile before it is stored.
     */
    public static void swapBuildings(PeretsTile building1, PeretsTile building2)
    {
        Logger.logMessage(TAG, "swapBuildings " + building1 + " " + building2);
        
        building1.validateTileData();
        building2.validateTileData();
        realData().getCampByCampType(building1.campType).buildings.put(building1.tileIndex, building1);
        realData().getCampByCampType(building1.campType).buildings.put(building2.tileIndex, building2);
        
        deltaData().getCampByCampType(building1.campType).buildings.put(building1.tileIndex, building1);
        deltaData().getCampByCampType(building1.campType).buildings.put(building2.tileIndex, building2);
    }
    
    /**
     * Adds all gems ready for collection and stamps the collection time. Returns the balance
     * change measured before and after, which equals gemsLeft because addGems applies it in full.
     */
    public static long collectGems()
    {
        long gemsLeft = realData().getCollectedGems();
        long gemsBefore = realData().resources.gems;
        
        addGems(gemsLeft);
        realData().lastCollected.gemsLastCollected = Perets.now();
        deltaData().lastCollected.gemsLastCollected = realData().lastCollected.gemsLastCollected;
        
        PD.gemsCollected();
        
        return (long)(realData().resources.gems-gemsBefore);
    }
    
    /**
     * Sets the gem collection clock to the given time rather than now, then notifies PD.
     */
    public static void updateGemsCollectedTime(long startCollectTime)
    {
        realData().lastCollected.gemsLastCollected = startCollectTime ;
        deltaData().lastCollected.gemsLastCollected = realData().lastCollected.gemsLastCollected;
        
        PD.gemsCollected();
    }
    
    /**
     * Advances the tutorial by one milestone, in live and delta data.
     */
    public static void nextTutorialMilestone()
    {
        realData().tutorialMilestone++;
        deltaData().tutorialMilestone = realData().tutorialMilestone;
    }
    
    public static void nextStartTutorialMilestone()
    {
        realData().milestoneToStartFrom++;
        deltaData().milestoneToStartFrom = realData().milestoneToStartFrom;
    }
    
    /**
     * Jumps the milestone to 100 without posting an event or requesting a sync, unlike
     * skipTutorial.
     */
    public static void debugFinishTutorial() {
        realData().tutorialMilestone = 100;
        deltaData().tutorialMilestone = realData().tutorialMilestone;
    }
    
    /**
     * Sets the milestone to 100 and posts SkipTutorialEvent. The value is written to the delta
     * before the immediate sync is requested.
     */
    public static void skipTutorial() {
        realData().tutorialMilestone = 100;
        deltaData().tutorialMilestone = realData().tutorialMilestone;
        EventBus.postOnMainThread(new SkipTutorialEvent());
        
        // Synchronize immediately
        PeretsSynchronizer.syncImmediately();
    }

    /**
     * Sets the gender on the attack camp's main building, then queues that main tile in the delta.
     */
    public static void setGender(boolean isMale) {
        Logger.logMessage(TAG, "setGender ");
        realData().attackCamp.mainBuilding.getAsPeretsBuilding().setIsMale(isMale);
        updateBuilding(deltaData(), realData().attackCamp.mainBuilding);
    }
    
    /**
     * Marks the name as chosen and copies the current live name into the delta. The name itself
     * must already be set on the live data before this call.
     */
    public static void saveName() 
    {
        realData().wasNameSelected = true;
        deltaData().wasNameSelected = realData().wasNameSelected;
        deltaData().name = realData().name;
    }
    
    /**
     * Counts one more watched ad. Depending on byStore, it then stamps and counts the ad under
     * either the store or the commander.
     */
    public static void updateLastWatchedAd(boolean byStore) 
    { 
        realData().profile.history.totalAdsWatched++;
        deltaData().profile.history.totalAdsWatched = realData().profile.history.totalAdsWatched;
        
        if (byStore){
            realData().profile.lastRewardForAdWatchingStore = Perets.now();
            deltaData().profile.lastRewardForAdWatchingStore = realData().profile.lastRewardForAdWatchingStore;
            
            realData().profile.history.totalAdsWatchedByStore++;
            deltaData().profile.history.totalAdsWatchedByStore = realData().profile.history.totalAdsWatchedByStore;
        }else{
            realData().profile.lastRewardForAdWatchingCommander = Perets.now();
            deltaData().profile.lastRewardForAdWatchingCommander = realData().profile.lastRewardForAdWatchingCommander;
            
            realData().profile.history.totalAdsWatchedByCommander++;
            deltaData().profile.history.totalAdsWatchedByCommander = realData().profile.history.totalAdsWatchedByCommander;
        }
    }
    
    /**
     * Stores collectCount as the attack count, replacing the previous value rather than adding to
     * it.
     */
    public static void finishLevel(Long collectCount)
    {
        realData().numOfAttacks = collectCount;
        deltaData().numOfAttacks = realData().numOfAttacks;
    }
    
    /**
     * Live game state. Every read and write here goes through this call, so it always reflects
     * whatever Perets.gameData() currently holds.
     */
    public static Evostar realData()
    {
        return Perets.gameData();
    }
    
    /**
     * Change set for the next data batch. Because getDataUpdatesAndReset replaces
     * evostarUpdateObject, this returns a different object after each batch is taken.
     */
    public static Evostar deltaData()
    {
        return evostarUpdateObject.spartania;
    }
    
    /**
     * Writes the tile into both live and delta data, through the overload below.
     */
    public static void updateBuilding(PeretsTile tile)
    {
        Logger.logMessage(TAG, "updateBuilding " + tile);
        updateBuilding(realData(), tile);
        updateBuilding(deltaData(), tile);
    }
    
    /**
     * Routes a tile to the right place in the given data set: the attack camp's main building, an
     * attack camp tile, the defense camp's main building or a defense camp tile. Any camp type
     * other than Attack is treated as defense. Regular tiles are keyed by tileIndex, so a tile
     * replaces whatever the camp held at that index.
     */
    public static void updateBuilding(Evostar evostar, PeretsTile tile)
    {
        Logger.logMessage(TAG, "updateBuilding " + tile);
        if (tile.campType.equals(PeretsCampType.Attack))
        {
            if (tile.getAsPeretsBuilding().isMainBuilding())
            {
                evostar.attackCamp.mainBuilding = tile;
            }
            else
            {
                evostar.attackCamp.buildings.remove(tile.tileIndex);
                evostar.attackCamp.buildings.put(tile.tileIndex, tile);
            }
        }
        else if (tile.getAsPeretsBuilding().isMainBuilding())
        {
            evostar.defenseCamp.mainBuilding = tile;
        }
        else
        {
            evostar.defenseCamp.buildings.remove(tile.tileIndex);
            evostar.defenseCamp.buildings.put(tile.tileIndex, tile);
        }
    }
    
    /**
     * Produces the JSON for pending data changes and starts a new batch. The change set becomes a
     * tree, empty objects and arrays are pruned, the rest is flattened into a map of dotted paths
     * to string values, and that map is serialized; {"a":{"b":5}} becomes {"a.b":"5"}.
     * evostarUpdateObject is replaced and the trophy delta folded in only afterwards, so an
     * exception during serialization leaves the pending changes in place.
     */
    public static String getDataUpdatesAndReset()
    {
        JsonElement list = GsonHelper.gson().toJsonTree(evostarUpdateObject, PeretsUser.class);

        removeEmptyJsonNodes(list);
        
        HashMap<String, String> cleanedUpdatesMap = new HashMap<String, String>();
        
        // Flatten the updates into "path.to.field" -> value pairs
        createJsonPropsList(list, "", cleanedUpdatesMap);
        
        String updatesJSON = GsonHelper.gson().toJson(cleanedUpdatesMap);
        
        evostarUpdateObject = new PeretsUser();
        
        resetDeltaFields();
        return updatesJSON;
    }

    /**
     * Flattens depth-first. A nested object extends the path with its key and a dot; any other
     * value is stored as text under its full path. Non-object input adds nothing. Leaves are read
     * with Gson's getAsString, which accepts primitives and one-element arrays and throws for
     * other arrays and for JSON null.
     */
    private static HashMap<String, String> createJsonPropsList(JsonElement inputObject, String currPath, HashMap<String, String> result){

        if (inputObject.isJsonObject()){
            
            JsonObject jsonObj = inputObject.getAsJsonObject();
            
            for(Entry<String, JsonElement> item : jsonObj.entrySet()){
                if (item.getValue().isJsonObject()){
                    createJsonPropsList(item.getValue(), currPath + item.getKey() + ".", result);
                }
                else{
                    result.put(currPath + item.getKey(), item.getValue().getAsString());
                }
            }
            
        }
        
        return result;
    }
    
    /**
     * Serializes the queued push-notification starts and finishes with empty parts pruned, without
     * flattening, then replaces the queue with a new model.
     */
    public static String getProgressUpdatesAndReset()
    {
        JsonElement updates = GsonHelper.gson().toJsonTree(progressUpdateObject, ProgressUpdateModel.class);
        removeEmptyJsonNodes(updates);
        String updatesJSON = GsonHelper.gson().toJson(updates);
        
        progressUpdateObject = new ProgressUpdateModel();
        return updatesJSON;
    }
    
    /**
     * Folds newTrophiesDelta into newTrophies, floors the total at 0 and zeroes the delta; 100
     * with a delta of -130 becomes 0. Skipped when the data, the resources or either value is
     * missing.
     */
    private static void resetDeltaFields()
    {
        if(realData() != null  && realData().resources != null && realData().resources.newTrophies != null && realData().resources.newTrophiesDelta != null)
        {
            realData().resources.newTrophies += realData().resources.newTrophiesDelta;
            
            if(realData().resources.newTrophies < 0) realData().resources.newTrophies = 0L;
            
            realData().resources.newTrophiesDelta = 0l;
        }
    }
    
    /**
     * Prunes in place, children first, so a parent left empty by its children's pruning is removed
     * too; {"a":{"b":{}}} loses b, then a. Keys and elements are collected before removal, so no
     * collection is changed while it is being iterated.
     */
    private static void removeEmptyJsonNodes(JsonElement el)
    {
        if (el.isJsonObject()){
            
            JsonObject jsonObj = el.getAsJsonObject();
            
            ArrayList<String> toRemove = new ArrayList<String>();
            for(Entry<String, JsonElement> item : jsonObj.entrySet()){
                removeEmptyJsonNodes(item.getValue());
                
                if (isEmptyJsonNode(item.getValue())){
                    toRemove.add(item.getKey());
                }
            }
            
            for (String string : toRemove) {
                jsonObj.remove(string);
            }
            
        }else if(el.isJsonArray()){
            
            JsonArray items = el.getAsJsonArray();
            
            ArrayList<JsonElement> toRemove = new ArrayList<JsonElement>();
            for(JsonElement item : items){
                removeEmptyJsonNodes(item);
                
                if (isEmptyJsonNode(item)){
                    toRemove.add(item);
                }
            }
            
            for (JsonElement jsonElement : toRemove) {
                // JsonArray.remove(JsonElement) removes the first equal element, and each
                // collected empty item triggers one removal. All empty items therefore go, even
                // when several of them compare equal.
                items.remove(jsonElement);
            }
            
        }
    }
    
    /**
     * Only a Java null, an object with no members or an array with no elements counts as empty.
     * JSON null and primitives such as 0 or false are kept.
     */
    private static boolean isEmptyJsonNode(JsonElement node)
    {
        return node == null ||
                (node.isJsonObject() && node.getAsJsonObject().entrySet().size() == 0) ||
                (node.isJsonArray() && node.getAsJsonArray().size() == 0);
    }

    /**
     * Records GameConstants.CLIENT_VERSION as the client version, in live and delta data.
     */
    public static void saveClientVersion() {
        
        realData().clientVersion = GameConstants.CLIENT_VERSION;
        deltaData().clientVersion = realData().clientVersion;
        
    }

    public static void setEmail(String email) 
    {
        realData().profile.email = email;
        
        deltaData().profile.email = realData().profile.email;
    }
    
    /**
     * Returns the stored email. The equals call requires the stored value to be non-null.
     */
    public static String getEmail() 
    {
        if(realData().profile.email.equals("")) { return "";}
        
        return realData().profile.email;
    }

    /**
     * Stores the attack push setting. Unlike the daily prize, warrior and chest setters below, it
     * queues no progress entries.
     */
    public static void setAttackNotification(boolean notify)
    {
        realData().profile.pushNotificationSettings.attackPvc = notify;
        deltaData().profile.pushNotificationSettings.attackPvc = realData().profile.pushNotificationSettings.attackPvc;
    }
    
    public static void setFriendAttackNotification(boolean notify)
    {
        realData().profile.pushNotificationSettings.friendAttackPvc = notify;
        deltaData().profile.pushNotificationSettings.friendAttackPvc = realData().profile.pushNotificationSettings.friendAttackPvc;
    }
    
    public static void setCollectAmbrosiaNotification(boolean notify)
    {
        realData().profile.pushNotificationSettings.collectAmbrosia = notify;
        deltaData().profile.pushNotificationSettings.collectAmbrosia = realData().profile.pushNotificationSettings.collectAmbrosia;
    }
            
    /**
     * Stores the setting and updates the daily-prize alert: enabling queues it for now plus the
     * time left until collection, and disabling queues its finish.
     */
    public static void setDailyPrizeNotification(boolean notify)
    {
        realData().profile.pushNotificationSettings.dailyPrizeNotifications = notify;
        deltaData().profile.pushNotificationSettings.dailyPrizeNotifications = realData().profile.pushNotificationSettings.dailyPrizeNotifications;
        
        if(notify)
        {
            // startProgress still applies its own setting checks, so this start may not be queued.
            startProgress(new ProgressModel(ProgressModel.PushNotificationProgressType.dailyPrizeReady, ProgressModel.getDailyPrizeReadyTitle(), ProgressModel.getDailyPrizeReadyMessage(), Perets.now() +  Perets.gameData().dailyPrizeModel.getTimeRemainingDailyPrizeCollection()));
        }else
        {
            finishProgress(new ProgressModel(ProgressModel.PushNotificationProgressType.dailyPrizeReady));
        }
    }
    
    /**
     * The flag is stored before the camps are asked to resume or cancel, because startProgress
     * reads warriorTrain when deciding whether to queue a warriorCreation start.
     */
    public static void setWarriorTrainkNotification(boolean notify)
    {
        realData().profile.pushNotificationSettings.warriorTrain = notify;
        deltaData().profile.pushNotificationSettings.warriorTrain = realData().profile.pushNotificationSettings.warriorTrain;
        
        if(notify)
        {
            realData().attackCamp.resumePushNotificationProgressWarriorTrainIfNeeded();
            realData().defenseCamp.resumePushNotificationProgressWarriorTrainIfNeeded();
        }else
        {
            realData().attackCamp.cancelPushNotificationProgressWarriorTrainIfNeeded();
            realData().defenseCamp.cancelPushNotificationProgressWarriorTrainIfNeeded();
        }
    }
    
    /**
     * The flag is stored before the camps resume or cancel, because startProgress reads
     * buildingUpgrade for every start it queues.
     */
    public static void setBuildingUpgradekNotification(boolean notify)
    {
        realData().profile.pushNotificationSettings.buildingUpgrade = notify;
        
        deltaData().profile.pushNotificationSettings.buildingUpgrade = realData().profile.pushNotificationSettings.buildingUpgrade;
        
        if(notify)
        {
            realData().attackCamp.resumePushNotificationProgressBuildingUpgradesIfNeeded();
            realData().defenseCamp.resumePushNotificationProgressBuildingUpgradesIfNeeded();
        }else
        {
            realData().attackCamp.cancelPushNotificationProgressBuildingUpgradesIfNeeded();
            realData().defenseCamp.cancelPushNotificationProgressBuildingUpgradesIfNeeded();
        }
    }
    
    /**
     * Enabling queues a start for each slot whose chest is still opening, due at its open finish
     * time. Disabling queues finishes for the forgot-to-open reminder and for each slot still
     * opening. Slots are read from Perets.gameData(), the same object realData() returns.
     */
    public static void setChestNotification(boolean notify)
    {
        realData().profile.pushNotificationSettings.chestsNotifications= notify;
        deltaData().profile.pushNotificationSettings.chestsNotifications = realData().profile.pushNotificationSettings.chestsNotifications;
        
        if(notify)
        {
            for (Integer chestSlot : Perets.gameData().chestSlots.keySet()) 
            {
                if(Perets.gameData().chestSlots.get(chestSlot).isInOpenProgress())
                {
                    startProgress(new ProgressModel(chestSlot, ProgressModel.getStandardTitle(), ProgressModel.getOpenedChestMessage(realData().chestSlots.get(chestSlot)), realData().chestSlots.get(chestSlot).getOpenFinishedTime()));                    
                }
            }
        }else
        {
            finishProgress(new ProgressModel(ProgressModel.PushNotificationProgressType.forgotToOpenChest));
            
            for (Integer chestSlot : Perets.gameData().chestSlots.keySet()) 
            {
                if(Perets.gameData().chestSlots.get(chestSlot).isInOpenProgress())
                {
                    finishProgress(new ProgressModel(chestSlot));                    
                }
            }
        }
    }
    
    /**
     * Starts timing the opening now, marks the slot IN_PROGRESS, queues its alert for the open
     * finish time and cancels any forgot-to-open reminder. The slot must already exist.
     */
    public static void startOpenChest(int chestSlot){
        
        realData().chestSlots.get(chestSlot).openStartTime = Perets.now();
        realData().chestSlots.get(chestSlot).setState(ChestState.IN_PROGRESS);
        deltaData().chestSlots.put(chestSlot, realData().chestSlots.get(chestSlot));
        
        startProgress(new ProgressModel(chestSlot, ProgressModel.getStandardTitle(), ProgressModel.getOpenedChestMessage(realData().chestSlots.get(chestSlot)), realData().chestSlots.get(chestSlot).getOpenFinishedTime()));
        ForgotOpenChestHelper.cancelForgotToOpenChestPush();
    }
    
    /**
     * Marks the chest OPENED, zeroes its start time and notifies listeners of the slot change.
     */
    public static void chestReadyToOpen(int chestSlot){
        
        realData().chestSlots.get(chestSlot).setState(ChestState.OPENED);
        realData().chestSlots.get(chestSlot).openStartTime = 0l;
        
        deltaData().chestSlots.put(chestSlot,realData().chestSlots.get(chestSlot));
        EventBus.postOnMainThread(new ChestStateEvent(chestSlot));
    }
    
    /**
     * Moves the last collection time back by numOfHour hours, so the elapsed time reads that much
     * longer; 2.5 hours moves it back 2.5 × 3,600,000 = 9,000,000 ms. A missing timestamp becomes
     * 0.
     */
    public static void addHourToHourPassedDailyPrizeCollection(float numOfHour) {
        realData().dailyPrizeModel.lastCollectedPrize = (realData().dailyPrizeModel.lastCollectedPrize != null ? realData().dailyPrizeModel.lastCollectedPrize - ((long)(numOfHour * 3.6E06F)) : 0);
        deltaData().dailyPrizeModel.lastCollectedPrize = realData().dailyPrizeModel.lastCollectedPrize;
    }
    
    public static void setLevel(Integer level) {
    	Logger.logError("D", "setLevel: " + level);
        realData().level = level;
        deltaData().level = realData().level;
    }

    /**
     * Shortens the shield by the configured hours in milliseconds, never below 0. With a constant
     * of 3, 10,800,000 ms is taken off, and a remaining 5,000,000 ms becomes 0.
     */
    public static void take3HoursOffShield() {
        long shield3HoursAsLong = GameConstants.getConstsData().SHIELD_TIME_REDUCTION_FOR_ATTACK * 1000L * 60L * 60L;
        
        if(realData().shieldEnabledTime > shield3HoursAsLong){
            
            realData().shieldEnabledTime = realData().shieldEnabledTime - shield3HoursAsLong;
            deltaData().shieldEnabledTime = realData().shieldEnabledTime;
        }else{
            
            realData().shieldEnabledTime = 0L;
            deltaData().shieldEnabledTime = realData().shieldEnabledTime;
        }
    }

    public static void updateTutorialMilestone(int milestone) {
        realData().tutorialMilestone = milestone;
        deltaData().tutorialMilestone = realData().tutorialMilestone;
    }
    
    public static void updateStartTutorialMilestone(int startMilestone) {
        realData().milestoneToStartFrom = startMilestone;
        deltaData().milestoneToStartFrom = realData().milestoneToStartFrom;
    }

    /**
     * Removes a configured share of food and gold, truncating the removed part to whole units;
     * 1000 food with a factor of 0.3 keeps 700. Then empties the stock of every resource collector
     * in the defense camp and queues each of those tiles in the delta.
     */
    public static void surrenderToBarbarians() {
        Logger.logMessage(TAG, "surrenderToBarbarians ");
        realData().resources.food = realData().resources.food - (long)(realData().resources.food * GameConstants.getConstsData().STEAL_RESOURCE_FROM_USER_FOOD_FACTOR);
        deltaData().resources.food = realData().resources.food;
        
        realData().resources.gold = realData().resources.gold - (long)(realData().resources.gold * GameConstants.getConstsData().STEAL_RESOURCE_FROM_USER_GOLD_FACTOR);
        deltaData().resources.gold = realData().resources.gold;
        
        for (PeretsTile tile : realData().defenseCamp.getBuildingsAsArray()) 
        {
            if(tile.isMinerBuilding())
            {
                ResourceMinerBuilding minerBuilding = tile.getAsResourceMinerBuilding();
                minerBuilding.setCollectedAmount(0l);
                updateBuilding(deltaData(), minerBuilding.getAsTile());
            }
        }
    }

    public static void setRankUs(int latestRank) 
    {
        realData().profile.history.rankus.rankusLatestRank = latestRank;
        
        deltaData().profile.history.rankus.rankusLatestRank = realData().profile.history.rankus.rankusLatestRank;          
        
    }
    
    public static void addShownRankUsCount() 
    {        
        realData().profile.history.rankus.rankusShownCount++;
        
        deltaData().profile.history.rankus.rankusShownCount = realData().profile.history.rankus.rankusShownCount;  
                      
    }
    
    /**
     * Sets the declined count straight to 3 rather than adding one.
     */
    public static void setRankUsNever() 
    {
        realData().profile.history.rankus.rankusDeclinedCount = 3;
        
        deltaData().profile.history.rankus.rankusDeclinedCount = realData().profile.history.rankus.rankusDeclinedCount;                
    }
    
    public static void setLikeUsNever() 
    {
        realData().profile.history.likeus.likeusDeclinedCount = 3;
        
        deltaData().profile.history.likeus.likeusDeclinedCount = realData().profile.history.likeus.likeusDeclinedCount;                
    }
    
    /**
     * Adds one to the declined count; setRankUsNever instead jumps it to 3 directly.
     */
    public static void addDeclineRankUsCount() 
    {        
        realData().profile.history.rankus.rankusDeclinedCount++;
        
        deltaData().profile.history.rankus.rankusDeclinedCount = realData().profile.history.rankus.rankusDeclinedCount;          
    }
    
    public static void addDeclineLikeUsCount() 
    {      
        realData().profile.history.likeus.likeusDeclinedCount++;
        
        deltaData().profile.history.likeus.likeusDeclinedCount = realData().profile.history.likeus.likeusDeclinedCount;          
    }
    
    public static void addShownLikeUsCount() 
    {      
        realData().profile.history.likeus.likeusShownCount++;
        
        deltaData().profile.history.likeus.likeusShownCount = realData().profile.history.likeus.likeusShownCount;          
    }

    /**
     * Does nothing when no game data is loaded.
     */
    public static void updateMilestoneStep(int i) {
        if(realData() != null)
        {
            realData().milestoneStep = i;
            deltaData().milestoneStep = realData().milestoneStep;
        }
    }

    /**
     * Copies the friend entry at index into the delta as a new UsedFriend with the same friendId
     * and lastUsed, so later edits to the live entry do not reach the queued copy.
     */
    public static void updateAttackedFriends(int index) {
        deltaData().attackedFriends.attackedFriends.put(index, new UsedFriend(realData().attackedFriends.attackedFriends.get(index).friendId, realData().attackedFriends.attackedFriends.get(index).lastUsed));
    }

    public static void updateUsedFriends(int index) {

        deltaData().usedFriends.usedFriends.put(index, new UsedFriend(realData().usedFriends.usedFriends.get(index).friendId, realData().usedFriends.usedFriends.get(index).lastUsed));
    }

    /**
     * Stamps lastSpecialOffer with a Date built from Perets.now().
     */
    public static void updateSpecialOfferTime() {
        realData().profile.history.lastDates.lastSpecialOffer = new Date(Perets.now());
        deltaData().profile.history.lastDates.lastSpecialOffer = realData().profile.history.lastDates.lastSpecialOffer;
    }

    /**
     * Sets the merged builder count directly, with no cap, unlike addMergedBuilders.
     */
    public static void setMergedBuilders(int mergedBuildersCount)
    {
        realData().mergedBuildersCount = mergedBuildersCount;
        deltaData().mergedBuildersCount = realData().mergedBuildersCount;
    }

    /**
     * A missing challenge level counts as 0, so the first call sets it to 1.
     */
    public static void setNextChallengeLevel() {
        realData().challengeLevel = (realData().challengeLevel != null) ? realData().challengeLevel + 1 : 1;
        deltaData().challengeLevel = realData().challengeLevel;
    }
    
    /**
     * Steps the level down by one; a missing or non-positive level is set to 0.
     */
    public static void setPrevChallengeLevel() {
        realData().challengeLevel = (realData().challengeLevel != null && realData().challengeLevel > 0) ? realData().challengeLevel - 1 : 0;
        deltaData().challengeLevel = realData().challengeLevel;
    }

    /**
     * Remembers the current target and the trophies to take on exit. intValue keeps only the low
     * 32 bits of the long.
     */
    public static void setOnExitBattleData(String targetData, Long trophiesToAward) {
        realData().currentEnemy = targetData;
        deltaData().currentEnemy = realData().currentEnemy;
        
        realData().trophiesToTakeOnExit = trophiesToAward.intValue();
        deltaData().trophiesToTakeOnExit = realData().trophiesToTakeOnExit;
    }

    /**
     * Clears the stored battle target and its trophy count, in live and delta data.
     */
    public static void resetOnExitOnBattleData() {
        realData().currentEnemy = "";
        deltaData().currentEnemy = realData().currentEnemy;
        
        realData().trophiesToTakeOnExit = 0;
        deltaData().trophiesToTakeOnExit = realData().trophiesToTakeOnExit;
    }

    /**
     * Rebuilds the clan record on the live data from the clan model, or leaves it null when clan
     * is null. Nothing is written to the delta here.
     */
    public static void setPlayerClan(ClanModel clan, boolean wasAccepted) {
        realData().clan = null;

        if (clan != null){
            realData().clan = new UserClanModel();
            realData().clan.clanId = clan._id;
            realData().clan.name = clan.name;
            realData().clan.flagColorIndex = clan.flagColorIndex;
            realData().clan.emblemIndex = clan.emblemIndex;
            realData().clan.emblemColorIndex = clan.emblemColorIndex;
            realData().clan.wasAccepted = wasAccepted;
        }
    }
    
    /**
     * Overload for progress that converts nothing.
     */
    public static void setBuildingUpgradeInProgress(BuildingID buildingId, ProgressData.ProgressType progressType, double timeToUpgrade) {
        setBuildingUpgradeInProgress(buildingId, progressType, timeToUpgrade, null, null);
    }
    
    /**
     * Starts timed progress on the building. timeToUpgrade is in seconds and is truncated to whole
     * seconds before conversion, so 12.7 becomes 12,000 ms. The progress is set on the live
     * building, the tile is queued in the delta, and an alert start is queued for the finish time.
     */
    public static void setBuildingUpgradeInProgress(BuildingID buildingId, ProgressData.ProgressType progressType, double timeToUpgrade, BuildingType convertingTo, Integer convertingToLevel) {
        long finishUpgrading = Perets.now() + ((long) timeToUpgrade * 1000);
        
        ProgressData progressData = new ProgressData(true, Perets.now(), finishUpgrading, progressType, convertingTo, convertingToLevel);
        realData().getBuilding(buildingId).setProgress(progressData);
        updateBuilding(deltaData(), realData().getBuilding(buildingId).getAsTile());
        PeretsBuilding building = buildingId.getBuilding();
        startProgress(new ProgressModel(building, ProgressModel.getStandardTitle(), ProgressModel.getUpgradeMessage(building), finishUpgrading));
    }

    /**
     * Adds the spent gems to the named log and copies the updated entry into the delta. For the
     * listed building, troop and chest spending kinds, the amount is also added to the matching
     * total, which is copied into the delta as well.
     */
    public static void gemsOutComeReportLog(Long gemsAmount, SpentGemsLog logName)
    {
        realData().gemsLogger.addSpentLog(logName, gemsAmount);
        deltaData().gemsLogger.spent.put(logName.toString(), realData().gemsLogger.spent.get(logName.getString()));
        
        if(logName.equals(SpentGemsLog.buildingATKFinishNow) || logName.equals(SpentGemsLog.buildingDEFFinishNow))
        {
            realData().gemsLogger.addSpentLog(SpentGemsLog.buildingsTotal, gemsAmount);
            deltaData().gemsLogger.spent.put(SpentGemsLog.buildingsTotal.getString(), realData().gemsLogger.spent.get(SpentGemsLog.buildingsTotal.getString()));
        }else if(logName.equals(SpentGemsLog.troopsATKFinishNow)|| 
                logName.equals(SpentGemsLog.troopsDEFFinishNow)||
                logName.equals(SpentGemsLog.PreBattleTrainAll))
        {
            realData().gemsLogger.addSpentLog(SpentGemsLog.troopsTotal, gemsAmount);
            deltaData().gemsLogger.spent.put(SpentGemsLog.troopsTotal.getString(), realData().gemsLogger.spent.get(SpentGemsLog.troopsTotal.getString()));
        }else if(logName.equals(SpentGemsLog.chestBuy)|| 
                logName.equals(SpentGemsLog.chestOpenNow))
        {
            realData().gemsLogger.addSpentLog(SpentGemsLog.totalSpentOnChests, gemsAmount);
            deltaData().gemsLogger.spent.put(SpentGemsLog.totalSpentOnChests.getString(), realData().gemsLogger.spent.get(SpentGemsLog.totalSpentOnChests.getString()));
        }        
    }
    /**
     * Adds gained gems to the named log and copies that entry into the delta.
     */
    public static void gemsIncomeReportLog(long gemsAmount, GainedGemsLog logName)
    {
        realData().gemsLogger.addGainedLog(logName, gemsAmount);
        deltaData().gemsLogger.gained.put(logName.getString(), realData().gemsLogger.gained.get(logName.getString()));    
        
    }

	/**
	 * Records which private message was read and whether it was accepted; the rejected flag is
	 * always the opposite of accepted. The live privateMessage is cleared afterwards, so it must
	 * be present on entry.
	 */
	public static void readPrivateMessage(boolean accepted) {
	      realData().privateMessagesLogger.lastOpenedPrivateMessageIndex = Perets.gameData().privateMessage.index;
	      deltaData().privateMessagesLogger.lastOpenedPrivateMessageIndex = realData().privateMessagesLogger.lastOpenedPrivateMessageIndex;
	      
	      realData().privateMessagesLogger.didAcceptedLastOpenedMessage = accepted;
	      deltaData().privateMessagesLogger.didAcceptedLastOpenedMessage = realData().privateMessagesLogger.didAcceptedLastOpenedMessage;
	      
	      realData().privateMessagesLogger.didRejectedLastOpenedMessage = !accepted;
	      deltaData().privateMessagesLogger.didRejectedLastOpenedMessage = realData().privateMessagesLogger.didRejectedLastOpenedMessage;
	      realData().privateMessage = null;
    }

    /**
     * Counts one more replay watched, starting at 1 when unset. When wasWin is true,
     * replaysWrongCount also rises the same way.
     */
    public static void logReplayWatched(boolean wasWin) {
        realData().profile.history.replaysWatched = (realData().profile.history.replaysWatched != null ? realData().profile.history.replaysWatched + 1 : 1);
        
        deltaData().profile.history.replaysWatched = realData().profile.history.replaysWatched;
        
        if(wasWin)
        {
            realData().profile.history.replaysWrongCount = (realData().profile.history.replaysWrongCount != null ? realData().profile.history.replaysWrongCount + 1 : 1);
            deltaData().profile.history.replaysWrongCount = realData().profile.history.replaysWrongCount;
        }
        
    }
    
}
