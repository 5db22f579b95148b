/*
 * Presents a building as a view over a PeretsTile: every piece of state (type, presentation level,
 * progress records, camp, gender) lives in tileReference, and the methods read and write through
 * it. Level data comes from Perets.StaticBuildingsData, looked up by building type and then by
 * level, and feeds the price, build time, experience and requirement checks. getCurrentProgress
 * picks one active process in a fixed priority order, and the training, blocking and in-progress
 * checks all rely on it. Names and descriptions come from LocalizationManager, and several methods
 * read global state (the logged-in user, game data, the current time) through Perets.
 */
package com.raldaren.orcania.perets.Models.User.Buildings;

import com.raldaren.orcania.Enums.Currency;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TimeUtil;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.BuildingLevelData;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData.ProgressType;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.D;

public class PeretsBuilding {

    /**
     * Used only as the log tag in getLevelData; transient keeps it out of any serializer that
     * honours the keyword.
     */
    private final transient String TAG = "PeretsBuilding";
    /**
     * Holds all of this building's state. Setters write into the tile itself, so any other
     * PeretsBuilding or caller holding the same tile sees the change at once.
     */
    protected PeretsTile           tileReference;

    /**
     * Creates a fresh tile and fills it in; actualLevel is stored as the presentation level, and
     * the three progress records are stored by reference, not cloned.
     */
    public PeretsBuilding(Integer tileIndex, PeretsCampType campType, Integer actualLevel, BuildingType buildingType, ProgressData data, ProgressData upgrading, ProgressData recovering, ProgressData converting, PeretsCamp camp) {
        super();
        tileReference = new PeretsTile(tileIndex, campType, camp);
        tileReference.buildingType = buildingType;
        tileReference.presentationLevel = actualLevel;
        tileReference.upgrading = upgrading;
        tileReference.recovering = recovering;
        tileReference.converting = converting;

    }

    /**
     * Wraps an existing tile without copying it, so changes made through this object land on that
     * tile.
     */
    public PeretsBuilding(PeretsTile tile) {
        super();
        this.tileReference = tile;
    }

    /**
     * Builds a new tile at the given index and copies the other building's type, level and
     * progress references onto it. The progress objects are shared between the two tiles, so
     * changing one record's fields shows up on both.
     */
    public PeretsBuilding(Integer index, PeretsBuilding building) {
        tileReference = new PeretsTile(index, building.getCampType(), building.getCamp());
        tileReference.presentationLevel = building.getPresentationLevel();
        tileReference.buildingType = building.getBuildingType();
        tileReference.upgrading = building.getUpgrading();
        tileReference.recovering = building.getRecovering();
        tileReference.converting = building.getConverting();

    }

    /**
     * Leaves level and progress records at whatever the PeretsTile constructor sets.
     */
    public PeretsBuilding(Integer index, PeretsCampType campType, BuildingType buildingType, PeretsCamp camp) {
        super();
        tileReference = new PeretsTile(index, campType, camp);
        tileReference.buildingType = buildingType;

    }

    /**
     * Only the index, camp type and camp are set; the building type keeps the PeretsTile
     * constructor's value until setBuildingType is called.
     */
    public PeretsBuilding(Integer index, PeretsCampType campType, PeretsCamp camp) {
        super();
        tileReference = new PeretsTile(index, campType, camp);

    }

    /**
     * Can this building start training another warrior
     * @return true if it can, false if it has to wait for another training process
     */
    public boolean canStartTrainingProgress() {
        // True when nothing is running, or when the running process is training, so training can
        // queue behind training but waits for a convert, upgrade or recover to end. Example: an
        // active upgrade makes getCurrentProgress return the upgrade record, which is neither
        // inactive nor Training, so the result is false.
        return this.getCurrentProgress() == null || this.getCurrentProgress().inProgress == false || this.getCurrentProgress().progressType == ProgressType.Training;
    }

    /**
     * Call this method to finish the progress immediately without waiting
     * @param progress
     */
    public void finishProgress(ProgressData progress) {
        // The progress argument is not read; the finish is handed to D for this
        // building.
        D.finishProgress(this, false, true);

    }

    /**
     * Gets the actual level of the building's presentation level
     * @return The actual level of the presentation level
     */
    public Integer getActualLevel() {
        // The presentation level is the key into the static table, and the actual level is read
        // from that entry, so the two numbers can differ.
        return getLevelData().actualLevel;
    }

    public ResourceMinerBuilding getAsResourceMinerBuilding() {
        return new ResourceMinerBuilding(this);
    }

    public PeretsTile getAsTile() {
        return tileReference;
    }

    public TrainingWarriorsBuilding getAsWarriorTrainingBuilding() {
        return getAsTile().getAsWarriorTrainingBuilding();

    }

    /**
     * checks and returns the price to build the next level of this building.
     */
    public float getBuildPrice() {
        // The price is cut to a long first and then widened to float, so very large prices lose
        // precision in the float result.
        return getLevelData().nextLevelPrice.longValue();
    }

    /**
     * Gets the ID of this building
     */
    public BuildingID getBuildingID() {
        // A new ID is built on every call from camp type, tile index and camp; refresh uses it to
        // look the building up again.
        return new BuildingID(tileReference.campType, tileReference.tileIndex, getCamp());
    }

    /**
     * Gets the building name string by the buildingType it holds
     */
    public String getBuildingNameByType() {
        return getBuildingNameByType(getBuildingType());
    }

    /**
     * Gets the building name string by the buildingType parameter it receives
     */
    public String getBuildingNameByType(BuildingType AtBuildingType) {
        String buildingName = null;
        // Switching on a null type throws NullPointerException. Types without a case, such as
        // empty, return null. Mage alone joins the localized unit name with the chamber word,
        // using the unit type mapped by getWarriorTypeByBuildingType.
        switch(AtBuildingType) {
            case fortress:
                buildingName = LocalizationManager.getCurrentData().FORTRESS;
                break;
            case fortressArrows:
                buildingName = LocalizationManager.getCurrentData().ARCHER_TOWER;
                break;
            case fortressCatapults:
                buildingName = LocalizationManager.getCurrentData().CATAPULT;
                break;
            case catapultFired:
                buildingName = LocalizationManager.getCurrentData().GARRISON;
                break;
            case commander:
                buildingName = LocalizationManager.getCurrentData().COMMANDER_MALE;
                break;
            case soldier:
                buildingName = LocalizationManager.getCurrentData().SOLDIER;
                break;
            case archer:
                buildingName = LocalizationManager.getCurrentData().ARCHER;
                break;
            case lasher:
                buildingName = LocalizationManager.getCurrentData().LASHER;
                break;
            case tank:
                buildingName = LocalizationManager.getCurrentData().TANK;
                break;
            case antiTank:
                buildingName = LocalizationManager.getCurrentData().ANTITANK;
                break;
            case smallFighters:
                buildingName = LocalizationManager.getCurrentData().SMALL_FIGHTERS;
                break;
            case horseman:
                buildingName = LocalizationManager.getCurrentData().HORSEMAN;
                break;
            case griffin:
                buildingName = LocalizationManager.getCurrentData().ELEPHANT;
                break;
            case mage:
                buildingName = UnitType.getLocalizedName(getWarriorTypeByBuildingType(AtBuildingType)) + " " + LocalizationManager.getCurrentData().CHAMBER;
                break;
            case goldCollector:
                buildingName = LocalizationManager.getCurrentData().GOLD_COLLECTOR;
                break;
            case foodCollector:
                buildingName = LocalizationManager.getCurrentData().FOOD_COLLECTOR;
                break;
            case gemsMiner:
                buildingName = LocalizationManager.getCurrentData().GEMS_COLLECTOR;
                break;
            case specialsFireball:
                buildingName = LocalizationManager.getCurrentData().PILLAR_FLAME;
                break;
            case specialsFreeze:
                buildingName = LocalizationManager.getCurrentData().PILLAR_ICE;
                break;
            case specialsDestroyer:
                buildingName = LocalizationManager.getCurrentData().PILLAR_LIGHTNING;
                break;
            default:
                break;
        }
        return buildingName;
    }

    public BuildingType getBuildingType() {
        return tileReference.buildingType;
    }

    public PeretsCamp getCamp() {
        return tileReference.camp;
    }

    public PeretsCampType getCampType() {
        return tileReference.campType;
    }

    public ProgressData getConverting() {
        return tileReference.converting;
    }

    public Currency getCurrency() {
        // Only the two collectors have a currency; every other type gives null.
        return (getBuildingType().equals(BuildingType.foodCollector) ? Currency.food : (getBuildingType().equals(BuildingType.goldCollector)) ? Currency.gold : null);
    }

    /**
     * Gets the progress data of this building if any.
     */
    public ProgressData getCurrentProgress() {
        // At most one record is returned, checked in the order converting, upgrading, recovering,
        // training, so a running conversion hides an upgrade that is also flagged in progress. A
        // null inProgress flag counts as not running.
        ProgressData progressData = null;

        //if there is a converting process in progress - return it.
        if(tileReference.converting != null && tileReference.converting.inProgress != null && tileReference.converting.inProgress == true) {
            progressData = tileReference.converting;
        }
        //if there is a upgrading process in progress - return it.
        else if(tileReference.upgrading != null && tileReference.upgrading.inProgress != null && tileReference.upgrading.inProgress == true) {
            progressData = tileReference.upgrading;
        }
        //if there is a recovering process in progress - return it.
        else if(tileReference.recovering != null && tileReference.recovering.inProgress != null && tileReference.recovering.inProgress == true) {
            progressData = tileReference.recovering;
        }
        //if there is a training process in progress - return it.
        else if(tileReference.isWarriorTrainingBuilding() && tileReference.getAsWarriorTrainingBuilding().getAmountTraining() > 0) {
            // The end time is built as (finish - now) + now, which gives the training building's
            // finish time back. Example: finish 5000 and now 3000 give a wait of 2000, then an end
            // of 5000.
            long timeToWaitFromNow = (tileReference.getAsWarriorTrainingBuilding().getWarriorCreationFinishTime() - Perets.now());
            // A new record is built on every call, so setting fields on it never reaches the tile.
            progressData = new ProgressData(true, tileReference.trainStartTime, (timeToWaitFromNow + Perets.now()), ProgressType.Training);
        }

        return progressData;
    }

    /**
     * Description of the building if upgraded or finished.
     */
    public CharSequence getDescription() {
        // Stays empty for gemsMiner, empty and any type without a case.
        CharSequence description = "";
        switch(this.getBuildingType()) {
            case fortressArrows:
                description = LocalizationManager.getCurrentData().DESC_ARCER_TOWER_FINISH;
                break;
            case fortressCatapults:
                description = LocalizationManager.getCurrentData().DESC_CATAPULTS_FINISH;
                break;
            case fortress:
                description = LocalizationManager.getCurrentData().DESC_FORTRESS_FINISH;
                break;
            case commander:

                // choose gender
                int gender = 0;

                if(Perets.gameData().isMale()) {
                    gender = 0;
                }
                else {
                    gender = 1;
                }

                description = LocalizationManager.format(LocalizationManager.getCurrentData().DESC_COMMANDER_FINISH, gender);
                break;
            case soldier:
                description = LocalizationManager.getCurrentData().DESC_SOLDIER_FINISH;
                break;
            case archer:
                description = LocalizationManager.getCurrentData().DESC_ARCHER_FINISH;
                break;
            case lasher:
                description = LocalizationManager.getCurrentData().DESC_LASHER_FINISH;
                break;
            case tank:
                description = LocalizationManager.getCurrentData().DESC_TANK_FINISH;
                break;
            case antiTank:
                description = LocalizationManager.getCurrentData().DESC_FOOD_FINISH;
                break;
            case smallFighters:
                description = LocalizationManager.getCurrentData().DESC_FOOD_FINISH;
                break;
            case horseman:
                description = LocalizationManager.getCurrentData().DESC_HORSEMEN_FINISH;
                break;
            case griffin:
                description = LocalizationManager.getCurrentData().DESC_ELEPHANT_FINISH;
                break;
            case mage:
                // The extra building damage factor from the game constants is formatted into the
                // mage text, so the shown number follows the config.
                description = LocalizationManager.format(LocalizationManager.getCurrentData().DESC_MAGE_FINISH, GameConstants.getConstsData().KI_BALL_EXTRA_BUILDING_DMG_FACTOR);
                break;
            case gemsMiner:
                break;
            case foodCollector:
                description = LocalizationManager.getCurrentData().DESC_FOOD_FINISH;
                break;
            case goldCollector:
                description = LocalizationManager.getCurrentData().DESC_GOLD_FINISH;
                break;
            case specialsFireball:
                description = LocalizationManager.getCurrentData().DESC_FIREBALL_FINISH;
                break;
            case specialsFreeze:
                description = LocalizationManager.getCurrentData().DESC_FROZEN_FINISH;
                break;
            case specialsDestroyer:
                description = LocalizationManager.getCurrentData().DESC_LIGHTNING_FINISH;
                break;
            case empty:
                break;
            default:
                break;
        }

        return description;
    }

    public CharSequence getDescriptionForBuildingMenu() {
        // Types without a case, including fortress, commander and gemsMiner, give an empty
        // description.
        CharSequence description = "";

        switch(this.getBuildingType()) {
            case fortressArrows:
                description = LocalizationManager.getCurrentData().DESC_TOWER;
                break;
            case fortressCatapults:
                description = LocalizationManager.getCurrentData().DESC_CATAPULT;
                break;
            case soldier:
                description = LocalizationManager.getCurrentData().DESC_SOLDIER;
                break;
            case archer:
                description = LocalizationManager.getCurrentData().DESC_ARCHER;
                break;
            case lasher:
                description = LocalizationManager.getCurrentData().DESC_LASHER;
                break;
            case tank:
                description = LocalizationManager.getCurrentData().DESC_TANK;
                break;
            case antiTank:
                description = LocalizationManager.getCurrentData().DESC_FOOD;
                break;
            case smallFighters:
                description = LocalizationManager.getCurrentData().DESC_FOOD;
                break;
            case horseman:
                description = LocalizationManager.getCurrentData().DESC_HORSEMAN;
                break;
            case griffin:
                description = LocalizationManager.getCurrentData().DESC_ELEPHANT;
                break;
            case mage:
                description = LocalizationManager.format(LocalizationManager.getCurrentData().DESC_MAGE, GameConstants.getConstsData().KI_BALL_EXTRA_BUILDING_DMG_FACTOR);
                break;
            case goldCollector:
                description = LocalizationManager.getCurrentData().DESC_GOLD;
                break;
            case foodCollector:
                description = LocalizationManager.getCurrentData().DESC_FOOD;
                break;
            case specialsFireball:
                description = LocalizationManager.getCurrentData().DESC_FIREBALL;
                break;
            case specialsFreeze:
                description = LocalizationManager.getCurrentData().DESC_FREEZE;
                break;
            case specialsDestroyer:
                description = LocalizationManager.getCurrentData().DESC_LIGHTNING;
                break;
            default:
                break;
        }

        return description;
    }

    public Long getExp() {
        // Experience is derived from the actual level in the current level data, not from the
        // presentation level.
        return CalcHelper.calcExp(getLevelData().actualLevel);
    }

    public BuildingLevelData getLevelData() {
        // This only logs; the lookup below still runs whether a table was found or not.
        if(Perets.StaticBuildingsData.get(tileReference.buildingType) == null && tileReference.buildingType != BuildingType.empty) {
            Logger.logError(TAG, "No levelData for::: buildingType: " + tileReference.buildingType + " building: " + this.toString());

        }
        // Two-step lookup: the table for the building type, then the entry for the current
        // presentation level.
        return Perets.StaticBuildingsData.get(tileReference.buildingType).get(tileReference.presentationLevel);
    }

    public BuildingLevelData getLevelData(int level) {
        // Same table as getLevelData, but for any level the caller passes, with no logging.
        return Perets.StaticBuildingsData.get(tileReference.buildingType).get(level);
    }

    /**
     * returns the main building for this current building.
     */
    public PeretsBuilding getMainBuilding() {
        PeretsBuilding mainBuilding = null;
        // Picks the logged-in user's defence or attack camp by this building's camp type, not
        // through getCamp(). Any other camp type returns null.
        switch(this.tileReference.campType) {
            case Defence:
                mainBuilding = Perets.LoggedInUser.spartania.defenseCamp.mainBuilding.getAsPeretsBuilding();
                break;
            case Attack:
                mainBuilding = Perets.LoggedInUser.spartania.attackCamp.mainBuilding.getAsPeretsBuilding();
                break;
            default:
                break;
        }
        return mainBuilding;
    }

    public String getMainBuildingName() {
        // Every camp type other than Defence falls to the commander name.
        return (this.getCampType() == PeretsCampType.Defence) ? LocalizationManager.getCurrentData().BUILDING : LocalizationManager.getCurrentData().COMMANDER_MALE;
    }

    public int getMaxAvailableLevel() {
        // The cap depends on the logged-in player's level, as judged by the building type's table.
        return Perets.StaticBuildingsData.get(tileReference.buildingType).getMaxAvailableLevel(Perets.LoggedInUser.spartania.level);
    }

    /**
     * Gets the building name based on the building's type
     */
    public String getName() {
        return this.getBuildingNameByType(tileReference.buildingType);
    }

    public BuildingLevelData getNextLevelData() {
        // Looks up presentationLevel + 1; what comes back at the top level depends on the table.
        return Perets.StaticBuildingsData.get(tileReference.buildingType).get(tileReference.presentationLevel + 1);
    }

    public Integer getPresentationLevel() {
        return tileReference.presentationLevel;
    }

    public ProgressData getRecovering() {
        return tileReference.recovering;
    }

    // a fortress yields a random resource
    public ResourcesEnum getRelatedResource() {
        // A fortress flips a coin on CalcHelper.random, so two calls can return different
        // resources. Types other than the two collectors and fortress give null.
        return (getBuildingType().equals(BuildingType.foodCollector) ? ResourcesEnum.food : (getBuildingType().equals(BuildingType.goldCollector)) ? ResourcesEnum.gold : (getBuildingType().equals(BuildingType.fortress)) ? ((CalcHelper.random.nextBoolean()) ? ResourcesEnum.food : ResourcesEnum.gold) : null);
    }

    public String getStringBuildTime() {
        // The next level's wait is turned from seconds into milliseconds before the collectibles
        // bonus is applied. Example: 60 seconds becomes 60000 ms, which the bonus may shorten
        // before formatting.
        return TimeUtil.remainingTime(CollectiblesBonusHelper.getBuildingSecondsToBuildWithBonus(1000L * getLevelData().nextLevelWaitingSeconds));
    }

    public String getUpgradeRequirementString() {

        String requirement = "";
        Integer requiredLevel = 0;

        // A main building that fails its check asks for a player level equal to its current actual
        // level. Every other case, including a main building that passes, asks for the camp's
        // commander or fortress level one above this building's.
        if(this.isBuildingPassesUpgradeRequirements() == false && this.isMainBuilding() == true) {
            requirement = LocalizationManager.getCurrentData().PLAYER_LEVEL + " ";
            requiredLevel = getLevelData().actualLevel;
        }
        else {
            if(this.getCampType().equals(PeretsCampType.Attack)) {
                requirement = LocalizationManager.getCurrentData().COMMANDER_MALE + " " + LocalizationManager.getCurrentData().LEVEL + " ";
                // Example: presentation level 3 gives a requirement of level 4.
                requiredLevel = this.getPresentationLevel() + 1;
            }
            else {
                requirement = LocalizationManager.getCurrentData().FORTRESS + " " + LocalizationManager.getCurrentData().LEVEL + " ";
                requiredLevel = this.getPresentationLevel() + 1;
            }
        }

        return requirement + requiredLevel;
    }

    public ProgressData getUpgrading() {
        return tileReference.upgrading;
    }

    public UnitType getWarriorType() {
        return getWarriorTypeByBuildingType(tileReference.buildingType);
    }

    public UnitType getWarriorTypeByBuildingType(BuildingType buildingType) {
        UnitType type = null;
        switch(buildingType) {
            case soldier:
                type = UnitType.soldier;
                break;
            case archer:
                type = UnitType.archer;
                break;
            case lasher:
                type = UnitType.lasher;
                break;
            case tank:
                type = UnitType.tank;
                break;
            case antiTank:
                type = UnitType.antiTank;
                break;
            case smallFighters:
                type = UnitType.smallFighters;
                break;
            case horseman:
                type = UnitType.horseman;
                break;
            case griffin:
                type = UnitType.griffin;
                break;
            case mage:
                type = UnitType.mage;
                break;
            case commander:
                // Commander is the only case that depends on the tile's gender flag, which counts
                // as male when unset.
                type = (isMale()) ? UnitType.commander_male : UnitType.commander_female;
                break;
            case specialsFireball:
                type = UnitType.specialsFireball;
                break;
            case specialsFreeze:
                type = UnitType.specialsFreeze;
                break;
            case specialsDestroyer:
                type = UnitType.specialsLighting;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * This current building is in a blocking progress (upgrade...) or not?
     */
    public boolean isBlockingProcessInProgress() {
        ProgressData p = this.getCurrentProgress();
        // Only an upgrade blocks. Converting, recovering and training do not count here, though
        // isInProgress sees them.
        if(p != null && p.progressType.equals(ProgressType.Upgrading)) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isBuildingPassesBuildingRequirements() {
        // The main building always passes. Any other building passes only if its type count is
        // below the camp's cap for that type and the camp's total built is strictly below the main
        // building's tilesCap.
        return (this.isMainBuilding()) ? true : (this.getCamp().getBuildingAmount(this.getBuildingType()) < this.getCamp().getBuildingMaxAmount(this.getBuildingType()) && this.getCamp().mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap > this.getCamp().getTotalBuildedAmount());
    }

    public boolean isBuildingPassesConvertRequirements(PeretsBuilding convertingTo) {
        // The main building can never be converted. Unlike the build check, the tile cap test uses
        // >=, so a camp exactly at tilesCap still passes, and the target must be of a different
        // type.
        return (this.isMainBuilding()) ? false : (this.getCamp().getBuildingAmount(this.getBuildingType()) < this.getCamp().getBuildingMaxAmount(this.getBuildingType()) && this.getCamp().mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap >= this.getCamp().getTotalBuildedAmount() && !(this.getBuildingType().equals(convertingTo.getBuildingType())));
    }

    public boolean isBuildingPassesUpgradeRequirements() {
        // Main building: fails when its actual level is above the player's level or it is at max
        // level. Others fail when their level reaches the main building's. Example: main building
        // at 5, this building at 5 gives false, at 4 gives true.
        return (this.isMainBuilding()) ? this.getLevelData().actualLevel > Perets.LoggedInUser.spartania.level ? false : (this.isInMaxLevel()) ? false : true : ((this.tileReference.presentationLevel >= this.getMainBuilding().getPresentationLevel()) ? false : true);
    }

    public boolean isInMaxLevel() {
        // Only an exact match with BUILDING_MAX_LEVEL counts as max.
        return (this.getPresentationLevel().intValue() == GameConstants.getConstsData().BUILDING_MAX_LEVEL);
    }

    public boolean isInProgress() {
        // Training also counts, because getCurrentProgress builds a running training record.
        return (this.getCurrentProgress() != null && this.getCurrentProgress().inProgress == true);
    }

    public boolean isMainBuilding() {
        // A tile index of -1 marks the camp's main building, and all the requirement checks branch
        // on this test.
        return (tileReference.tileIndex == -1);
    }

    public boolean isMale() {
        // An unset flag counts as male.
        return (this.tileReference.isMale != null) ? this.tileReference.isMale : true;
    }

    public boolean isMinerBuilding() {
        // Only food and gold collectors count; gemsMiner does not.
        return (this.getBuildingType().equals(BuildingType.foodCollector) || this.getBuildingType().equals(BuildingType.goldCollector));
    }

    public boolean isNewLevelUnlocked() {
        return Perets.StaticBuildingsData.get(tileReference.buildingType).isNewLevelUnlocked(Perets.LoggedInUser.spartania.level);
    }

    public boolean isSpecialsBuilding() {
        return this.tileReference.isSpecialsBuilding();
    }

    public boolean isWarriorTrainingBuilding() {
        return tileReference.isWarriorTrainingBuilding();
    }

    /**
     * refreshes the current building and returns the new reference.
     */
    public PeretsBuilding refresh() {
        // May return a different object from this one, so callers must use the returned value.
        return this.getBuildingID().getBuilding();
    }

    public void setBuildingType(BuildingType buildingType) {
        tileReference.buildingType = buildingType;
    }

    public void setIsMale(boolean isMale) {
        this.tileReference.isMale = isMale;
    }

    public void setPresentationLevel(Integer presentationLevel) {
        tileReference.presentationLevel = presentationLevel;
    }

    /**
     * Sets the current progress of this building
     * @param Progress to set to the building (progressType represents where to set it in the process cycle, current progress is one of the converting/upgrading/recovering).
     */
    public void setProgress(ProgressData Progress) {
        // The record goes to the slot named by its type. None writes the same object into all
        // three slots, any other type such as Training is ignored, and a null argument throws
        // NullPointerException.
        switch(Progress.progressType) {
            case Converting:
                tileReference.converting = Progress;
                break;
            case Upgrading:
                tileReference.upgrading = Progress;
                break;
            case Recovering:
                tileReference.recovering = Progress;
                break;
            case None:
                tileReference.converting = Progress;
                tileReference.upgrading = Progress;
                tileReference.recovering = Progress;
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        // Gives "<camp type>/<tile index>:<building type>", building the ID twice and reading the
        // camp's type through the camp object.
        return getBuildingID().camp.getType().name() + "/" + getBuildingID().tileIndex + ":" + getBuildingType().name();
    }
}
