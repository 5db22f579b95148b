/*
 * Applies collectible bonuses to game values. The private lookup matches the user's found
 * collectible and the static collectible data by the same target serial, and yields the bonus
 * effect for the requested type times the user's collectible level. The public methods add
 * base×bonus to stats such as damage, hp, capacity and collection, or subtract it from durations.
 * Some read the current user from Perets.gameData() and others take one as a parameter; the miner
 * and warrior-building variants return 0 for buildings of other kinds.
 */
package com.raldaren.orcania.NewGUI;

import com.raldaren.orcania.Enums.CollectibleBonusEnum;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.battle.ui.UnitTypeIds;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.orcania.perets.Perets;

public class CollectiblesBonusHelper {
    /**
     * The hours-based constant is scaled by the raw ambrosia factor for slotTwo and divided by 24,
     * the float is truncated to int, and then the fixed capacity constant is added. For example, a
     * constant of 48 with a factor of 0.5 adds 48*0.5/24 = 1.
     */
    public static int getAmbrosiaMaxCapacity() {
        return (int)(
                (
                        GameConstants.getConstsData().GEMS_MINER_TO_MAX_BY_HOURS *
                                getCollectibleBonus(
                                        CollectibleBonusEnum.ambrosiaBonus,
                                        UnitTypeIds.slotTwo,
                                        Perets.gameData()
                                )
                ) / 24f
        ) + (GameConstants.getConstsData().POWER_JUICE_MINER_MAX_CAPACITY);
    }


    /**
     * Returns only the increment, and callers add it themselves; for example, a base of 100 with
     * effect 0.05 at level 3 gives 100*0.15 = 15.
     */
    private static Double getBonus(Double baseValue, CollectibleBonusEnum bonusType, int bonusTargetSerial, Evostar user) {
        return baseValue * getCollectibleBonus(bonusType, bonusTargetSerial, user);
    }

    public static Double getBuildingDamageWithBonus(PeretsBuilding building, Evostar user, Double baseValue) {
        // Only this method checks for a null base value, and it yields 0 in that case.
        if(baseValue == null) {
            return Double.valueOf(0);
        }

        return baseValue + getBonus(baseValue, CollectibleBonusEnum.damage, UnitTypeIds.getBuildingTypeId(building.getBuildingType()), user);
    }

    public static Double getBuildingHpWithBonus(PeretsBuilding building, Evostar user, Double baseValue) {
        return baseValue + getBonus(baseValue, CollectibleBonusEnum.buildingHp, UnitTypeIds.getBuildingTypeId(building.getBuildingType()), user);
    }

    public static Long getBuildingSecondsToBuildWithBonus(Long baseValue) {
        // Shortens the duration by the truncated bonus seconds; for example, 600 seconds with a
        // factor of 0.1 becomes 600 - 60 = 540.
        return baseValue - getSecondsBonus(baseValue, CollectibleBonusEnum.time, UnitTypeIds.slotEight, Perets.gameData());
    }

    /**
     * Returns the bare factor, which is not applied to any base value.
     */
    public static float getChestChanceBonus() {
        return getCollectibleBonus(CollectibleBonusEnum.chestChance, UnitTypeIds.slotOne, Perets.gameData());
    }

    public static Long getChestOpeningTimeWithBonus(Long baseValue) {
        return baseValue - getSecondsBonus(baseValue, CollectibleBonusEnum.time, UnitTypeIds.slotEleven, Perets.gameData());
    }

    /**
     * gets the user's collectibles bonus val by the bonus type
     * @param type the bonus type to look for
     * @param id the target id
     * @return the bonus value, or 0 if there is none
     */
    private static float getCollectibleBonus(CollectibleBonusEnum type, int id, Evostar user) {
        // Returns 0 when the user, the found list, the found entry, the static entry, its effects
        // map, the effect for this type, or the level is missing. Otherwise effect 0.02 at level 5
        // gives 0.1.
        if(user != null && user.foundCollectiblesList != null) {
            FoundCollectiblesModel userColl = user.foundCollectiblesList.get(id);
            if(userColl != null) {
                CollectiblesDataModel dataColl = Perets.StaticCollectiblesListData.result.getBySerial(id);
	            if(dataColl == null || dataColl.bonusEffects == null || dataColl.bonusEffects.get(type) == null || userColl.level == null){
                    return 0;
                } else {
                    return dataColl.bonusEffects.get(type).floatValue() * userColl.level.intValue();
                }
            }
        }

        return 0;
    }




    public static Double getFreezeDurationWithBonus(Evostar user, Double baseValue) {
        return baseValue + getBonus(baseValue, CollectibleBonusEnum.time, UnitTypeIds.specialsFreeze, user);
    }

    public static Long getResourceCapacityWithBonus(PeretsBuilding building, Evostar user, Long baseValue) {
        // Looks up the variant id of the building type rather than the plain id, and rounds the
        // bonus to the nearest long. Non-miner buildings get 0, not the base value.
        return building.isMinerBuilding()?baseValue + Math.round(getBonus(baseValue.doubleValue(), CollectibleBonusEnum.capacity, UnitTypeIds.getBuildingTypeIdVariant(building.getBuildingType(), true), user)):0L;
    }

    public static Double getResourceCollectibilityWithBonus(PeretsBuilding building, Evostar user, Double baseValue) {
        // Non-miner buildings return 0 rather than the unchanged base.
        return building.isMinerBuilding()?baseValue + getBonus(baseValue, CollectibleBonusEnum.collectivity, UnitTypeIds.getBuildingTypeId(building.getBuildingType()), user):0D;
    }

    private static Long getSecondsBonus(Long seconds, CollectibleBonusEnum bonusType, int bonusTargetSerial, Evostar userData) {
        return (long)(seconds * getCollectibleBonus(bonusType, bonusTargetSerial, userData));
    }

    /**
     * Scales the time left until endingEpoch, measured from Perets.now(), so an epoch already in
     * the past gives a negative result.
     */
    private static Long getTimeBonus(Long endingEpoch, CollectibleBonusEnum bonusType, int bonusTargetSerial, Evostar userData) {
        long now = Perets.now();
        return (long)(((endingEpoch - now)*getCollectibleBonus(bonusType, bonusTargetSerial , userData)));
    }

    public static Long getTrainingTimeWithBonus(Long baseValue) {
        return baseValue - getSecondsBonus(baseValue, CollectibleBonusEnum.time, UnitTypeIds.slotThirteen, Perets.gameData());
    }

    public static Double getWarriorsDamageWithBonus(UnitType unitType, Evostar user, Double baseValue) {
        return baseValue + getBonus(baseValue, CollectibleBonusEnum.damage, UnitTypeIds.getWarriorTypeId(unitType), user);
    }

    public static Double getWarriorsDamageWithBonus(PeretsBuilding building, Evostar user, Double baseValue) {
        // Only warrior training buildings and the commander get base plus bonus; every other
        // building returns 0.
        return !(building.isWarriorTrainingBuilding() || building.getBuildingType().equals(BuildingType.commander))?Double.valueOf(0):baseValue + getBonus(baseValue, CollectibleBonusEnum.damage, UnitTypeIds.getBuildingTypeId(building.getBuildingType()), user);
    }

    public static Double getWarriorsHpWithBonus(UnitType unitType, Evostar user, Double baseValue) {
        return baseValue + getBonus(baseValue, CollectibleBonusEnum.hp, UnitTypeIds.getWarriorTypeId(unitType), user);
    }

    public static Double getWarriorsHpWithBonus(PeretsBuilding building, Evostar user, Double baseValue) {
        return !(building.isWarriorTrainingBuilding() || building.getBuildingType().equals(BuildingType.commander))?Double.valueOf(0):baseValue + getBonus(baseValue, CollectibleBonusEnum.hp, UnitTypeIds.getBuildingTypeId(building.getBuildingType()), user);
    }
}
