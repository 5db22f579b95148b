package com.raldaren.orcania.perets.Models.User.Buildings;

import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.BuildingLevelData;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Perets;

public class TrainingWarriorsBuilding {
    //Class Members
    //===============================
    public PeretsBuilding building;

    public int lastCheckedAmountAvailable   = 0;
    private int         amountReleased      = 0;

    public void finishProgress(ProgressData progress) {
        building.finishProgress(progress);
    }

    //Functions
    //===============================
    /**
     * Constructor. pass a tile that is a warrior trainee by default
     */
    public TrainingWarriorsBuilding(PeretsBuilding building) {
        this.building = building;
    }

    /**
     * get amount of warriors that are able to be used (trained and no more in the trainer)
     */
    public Integer getAmountAvailable() {
        PeretsTile me = building.tileReference;
        // Specials buildings always report one available regardless of the stored count.
        return building.isSpecialsBuilding() ? Integer.valueOf(1) : me.amountAvailable;
    }

    public Integer getAmountAvailableToRelease() {
        PeretsTile me = building.tileReference;

        Integer rv = 1;

        // specials buildings always have one to release and do not update the last checked amount
        if (!building.isSpecialsBuilding()) {
            // amountReleased counts releases minus units that died unreleased, kept only on this
            // wrapper; a new wrapper from getAsWarriorTrainingBuilding starts it at zero.
            lastCheckedAmountAvailable = me.amountAvailable - amountReleased;
            rv = lastCheckedAmountAvailable;
        }

        return rv;
    }

    /**
     * Returns the amount of warriors that will be released to the battlefield
     */
    public Integer getAmountToRelease(){
        // In match-three mode at most one is released per call, based on the value last stored by
        // getAmountAvailableToRelease, so that must be called first.
        return GameConstants.getConstsData().IS_MATCH_THREE.booleanValue() ? (building.isSpecialsBuilding() ? Integer.valueOf(1) : Integer.valueOf(lastCheckedAmountAvailable <= 0 ? 0 : 1))  : getAmountAvailable() ;
    }
    
    /**
     * Get amount of warriors training in line to be built
     */
    public Integer getAmountTraining() {
        PeretsTile me = building.tileReference;
        return me.amountTraining;
    }

    /**
     * Get the building this tile is containing (casting for peretsbuilding cause extending the data with some easy way to get stuff like how to check if the building is full)
     */
    public PeretsBuilding getAsPeretsBuilding() {
        PeretsTile me = getAsTile();
        return me.getAsPeretsBuilding();
    }

    /**
     * gets the building as the tile
     */
    public PeretsTile getAsTile() {
        return building.tileReference;
    }

    /**
     * Get data needed to access the building for updating
     */
    public BuildingID getBuildingID() {
        return building.getBuildingID();
    }

    /**
     * returns the current warrior production progress
     */
    public ProgressData getCurrentProgress() {
        // validate no other progress is going on first
        ProgressData prog = building.getCurrentProgress();

        if (prog == null) {
            PeretsTile me = getAsTile();

            // if there are warriors to trai, create a progress consts which training coninues
            if (me.amountTraining > 0) {
                // claculate the current creation end timespan
                long timeOfFinish = getWarriorCreationFinishTime();
                long leftTime = timeOfFinish - Perets.now();

                // The finish time equals timeOfFinish; subtracting and re-adding now only reads
                // the clock twice.
                prog = new ProgressData(true, me.trainStartTime, leftTime + Perets.now(), ProgressData.ProgressType.Training);
            } else {
                prog = null;
            }
        }

        return prog;
    }

    /**
     * Get the amount of free slots in a barkjom including warriors that are waiting in line for they turn as warriors
     */
    public int getFreeSlotsAmount() {
        PeretsTile me = building.tileReference;

        int warriorInLine = me.amountAvailable + me.amountTraining;
        int amountCAP = getWarriorsCapacity();

        // Negative when the queue is already over capacity; getTrainingAllPrice clamps that to
        // zero.
        return amountCAP - warriorInLine;
    }

    public BuildingLevelData getLevelData() {
        return building.getLevelData();
    }

    public long getMillisecToCreateByWarriorType(UnitType warrior) {
        PeretsTile me = building.tileReference;
        return getTrainingMillisWarriorTypeAndLevel(warrior, me.presentationLevel);
    }

    public Long getNextTraineeFinishTime() {
        PeretsTile me = building.tileReference;

        return me.nextTraineeFinishTime;
    }

    public Long getNextWarriorToCreateTrainInitTime() {
        return getMillisecToCreateByWarriorType(getWarriorType());
    }

    /**
     * Get the total amount of milisec needed to create all the warriors that are in line including the finish time of the selected one
     */
    public Long getTotalTimeToCreateWarriors() {
        PeretsTile me = building.tileReference;
        Long rv = 0l;

        // Total time equals the per-unit time at the current level times the queue length, e.g.
        // 30,000 ms times 4 gives 120,000 ms.
        return rv = getTrainingMillisWarriorTypeAndLevel(getWarriorType(), me.presentationLevel) * me.amountTraining;
    }

    public Long getTrainStartTime() {
        PeretsTile me = building.tileReference;

        return me.trainStartTime;
    }

    public long getTrainingAllPrice() {
        int freeSoItsAmount = getFreeSlotsAmount();
        freeSoItsAmount = freeSoItsAmount < 0 ? 0 : freeSoItsAmount;

        return freeSoItsAmount * building.getLevelData().trainingPrice;
    }

    /**
     * The Training time in milisecond of a given warrior type and level (CALCULATES SPEED SPELLS GEMMA AND STUFF)
     */
    public long getTrainingMillisWarriorTypeAndLevel(UnitType orz, Integer level) {
        // The building type comes from the tile, so the warrior argument does not affect the
        // result.
        long oriMillis = getUpgradeLevelDataByTypeAndLevel(building.tileReference.buildingType, level).trainingTimeSec * 1000l;

        return CollectiblesBonusHelper.getTrainingTimeWithBonus(oriMillis);
    }

    public BuildingLevelData getUpgradeLevelDataByTypeAndLevel(BuildingType bType, int level) {
        // Throws or returns null when the type or level has no static data.
        BuildingLevelData rv = Perets.StaticBuildingsData.get(bType).get(level);
        return rv;
    }

    public Long getWarriorCreationFinishTime() {
        long diff = Perets.now() - getWarriorCreationStartTime();
        long restOfTrainingTime = getTotalTimeToCreateWarriors() - diff;
        // Example: started 10,000 ms ago with 120,000 ms total gives a finish 110,000 ms from now.
        return restOfTrainingTime + Perets.now();
    }

    /**
     * Returns the time the warriors started to being created (even if now creation i ongoing)
     */
    public Long getWarriorCreationStartTime() {
        PeretsTile me = building.tileReference;
        // The start is the next finish minus one unit's training time, so it moves whenever the
        // level changes.
        return me.nextTraineeFinishTime - getNextWarriorToCreateTrainInitTime();
    }

    /**
     * Get the EnumWarriors this building trains according to its level
     */
    public UnitType getWarriorType() {
        return BuildingType.getWarriorType(building);
    }

    /**
     * The amount of warriors allowed in the training queue
     */
    public int getWarriorsCapacity() {
        return building.getLevelData().warriorCap;
    }

    /**
     * Modify how much warriors are available in the tile that we refer to
     */
    public void setAmountAvailable(Integer biggaaAmount) {
        PeretsTile me = building.tileReference;
        me.amountAvailable = biggaaAmount;
    }

    /**
     * Modify how much warriors are in training in the tile that we refer to
     */
    public void setAmountTraining(Integer biggaaAmount) {
        PeretsTile me = building.tileReference;
        me.amountTraining = biggaaAmount;
    }

    public void setNextTraineeFinishTime(Long biggaaAmount) {
        PeretsTile me = building.tileReference;

        me.nextTraineeFinishTime = biggaaAmount;
    }

    public void setTrainStartTime(Long biggaaAmount) {
        PeretsTile me = building.tileReference;

        me.trainStartTime = biggaaAmount;
    }

    public void updateDiedToUnRelease(){
        amountReleased--;
    }

    public void updateReleased(){
        amountReleased++;
    }
}
