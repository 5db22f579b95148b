package com.raldaren.orcania.perets.Models.User.Buildings;

import com.google.gson.Gson;
import com.raldaren.orcania.Enums.FlagOptions;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Model class that represents a user's camp
 */

public class PeretsCamp {
    private Object collectedGold;

    // Grid
    public ConcurrentHashMap<Integer, PeretsTile> buildings;
    public PeretsTile mainBuilding;
    public Integer buildersAvailable;

    /**
     * Creates the camp from the given main building tile and tiles.
     */
    public PeretsCamp(PeretsTile mainBuildingTile, ConcurrentHashMap<Integer, PeretsTile> tilesToAssign) {
        this.mainBuilding = mainBuildingTile;
        this.buildings = tilesToAssign;
        // When no map is given, a fresh map is made.
        if (this.buildings == null) {
            this.buildings = new ConcurrentHashMap<Integer, PeretsTile>();
        }
        // The camp back-reference on each tile cannot come from JSON, so it must be restored after
        // any deserialization as well as here.
        bake();
    }


    /**
     * When a building's progress should already be finished, finish it.
     *
     * @param tile building to handle
     */
    private static void finishTileProgress(PeretsBuilding tile, boolean autoLevelUp) {
        ProgressData data = tile.getCurrentProgress();
        // Progress is only finished once finishAt is strictly in the past. A null or idle progress
        // is left alone.
        if (data != null && data.inProgress && data.finishAt < Perets.now()) {
            D.finishProgress(tile, true, autoLevelUp);
        }

    }

    /**
     * When a tile need to finish its progress, finish it.
     *
     * @param tile peretsTile to handle
     */
    private static void finishTileProgress(PeretsTile tile, boolean autoLevelUp) {
        // Null tiles, tiles with no type and empty tiles have no building progress to finish.
        if (tile != null && tile.buildingType != null && !tile.buildingType.equals(BuildingType.empty)) {
            finishTileProgress(tile.getAsPeretsBuilding(), autoLevelUp);
        }
    }

    public boolean areWarriorsCurrentlyTraining() {

        for (PeretsTile tile : this.buildings.values()) {
            if (!tile.isWarriorTrainingBuilding()) {
                continue;
            }

            ProgressData progressData = tile.getAsWarriorTrainingBuilding().getCurrentProgress();

            // Only Training progress counts. Upgrades or conversions on a training building do
            // not.
            if (progressData != null && progressData.inProgress && progressData.progressType.equals(ProgressData.ProgressType.Training)) {
                return true;
            }
        }

        return false;
    }

    /**
     * This function set some variables that cannot be held in json (etc: camp as tilesReference)
     */
    public void bake() {

        if (this.buildings != null) {
            for (PeretsTile tile : this.buildings.values()) {
                tile.camp = this;
            }
        }

        if (mainBuilding != null)
            mainBuilding.camp = this;
    }

    /**
     * This method cancel the push notifications for buildings upgrades if needed.
     */
    public void cancelPushNotificationProgressBuildingUpgradesIfNeeded() {
        if (this.mainBuilding != null && this.mainBuilding.buildingType != null) {
            D.cancelPushNotificationForBuildingUpgrades(this.mainBuilding.getAsPeretsBuilding());
        }

        for (PeretsTile tile : this.buildings.values()) {
            // A null tile or type stops the whole loop instead of skipping, so later tiles get no
            // cancellation.
            if (tile == null || tile.buildingType == null) {
                Logger.logError("", "bbnull2");
                break;
            }
            if (!tile.buildingType.equals(BuildingType.empty)) {
                D.cancelPushNotificationForBuildingUpgrades(tile.getAsPeretsBuilding());
            }
        }
    }

    /**
     * This method cancel the push notifications for training warriors if needed.
     */
    public void cancelPushNotificationProgressWarriorTrainIfNeeded() {
        if (this.mainBuilding != null && this.mainBuilding.buildingType != null) {
            D.cancelPushNotificationForWarriorTrain(this.mainBuilding.getAsPeretsBuilding());
        }

        for (PeretsTile tile : this.buildings.values()) {
            // As in the upgrade variant, the first bad tile ends the loop for all remaining tiles.
            if (tile == null || tile.buildingType == null) {
                Logger.logError("", "bbnull3");
                break;
            }
            if (!tile.buildingType.equals(BuildingType.empty)) {
                D.cancelPushNotificationForWarriorTrain(tile.getAsPeretsBuilding());
            }
        }
    }

    /**
     * Copy this camp.
     *
     * @return a deep copy of this camp.
     */
    public PeretsCamp copy() {
        // The copy goes through a Gson round trip, so transient fields are dropped and tile.camp
        // links are not restored unless bake is called on the result.
        return new Gson().fromJson(new Gson().toJson(this), PeretsCamp.class);
    }

    /**
     * Fill all the gold and food collectors to their full amount.
     */
    public void fillMiners() {

        for (PeretsTile tile : this.buildings.values()) {
            // Unlike setFakeCollectedPercentInMiners, a tile with a null buildingType throws here.
            if (tile.buildingType.equals(BuildingType.goldCollector) || tile.buildingType.equals(BuildingType.foodCollector)) {
                tile.getAsResourceMinerBuilding().setCollectedAmountByPercent(1);
            }
        }
    }

    /**
     * Finish the progress of every tile whose finish time has already passed.
     *
     * @param autoLevelUp passed on when finishing the progress
     */
    public void finishProgressIfNeeded(boolean autoLevelUp) {


        // The main building is handled before the grid tiles. A null main building is skipped by
        // the tile overload.
        finishTileProgress(mainBuilding, autoLevelUp);

        for (PeretsTile tile : this.buildings.values()) {
            finishTileProgress(tile, autoLevelUp);
        }
    }

    /**
     * Get the amount of warriors that are training.
     *
     * @return the amount of the warriors that are training
     */
    public int getAllTrainingWarriors() {
        int allSum = 0;
        for (PeretsTile tile : this.buildings.values()) {
            if (!tile.isWarriorTrainingBuilding()) {
                continue;
            }
            TrainingWarriorsBuilding training = tile.getAsWarriorTrainingBuilding();
            if (training.getCurrentProgress() == null) {
                continue;
            }

            if (!training.getCurrentProgress().inProgress) {
                continue;
            }

            if (!training.getCurrentProgress().progressType.equals(ProgressData.ProgressType.Training)) {
                continue;
            }
            // This counts training buildings, not warriors: each busy building adds 1 whatever its
            // amount.
            allSum++;

        }

        return allSum;

    }

    /**
     * Get all the warriors that are currently can be finished at the moment.
     *
     * @return a map contains the warriors type to warriors amount
     */
    public HashMap<UnitType, Integer> getAllWarriorsCanFinish() {
        HashMap<UnitType, Integer> allSum = new HashMap<UnitType, Integer>();

        for (PeretsTile tile : this.buildings.values()) {
            if (!tile.isWarriorTrainingBuilding()) {
                continue;
            }
            TrainingWarriorsBuilding training = tile.getAsWarriorTrainingBuilding();

            if (training.getCurrentProgress() == null) {
                continue;
            }

            if (!training.getCurrentProgress().inProgress) {
                continue;
            }

            if (!training.getCurrentProgress().progressType.equals(ProgressData.ProgressType.Training)) {
                continue;
            }

            // Amounts from several buildings training the same warrior type are summed. For
            // example, 3 and 5 give 8.
            if (!allSum.containsKey(training.getWarriorType())) {
                allSum.put(training.getWarriorType(), training.getAmountTraining());
            } else {
                allSum.put(training.getWarriorType(), allSum.get(training.getWarriorType()) + training.getAmountTraining());
            }
        }

        return allSum;
    }

    /**
     * Get all the warriors that are need to be trained.
     *
     * @return a map contains the warriors type to warriors amount
     */
    public HashMap<UnitType, Integer> getAllWarriorsCanTrain() {
        HashMap<UnitType, Integer> allSum = new HashMap<UnitType, Integer>();

        for (PeretsTile tile : this.buildings.values()) {
            if (!tile.isWarriorTrainingBuilding()) {
                continue;
            }
            TrainingWarriorsBuilding training = tile.getAsWarriorTrainingBuilding();

            // A building that cannot start training contributes nothing, even if it has free
            // slots.
            if (!training.getAsPeretsBuilding().canStartTrainingProgress()) {
                continue;
            }
            if (training.getFreeSlotsAmount() <= 0) {
                continue;
            }

            // Free slots are summed per warrior type across buildings.
            if (!allSum.containsKey(training.getWarriorType())) {
                allSum.put(training.getWarriorType(), training.getFreeSlotsAmount());
            } else {
                allSum.put(training.getWarriorType(), allSum.get(training.getWarriorType()) + training.getFreeSlotsAmount());
            }
        }

        return allSum;
    }

    /**
     * Get all the buildings total amount of a specific building type.
     *
     * @param buildingType the type of the building to get its total amount
     * @return total amount of the given building type
     */
    public int getBuildingAmount(BuildingType buildingType) {
        int amount = 0;

        for (PeretsTile tile : this.buildings.values()) {
            if (tile.buildingType.equals(buildingType)) {
                // A building that is being converted into the requested type already counts toward
                // it, so limits cannot be exceeded by converting.
                amount++;
            } else if (tile.getAsPeretsBuilding() != null && tile.getAsPeretsBuilding().getCurrentProgress() != null && tile.getAsPeretsBuilding().getCurrentProgress().progressType.equals(ProgressData.ProgressType.Converting) && tile.getAsPeretsBuilding().getCurrentProgress().converingTo.equals(buildingType)) {
                amount++;
            }
        }

        return amount;
    }

    /**
     * Get the max amount of how much buildings this camp can build of the specific given building type.
     *
     * @param buildingType the type of the building to get its max amount
     * @return max amount of the given building type
     */
    public int getBuildingMaxAmount(BuildingType buildingType) {
        return this.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.availableBuildings.getAllowedAmount(buildingType);
    }

    /**
     * Get this camp buildings in array list
     *
     * @return this camp buildings in array list
     */
    public ArrayList<PeretsTile> getBuildingsAsArray() {
        ArrayList<PeretsTile> retVal = new ArrayList<PeretsTile>();
        retVal.addAll(this.buildings.values());
        return retVal;
    }

    /**
     * Get the amount of the current collected food at this camp miners
     *
     * @return the amount of the collected food
     */
    public long getCollectedFood() {
        long amount = 0;
        for (PeretsTile tile : this.buildings.values()) {
            // Tiles with a null buildingType are skipped rather than throwing.
            amount = tile.buildingType != null && tile.buildingType.equals(BuildingType.foodCollector) ? (amount + tile.getAsResourceMinerBuilding().getCollectedAmount()) : amount;
        }
        return amount;
    }

    /**
     * Get the amount of the current collected gold at this camp miners
     *
     * @return the amount of the collected gold
     */
    public long getCollectedGold() {
        long amount = 0;
        for (PeretsTile tile : this.buildings.values()) {
            amount = tile.buildingType != null && tile.buildingType.equals(BuildingType.goldCollector) ? (amount + tile.getAsResourceMinerBuilding().getCollectedAmount()) : amount;
        }
        return amount;
    }

    public Long getFinishAllTrainingCampPrice() {
        Long allSum = 0l;

        for (PeretsTile tile : this.buildings.values()) {
            if (!tile.isWarriorTrainingBuilding()) {
                continue;
            }

            ProgressData progressData = tile.getAsWarriorTrainingBuilding().getCurrentProgress();

            if (progressData != null && progressData.inProgress && progressData.progressType.equals(ProgressData.ProgressType.Training)) {
                // Crystal prices of all active trainings are added together.
                allSum += progressData.getFinishNowCrystalsPrice();
            }
        }

        return allSum;
    }

    public long getFinishAllTrainingFinishTime() {
        long timeSum = 0;

        for (PeretsTile tile : this.buildings.values()) {
            if (!tile.isWarriorTrainingBuilding()) {
                continue;
            }
            ProgressData progressData = tile.getAsWarriorTrainingBuilding().getCurrentProgress();

            if (progressData != null && progressData.inProgress && progressData.progressType.equals(ProgressData.ProgressType.Training)) {
                // Finishing everything takes as long as the latest finishAt, not the sum. The
                // result is a timestamp, and 0 means nothing is training.
                timeSum = Math.max(timeSum, (progressData.finishAt));
            }

        }

        return timeSum;
    }

    /**
     * Get the first fortress level, starting at the current one, at which another building
     * of the given type can be built.
     *
     * @param buildingType the type of the building to get the fortress level for
     * @return the fortress level, or -1 if there is none
     */
    public int getFortressLevelForBuild(BuildingType buildingType) {
        int level = this.mainBuilding.getAsPeretsBuilding().getPresentationLevel();
        // Levels are scanned upward from the current presentation level up to BUILDING_MAX_LEVEL
        // inclusive.
        while (level <= GameConstants.getConstsData().BUILDING_MAX_LEVEL) {

            // There is place to build more buildings of this type
            if ((this.mainBuilding.getAsPeretsBuilding().getLevelData(level).mainBuildingData.availableBuildings.getAllowedAmount(buildingType) - this.mainBuilding.getAsPeretsBuilding().getCamp().getBuildingAmount(buildingType)) > 0) {
                // The allowed amount at that level is compared with the current count, which
                // includes conversions in progress.
                return level;
            }
            level++;
        }
        return -1;
    }

    /**
     * Get the building that blocks the progress and has the least time to finish.
     *
     * @return the building that satisfy the conditions describes.
     */
    public PeretsBuilding getLeastTimeBlockingProgress() {
        Long leastTime = Long.MAX_VALUE;
        PeretsBuilding rr = null;

        // With merged builders the result ignores this camp and scans both camps of the logged-in
        // user.
        if (GameConstants.getConstsData().MERGE_BUILDERS) {
            //region Merged Builders

            PeretsBuilding spartaMain = Perets.LoggedInUser.spartania.defenseCamp.mainBuilding.getAsPeretsBuilding();
            // A strict comparison means that on ties the first building found wins.
            if (spartaMain.isBlockingProcessInProgress() && leastTime > spartaMain.getCurrentProgress().getTimeToFinishSeconds()) {
                leastTime = spartaMain.getCurrentProgress().getTimeToFinishSeconds();
                rr = spartaMain;
            } else {
                // This assignment has no effect on the result, since rr already holds the chosen
                // building.
                spartaMain = null;
            }

            PeretsBuilding parthanionMain = Perets.LoggedInUser.spartania.attackCamp.mainBuilding.getAsPeretsBuilding();
            if (parthanionMain.isBlockingProcessInProgress() && leastTime > parthanionMain.getCurrentProgress().getTimeToFinishSeconds()) {
                leastTime = parthanionMain.getCurrentProgress().getTimeToFinishSeconds();
                rr = parthanionMain;
            }

            for (PeretsTile tile : Perets.LoggedInUser.spartania.defenseCamp.buildings.values()) {
                PeretsBuilding building = tile.getAsPeretsBuilding();
                if (building.isBlockingProcessInProgress() && leastTime > building.getCurrentProgress().getTimeToFinishSeconds()) {
                    leastTime = building.getCurrentProgress().getTimeToFinishSeconds();
                    rr = building;
                }
            }

            for (PeretsTile tile : Perets.LoggedInUser.spartania.attackCamp.buildings.values()) {
                PeretsBuilding building = tile.getAsPeretsBuilding();
                if (building.isBlockingProcessInProgress() && leastTime > building.getCurrentProgress().getTimeToFinishSeconds()) {
                    leastTime = building.getCurrentProgress().getTimeToFinishSeconds();
                    rr = building;
                }
            }


            //endregion Merged Builders

        } else {
            //region Non Merged Builders

            PeretsBuilding mainBuilding = this.mainBuilding.getAsPeretsBuilding();
            if (mainBuilding.isBlockingProcessInProgress() && leastTime > mainBuilding.getCurrentProgress().getTimeToFinishSeconds()) {
                leastTime = mainBuilding.getCurrentProgress().getTimeToFinishSeconds();
                rr = mainBuilding;
            }

            for (PeretsTile tile : this.buildings.values()) {
                PeretsBuilding building = tile.getAsPeretsBuilding();
                if (building.isBlockingProcessInProgress() && leastTime > building.getCurrentProgress().getTimeToFinishSeconds()) {
                    leastTime = building.getCurrentProgress().getTimeToFinishSeconds();
                    rr = building;
                }
            }

            //endregion Non Merged Builders
        }

        return rr;
    }

    /**
     * Get the max buildings amount according to the amount of the unlocked tiles the players have (this parameter set by the fortress data)
     *
     * @return the max amount of buildings that the user can build
     */
    public Integer getMaxBuildingAmount() {
        // The cap comes from the main building's current level data.
        return this.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap;
    }

    /**
     * Get the max level of the specific given building type
     *
     * @param buildingType the type of the building to get its maximum level
     * @return the maximum level of the given building type
     */
    public int getMaximumLevelOfBuilding(BuildingType buildingType) {

        int maxLevel = 0;

        for (PeretsTile tile : this.buildings.values()) {

            // The camp's main building is not included, and an absent type yields 0.
            maxLevel = tile.getAsPeretsBuilding().getBuildingType().equals(buildingType) ? Math.max(maxLevel, tile.presentationLevel) : maxLevel;
        }
        return maxLevel;
    }

    /**
     * Get the amount of currently upgrading buildings or trainings warriors
     *
     * @return the amount of currently upgrading buildings or trainings warriors
     */
    public int getNumOfProcesses() {
        int allSum = 0;

        // With merged builders both camps' processes count against one shared builder pool, which
        // matches isBlockingProcessInProgress.
        if (GameConstants.getConstsData().MERGE_BUILDERS) {
            //region Gets the processes of both camps

            allSum += Perets.LoggedInUser.spartania.defenseCamp.mainBuilding.getAsPeretsBuilding().isBlockingProcessInProgress() ? 1 : 0;
            allSum += Perets.LoggedInUser.spartania.attackCamp.mainBuilding.getAsPeretsBuilding().isBlockingProcessInProgress() ? 1 : 0;

            for (PeretsTile peretsTile : Perets.LoggedInUser.spartania.defenseCamp.buildings.values()) {
                allSum += peretsTile.getAsPeretsBuilding().isBlockingProcessInProgress() ? 1 : 0;
            }
            for (PeretsTile peretsTile : Perets.LoggedInUser.spartania.attackCamp.buildings.values()) {
                allSum += peretsTile.getAsPeretsBuilding().isBlockingProcessInProgress() ? 1 : 0;
            }

            //endregion Gets the processes of both camps
        } else {

            //region Gets the processes of the specific given camp

            allSum = this.mainBuilding.getAsPeretsBuilding().isBlockingProcessInProgress() ? (allSum + 1) : allSum;

            for (PeretsTile peretsTile : this.buildings.values()) {
                allSum += peretsTile.getAsPeretsBuilding().isBlockingProcessInProgress() ? 1 : 0;
            }

            //endregion  Gets the processes of the specific given camp
        }

        return allSum;
    }

    /**
     * Get the tile state from the given tile index
     *
     * @param tileIndex the tile index to check its state
     * @return the tile state.
     */
    public FlagOptions getTileState(int tileIndex) {
        if (tileIndex == -1) {
            // For the main building, UPGRADE is shown only when a builder is free and the
            // requirements pass.
            if (!isBlockingProcessInProgress() && this.mainBuilding.getAsPeretsBuilding().isBuildingPassesUpgradeRequirements()) {
                return FlagOptions.UPGRADE;
            } else {
                return FlagOptions.NONE;
            }
        } else {
            // An index with no tile throws here.
            PeretsBuilding building = this.buildings.get(tileIndex).getAsPeretsBuilding();

            // Destroyed takes priority over every other state.
            if (building.getAsTile().isDestroyed()) {
                return FlagOptions.RECOVER;
            } else if (building.isWarriorTrainingBuilding()) {
                TrainingWarriorsBuilding training = building.getAsWarriorTrainingBuilding();

                if (building.canStartTrainingProgress()) {
                    // Specials buildings never show CAN_TRAIN, and they fall through to the
                    // upgrade check instead.
                    if (!training.building.isSpecialsBuilding() && training.getFreeSlotsAmount() > 0) {
                        return FlagOptions.CAN_TRAIN;
                    } else if (!isBlockingProcessInProgress() && building.isBuildingPassesUpgradeRequirements() && !building.isInProgress()) {
                        return FlagOptions.UPGRADE;
                    } else {
                        return FlagOptions.NONE;
                    }
                } else {
                    return FlagOptions.NONE;
                }
            } else if (!isBlockingProcessInProgress() && building.isBuildingPassesUpgradeRequirements()) {
                return FlagOptions.UPGRADE;
            } else {
                return FlagOptions.NONE;
            }
        }
    }

    /**
     * Get the amount of the total built buildings in this camp.
     *
     * @return he amount of the total built buildings in this camp
     */
    public int getTotalBuildedAmount() {
        int amount = 0;

        for (PeretsTile tile : this.buildings.values()) {
            // A null buildingType throws here.
            amount = !tile.buildingType.equals(BuildingType.empty) ? (amount + 1) : amount;
        }

        return amount;
    }

    /**
     * Get the price for training all the warriors of all the training buildings.
     *
     * @return the price of training all warriors
     */
    public Long getTrainAllWarriorsPrice() {
        Long allSum = 0l;

        for (PeretsTile tile : this.buildings.values()) {
            // Specials buildings are left out of the train-all price.
            if (tile.isSpecialsBuilding()) {
                continue;
            }
            if (!tile.isWarriorTrainingBuilding()) {
                continue;
            }
            TrainingWarriorsBuilding training = tile.getAsWarriorTrainingBuilding();
            if (!training.getAsPeretsBuilding().canStartTrainingProgress()) {
                continue;
            }
            allSum += training.getTrainingAllPrice();
        }

        return allSum;
    }

    /**
     * Get the type of the camp.
     *
     * @return the type of the camp (Attack/Defence).
     */
    public PeretsCampType getType() {
        return this.mainBuilding.campType;
    }

    /**
     * @return return true if user has a building that blocks him
     */
    public boolean isBlockingProcessInProgress() {
        int builders, got;

        if (GameConstants.getConstsData().MERGE_BUILDERS) {
            //region Merged builders

            builders = Perets.gameData().getMergedBuildersCount();
            //endregion Merged builders
        } else {

            //region Single camp builders
            builders = Perets.gameData().getCampByCampType(this.getType()).buildersAvailable;
            //endregion Single camp builders
        }

        got = getNumOfProcesses();


        // The camp is blocked once processes reach or exceed the builders. With 0 builders it is
        // always blocked.
        return got >= builders;
    }

    /**
     * Check whether or not the camp's commander is male or not.
     *
     * @return true of the commander is male, false otherwise.
     */
    public boolean isCommanderMale() {
        return this.mainBuilding.getBuildingID().getBuilding().isMale();
    }

    /**
     * Checks if the player's amount of existing buildings exceeds the amount that he can build
     *
     * @return true if exceeds the max. false otherwise.
     */
    public boolean isReachedMaxAmount() {
        // A camp exactly at its cap counts as having reached the maximum.
        return getTotalBuildedAmount() >= getMaxBuildingAmount();
    }

    /**
     * Check if a tile with the given index is empty (ready for a new building to be built)
     *
     * @param tileIndex the index of the tile to check
     * @return true if the tile is empty, false otherwise
     */
    public boolean isTileEmpty(Integer tileIndex) {
        // The comparison is by reference, which is sound for an enum. A missing index throws here.
        return this.buildings.get(tileIndex).buildingType == BuildingType.empty;
    }

    /**
     * Check the allowed amount of the building type that belongs to the given warrior type
     *
     * @param type the warrior type to check (warrior type and building type are the same, just fill the troop type instead)
     * @return true if the current fortress level allows at least one building of that type
     */
    public boolean isWarriorLocked(UnitType type) {

        BuildingType buildingType = BuildingType.getBuildingType(type);

        // Returns true when the warrior is unlocked, despite the name: at least one building of
        // its type is allowed at the current level.
        return this.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.availableBuildings.getAllowedAmount(buildingType) > 0;
    }

    /**
     * This method resume the push notifications for buildings upgrades if needed.
     */
    public void resumePushNotificationProgressBuildingUpgradesIfNeeded() {
        if (this.mainBuilding != null && this.mainBuilding.buildingType != null) {
            D.resumePushNotificationForBuildingUpgrades(this.mainBuilding.getAsPeretsBuilding());
        }

        for (PeretsTile tile : this.buildings.values()) {
            // The first null tile or type stops resuming for all remaining tiles.
            if (tile == null || tile.buildingType == null) {
                Logger.logError("", "bbnull4");
                break;
            }
            if (!tile.buildingType.equals(BuildingType.empty)) {
                D.resumePushNotificationForBuildingUpgrades(tile.getAsPeretsBuilding());
            }
        }

    }

    /**
     * This method resume the push notifications for training warriors if needed.
     */
    public void resumePushNotificationProgressWarriorTrainIfNeeded() {
        if (this.mainBuilding != null && this.mainBuilding.buildingType != null) {
            D.resumePushNotificationForWarriorTrain(this.mainBuilding.getAsPeretsBuilding());
        }

        for (PeretsTile tile : this.buildings.values()) {
            // The first null tile or type ends the loop and skips the remaining tiles.
            if (tile == null || tile.buildingType == null) {
                Logger.logError("", "bbnull5");
                break;
            }
            if (!tile.buildingType.equals(BuildingType.empty)) {
                D.resumePushNotificationForWarriorTrain(tile.getAsPeretsBuilding());
            }
        }
    }

    /**
     * Force the collected amount of all the gold and food collectors
     *
     * @param percent the percent of collected amount to set in the miners
     */
    public void setFakeCollectedPercentInMiners(float percent) {
        for (PeretsTile tile : this.buildings.values()) {

            // Tiles with no type are skipped, so this loop never stops early.
            if (tile.buildingType != null && (tile.buildingType.equals(BuildingType.goldCollector) || tile.buildingType.equals(BuildingType.foodCollector))) {
                tile.getAsResourceMinerBuilding().setCollectedAmountByPercent(percent);
            }
        }
    }

    /**
     * Get this camp in string format
     * @return this camp in string format
     */
    public String toString() {
        String s = "";
        for (PeretsTile c : this.buildings.values()) {
            // Entries follow the map's iteration order, which is not sorted by index.
            s += c + "; ";
        }

        return "PeretsCamp{" +
                "type=" + this.getType() +
                ", mainBuilding=" + this.mainBuilding +
                ", buildings=" + s +
                "}";

    }

    /**
     * An enum class to represent all the possible camp types in the game
     */
    public enum PeretsCampType {
        Defence,
        Attack
    }
}
