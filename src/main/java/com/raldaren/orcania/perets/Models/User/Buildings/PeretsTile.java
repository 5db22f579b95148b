package com.raldaren.orcania.perets.Models.User.Buildings;

import com.raldaren.orcania.perets.Models.User.BuildingType;

/**
 * Contains entire data per tile
 */
public class PeretsTile
{
    // ////////////////////////////////////////////////////// Mandatory Data
    public Integer tileIndex; // the position int the grid
    /**
     * Only the no-argument constructor and the three-argument constructor set presentationLevel
     * implicitly to null; the two longer constructors take it as given, and
     * getTrainingMillisWarriorTypeAndLevel unboxes it, so a null here throws there.
     */
    public PeretsCamp.PeretsCampType campType; // the pereteses camp type
    public BuildingType buildingType; // the current building on this tile
    public ProgressData upgrading;
    public ProgressData recovering;
    public ProgressData converting;
    public Boolean isMale;

    public Integer presentationLevel; // what to present to the user, upgrade building type level

    protected Integer amountTraining;
    protected Integer amountAvailable;
    protected Long trainStartTime;
    protected Long nextTraineeFinishTime;

    public transient PeretsCamp camp; // Used to reference the tile relevant camp

    protected Long lastCollected; // the last time we check how much resources accumulated

    public Boolean isDestroyed;

    // sets the object to its default state
    public PeretsTile()
    {
        // The no-argument constructor leaves buildingType null, so isMinerBuilding, isNotEmpty,
        // isSpecialsBuilding, toString and validateTileData throw NullPointerException until it is
        // set; only isWarriorTrainingBuilding tolerates null.
        this.buildingType = null;
        // Fresh ProgressData objects default to not in progress, zero times, empty target and type
        // None.
        this.upgrading = new ProgressData();
        this.recovering = new ProgressData();
        this.converting = new ProgressData();
    }

    /**
     * This constructor leaves upgrading, recovering and converting null; validateTileData skips
     * null progress data instead of creating it.
     */
    public PeretsTile(Integer tileIndex, PeretsCamp.PeretsCampType campType, PeretsCamp camp)
    {
        this.tileIndex = tileIndex;
        this.campType = campType;
        this.buildingType = BuildingType.empty;
        this.camp = camp;
        // isDestroyed and lastCollected stay null in the no-argument constructor; isDestroyed()
        // maps a null flag to false, but getLastCollected unboxes lastCollected and throws if it
        // was never set.
        this.isDestroyed = false;
    }

    /**
     * The progress objects and counters are stored as passed, not copied, so callers sharing them
     * see later changes; lastCollected stays null with this overload.
     */
    public PeretsTile(Integer tileIndex, PeretsCamp.PeretsCampType campType, PeretsCamp camp, Integer presentationLevel, BuildingType buildingType, ProgressData upgrading, ProgressData recovering, ProgressData converting, Integer amountTraining, Integer amountAvailable, Long trainStartTime, Long nextTraineeFinishTime)
    {
        this.tileIndex = tileIndex;
        this.campType = campType;
        this.presentationLevel = presentationLevel;
        this.buildingType = buildingType;
        this.upgrading = upgrading;
        this.recovering = recovering;
        this.converting = converting;
        this.amountTraining = amountTraining;
        this.amountAvailable = amountAvailable;
        this.trainStartTime = trainStartTime;
        this.nextTraineeFinishTime = nextTraineeFinishTime;
        this.camp = camp;
        this.isDestroyed = false;
    }

    public PeretsTile(Integer tileIndex, PeretsCamp.PeretsCampType campType, PeretsCamp camp, Integer presentationLevel, BuildingType buildingType, ProgressData upgrading, ProgressData recovering, ProgressData converting, Integer amountTraining, Integer amountAvailable, Long trainStartTime, Long nextTraineeFinishTime, long lastCollectedTime)
    {
        this.tileIndex = tileIndex;
        this.campType = campType;
        this.presentationLevel = presentationLevel;
        this.buildingType = buildingType;
        this.upgrading = upgrading;
        this.recovering = recovering;
        this.converting = converting;
        this.amountTraining = amountTraining;
        this.amountAvailable = amountAvailable;
        this.trainStartTime = trainStartTime;
        this.nextTraineeFinishTime = nextTraineeFinishTime;
        this.lastCollected = lastCollectedTime;
        this.camp = camp;
        this.isDestroyed = false;
    }

    /**
     * Returns the tile progress casted as peretes building (easy way to get all progress data (speed up, speed up price, etc...) )
     */
    public PeretsBuilding getAsPeretsBuilding()
    {
        // A new wrapper is built on every call, so nothing cached in it outlives the call; field
        // changes go through to this tile.
        return new PeretsBuilding(this);
    }

    /**
     * Returns the tile casted as resource miner building
     */
    public ResourceMinerBuilding getAsResourceMinerBuilding()
    {
        return new ResourceMinerBuilding(this.getAsPeretsBuilding());
    }

    /**
     * Returns the tile casted as warrior training building
     */
    public TrainingWarriorsBuilding getAsWarriorTrainingBuilding()
    {
        return new TrainingWarriorsBuilding(this.getAsPeretsBuilding());
    }

    /**
     * gets the building id for this tile
     */
    public BuildingID getBuildingID()
    {
        return new BuildingID(campType, tileIndex, camp);
    }

    public boolean isDestroyed()
    {
        // Null is treated as not destroyed, so older stored tiles without the flag load as intact.
        return isDestroyed == null ? false : isDestroyed;
    }

    /**
     * returns true if the building is either a gold or food miner.
     */
    public boolean isMinerBuilding()
    {
        return buildingType.equals(BuildingType.foodCollector) || buildingType.equals(BuildingType.goldCollector) ? true : false;
    }

    /**
     * True if the building tile is not empty (if it has a building built on it)
     */
    public boolean isNotEmpty()
    {
        return !buildingType.equals(BuildingType.empty);
    }

    /**
     * returns true if the building is a specials building (fireball, freeze or destroyer).
     */
    public boolean isSpecialsBuilding()
    {
        return buildingType.equals(BuildingType.specialsFireball) || buildingType.equals(BuildingType.specialsFreeze) || buildingType.equals(BuildingType.specialsDestroyer) ? true : false;
    }

    /**
     * returns true if the building is a warrior training building.
     */
    public boolean isWarriorTrainingBuilding()
    {
        // A null building type is overwritten with soldier here, a side effect that changes the
        // tile for every later caller, not only this check.
        if(buildingType == null)
        {
            buildingType = BuildingType.soldier;
        }

        return buildingType.equals(BuildingType.archer) || buildingType.equals(BuildingType.soldier) || buildingType.equals(BuildingType.tank) || buildingType.equals(BuildingType.lasher) || buildingType.equals(BuildingType.mage) || buildingType.equals(BuildingType.horseman) || buildingType.equals(BuildingType.griffin) || buildingType.equals(BuildingType.antiTank) || buildingType.equals(BuildingType.smallFighters)

        // Specials buildings returning true as well since they are handled as warriors training building (TrainingWarriorsBuilding) even though they are not
        || buildingType.equals(BuildingType.specialsFireball) || buildingType.equals(BuildingType.specialsFreeze) || buildingType.equals(BuildingType.specialsDestroyer) ? true : false;
    }

    /**
     * returns the tile building id and building type name.
     */
    @Override
    public String toString()
    {
        return getBuildingID().toString() + "," + buildingType.name();
    }
    
    /**
     * Make sure tile data is valid. ex: when the building on the tile is "empty" then converging/upgrading/recovering progress should be reset
     */
    public void validateTileData()
    {
        // Built tiles keep a present target and only fill missing type and level; empty tiles get
        // every progress reset.
        if(!buildingType.equals(BuildingType.empty))
        {
            validateProgressData(upgrading, false);
            validateProgressData(converting, false);
            validateProgressData(recovering, false);
        }
        else
        {
            validateProgressData(upgrading, true);
            validateProgressData(converting, true);
            validateProgressData(recovering, true);
        }
    }
    
    /**
     * fix any corrupted progress data
     */
    private void validateProgressData(ProgressData progressData, boolean isEmptyBuilding)
    {
        if(progressData != null)
        {
            // A null target on a built tile is treated as corrupt and the whole progress is reset,
            // same as on an empty tile.
            if(progressData.converingTo != null && !isEmptyBuilding)
            {
                if(progressData.progressType == null)
                {
                    progressData.progressType = ProgressData.ProgressType.None;
                }
                
                if(progressData.convertingToLevel == null)
                {
                    progressData.convertingToLevel = 0;
                }
            }
            else
            {
                progressData.converingTo = BuildingType.empty;
                progressData.progressType = ProgressData.ProgressType.None;
                progressData.convertingToLevel = 0;
                // Both times are zeroed with the flag cleared, so a reset progress reports zero
                // total time.
                progressData.finishAt = 0L;
                progressData.startedAt = 0L;
                progressData.inProgress = false;
            }
        }
    }
}
