package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.BuildingLevelData;
import com.raldaren.orcania.perets.Models.FortressStatsModel;
import com.raldaren.orcania.perets.Models.StatsModel;
import com.raldaren.orcania.perets.Perets;

public class DataHelper {

    private static double gemsPerMs;

    public static Double getGoldPrice(BuildingType buildingType) {
        return null;

    }


    /**
     * Both commander variants map to commander, and specialsLighting maps to specialsDestroyer.
     * Unlisted types give null.
     */
    public static BuildingType getBuildingTypeByWarriorType(UnitType warriorType) {
        BuildingType buildingType = null;
        switch (warriorType) {
            case commander_male:
                buildingType = BuildingType.commander;
                break;
            case commander_female:
                buildingType = BuildingType.commander;
                break;
            case soldier:
                buildingType = BuildingType.soldier;
                break;
            case archer:
                buildingType = BuildingType.archer;
                break;
            case tank:
                buildingType = BuildingType.tank;
                break;
            case lasher:
                buildingType = BuildingType.lasher;
                break;
            case mage:
                buildingType = BuildingType.mage;
                break;
            case horseman:
                buildingType = BuildingType.horseman;
                break;
            case griffin:
                buildingType = BuildingType.griffin;
                break;
            case antiTank:
                buildingType = BuildingType.antiTank;
                break;
            case smallFighters:
                buildingType = BuildingType.smallFighters;
                break;
            case specialsFireball:
                buildingType = BuildingType.specialsFireball;
                break;
            case specialsFreeze:
                buildingType = BuildingType.specialsFreeze;
                break;
            case specialsLighting:
                buildingType = BuildingType.specialsDestroyer;
                break;
        }
        return buildingType;
    }

    /**
     * Purpose : get StatsModel for warriorType according to level
     */
    public static StatsModel getStatsByWarriorTypeAndLevel(UnitType warriorType, int level) {
        BuildingType buildingType = getBuildingTypeByWarriorType(warriorType);
        // The level is used as the key into the static data for that building type.
        return Perets.StaticBuildingsData.get(buildingType).get(level).warriorStats;
    }

    public static FortressStatsModel getFortressStatsByLevel(int level) {

        // This always reads the logged-in user's main building, whatever camp the caller has in
        // mind.
        BuildingLevelData levelData = Perets.LoggedInUser.spartania.defenseCamp.mainBuilding.getAsPeretsBuilding().getLevelData(level);
        return new FortressStatsModel(CollectiblesBonusHelper
                .getBuildingHpWithBonus(Perets.LoggedInUser.spartania.defenseCamp.mainBuilding.getAsPeretsBuilding(), Perets.gameData(), levelData.buildingStats.hp),
                Perets.LoggedInUser.spartania.defenseCamp.mainBuilding.getAsPeretsBuilding().getLevelData(level).mainBuildingData.tilesCap, levelData.fortressData);


    }

    /**
     * Purpose: get price for canceling build process.
     */
    public static double getCancelBuildingCompensation(BuildingType buildingType) {
        return getGoldPrice(buildingType) * GameConstants.getConstsData().BUILDING_UPGRADE_CANCEL_COMPENSATION_FACTOR;
    }

    /**
     * Purpose: a helper method that calculate the value gained/subtracted from user trophies according to the battle result.
     * also taking in account the opponents trophies and according to the config calculte the real trophies for a particular user
     */
    private static long getReward(boolean won, long opponentTrophies, long userTrophies) {
        final int sign = won ? 1 : -1;

        // If the user won fight get him trophies if lost get him minus trophies.
        final float trophiesMax = (float) (GameConstants.getConstsData().MAX_TROPHIES + GameConstants.getConstsData().MIN_TROPHIES) / 2;

        // The slope spreads (MAX - MIN) across the full gap range of ±DIFF.
        final float trophiesSlope = (GameConstants.getConstsData().MAX_TROPHIES - GameConstants.getConstsData().MIN_TROPHIES) / (float)(GameConstants
                .getConstsData().NEW_TROPHIES_OPPONENTS_DIFF * 2);


        // Stabilize the user-opponent diff in order to fix the trophies change
        long diffBetweenOppAndMe = opponentTrophies - userTrophies;

        // Cut upper number
        diffBetweenOppAndMe = (diffBetweenOppAndMe > GameConstants.getConstsData().NEW_TROPHIES_OPPONENTS_DIFF) ? GameConstants.getConstsData()
                .NEW_TROPHIES_OPPONENTS_DIFF : diffBetweenOppAndMe;

        // Cut lower number
        diffBetweenOppAndMe = (diffBetweenOppAndMe < -GameConstants.getConstsData().NEW_TROPHIES_OPPONENTS_DIFF) ? -GameConstants.getConstsData().NEW_TROPHIES_OPPONENTS_DIFF
                : diffBetweenOppAndMe;

        // Calculate the trophies difference
        float trophiesDiff = (sign * trophiesMax) + (trophiesSlope * diffBetweenOppAndMe);

        // Example: MIN 10, MAX 30 and DIFF 100 give a centre of 20 and a slope of 0.1. A win
        // against an opponent 50 above gives 25, and a loss to the same opponent gives -15. Wins
        // are clamped to [MIN, MAX] and losses to [-MAX, -MIN].
        if (sign == 1) {
            return (long) Math.max(((sign) * GameConstants.getConstsData().MIN_TROPHIES), Math.min(sign * GameConstants.getConstsData().MAX_TROPHIES, trophiesDiff));
        }
        else {
            return (long) Math.min(((sign) * GameConstants.getConstsData().MIN_TROPHIES), Math.max(sign * GameConstants.getConstsData().MAX_TROPHIES, trophiesDiff));
        }
    }

    /**
     * In versus mode a loss costs 1 point and a win gives 0. Otherwise a win gives half the
     * opponent's trophies using integer division, and a loss or a null opponent gives 0.
     */
    public static Long getWarPointsForLocalUser(boolean won, Long opponentTrophies, boolean isVersus) {
        Long trophies = 0L;

        if (isVersus) {
            trophies += (won) ? 0 : -1;
        }
        else {
            if (opponentTrophies != null) {
                if (won) {
                    trophies = (opponentTrophies / 2);
                }

            }
        }

        return trophies;
    }

    /**
     * Purpose: calculate the value gained/subtracted from user trophies according to the battle result and basic on config values
     * 
     * @param isLeftBattle
     *            if the user left the battle; a loss then costs 1 trophy
     * 
     * @param opponentTrophies
     *            the opponent's trophies
     * @param won
     *            if the user won in the battle
     * @param skipTrophies
     *            if true no trophies are gained or lost
     * @param isPerdictionRevenge
     *            if true the fixed revenge prize is used
     */
    public static Long getTrophiesForLocalUser(boolean won, Long opponentTrophies, boolean isLeftBattle, boolean skipTrophies, boolean isPerdictionRevenge) {
        Long trophies = 0l;
        // Leaving the battle overrides every other flag.
        if (isLeftBattle) {
            trophies = (won) ? 0L : -1L;
        }
        else {
            if (opponentTrophies != null && !skipTrophies) {
                if (isPerdictionRevenge) {
                    trophies += (won) ? GameConstants.getConstsData().REVENGE_TROPHY_PRIZE : -GameConstants.getConstsData().REVENGE_TROPHY_PRIZE;
                }
                else {
                    long localUserTrophy = Perets.gameData().resources.getNewTrophies();
                    trophies = getReward(won, opponentTrophies, localUserTrophy);
                }

            }
        }

        return trophies;
    }

    public static long getNextEnemyPrice() {

        // The value is rounded, then narrowed to int, then clamped at 0 so a price is never
        // negative.
        long price = Double.valueOf(Math.round(Perets.gameData().getGoldCapacity() * GameConstants.getConstsData().NEXT_ENEMY_PRICE_BY_GOLD_CAP_FACTOR))
                .intValue();

        price = (price > 0) ? price : 0;

        return price;

    }

    /**
     * Returns null for any resource other than gold, food and luckyCoins.
     */
    public static Long getFillResourcePrice(Long amount, ResourcesEnum resource) {
        Long price = null;
        switch (resource) {
            case gold:
                price = (CalcHelper.gemsToGold(amount));
                break;
            case food:
                price = (CalcHelper.gemsToFood(amount));
                break;
            case luckyCoins:
                price = (CalcHelper.gemsToLuckyCoins(amount));
                break;
            default:
                break;
        }

        return price;
    }

    public static double getGemsPerMs() {
        return gemsPerMs;
    }

}
