/*
 * Turns a building type and an upgrade level into the short localized line shown for that upgrade,
 * or an empty string when there is nothing to announce. getUpdateString is the only public entry
 * point: it picks a per-unit helper by type, and each helper maps chosen levels to an item name
 * placed after the AND_GOT text. When a unit level has no item, shouldShowBuildingText decides
 * from the level and the buildFinished flag whether a building line is used instead. Every piece
 * of text is read from LocalizationManager.getCurrentData() at call time, so nothing is cached
 * between calls.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.BuildingType;

public class UpdatesStringsHelper
{
    /**
     * Get the upgrade string for the given building type and level.
     */
    public static String getUpdateString(BuildingType buildingType, int num, boolean buildFinished)
    {
        // Starts empty so that a null buildingType skips the switch and the method returns an
        // empty string.
        String updateString = "";
        // The null check is required because switching on a null enum value throws a
        // NullPointerException.
        if (buildingType != null)
        {
            switch (buildingType)
            {
                // Each unit type routes to its own helper, which receives both the level and
                // buildFinished.
                case soldier:
                    updateString = soldierString(num, buildFinished);
                    break;
                case archer:
                    updateString = archersString(num, buildFinished);
                    break;
                case commander:
                    // Commander is the only unit helper that ignores buildFinished; its helper has
                    // no building fallback at all.
                    updateString = commanderString(num);
                    break;
                case tank:
                    updateString = tankString(num, buildFinished);
                    break;
                case mage:
                    updateString = mageString(num, buildFinished);
                    break;
                case horseman:
                    updateString = horsemanString(num, buildFinished);
                    break;
                case lasher:
                    updateString = lasherString(num, buildFinished);
                    break;
                // Griffin levels are looked up in the elephant item table.
                case griffin:
                    updateString = elephantString(num, buildFinished);
                    break;
                // These types produce no upgrade text at any level, whatever num or buildFinished
                // is.
                case fortress:
                case fortressArrows:
                case fortressCatapults:
                case catapultFired:
                case goldCollector:
                case foodCollector:
                case gemsMiner:
                case empty:
                case antiTank:
                case smallFighters:
                case specialsFreeze:
                case specialsFireball:
                case specialsDestroyer:
                    updateString = "";
                    break;
                // Every type not named above gets the generic look-change text; buildFinished is
                // dropped here, so that text still appears on qualifying levels after building
                // finishes.
                default:
                    updateString = nonSoldierString(num);
                    break;
            }
        }

        return updateString;
    }

    /**
     * Should show building string or not.
     */
    private static boolean shouldShowBuildingText(int num, boolean buildFinished)
    {
        // True only while building is unfinished and the level is odd and below 20, or exactly 23
        // or 27. For example, num 7 with buildFinished false gives true, num 7 with buildFinished
        // true gives false, and num 20, 21 or 25 give false. Java's % keeps the sign of the left
        // operand, so a negative odd level such as -3 also passes, because -3 % 2 is -1.
        boolean should = (!buildFinished && ((num < 20 && num % 2 != 0) || num == 23 || num == 27));
        return should;
    }

    /**
     * Get lasher string.
     */
    private static String lasherString(int i, boolean buildFinished)
    {
        String str = "";
        // The prefix is fetched once per call and placed in front of every item name and of the
        // fallback text.
        String pre = LocalizationManager.getCurrentData().AND_GOT;
        // Item levels are the even levels 2 to 18 plus 21, 25, 28 and 30; any other level leaves
        // str empty for the fallback check below.
        switch (i)
        {
            // Level 20 is set to empty explicitly, and because 20 is even and is neither 23 nor 27
            // the fallback also skips it, so level 20 announces nothing.
            case 20:
                str = "";
                break;

            case 30:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_ARMOR;
                break;
            case 28:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_DIADEM;
                break;
            case 25:
                str = pre + LocalizationManager.getCurrentData().BLACK_GOLD_SKIRT;
                break;
            case 21:
                str = pre + LocalizationManager.getCurrentData().SPIKED_ARMOR;
                break;
            case 16:
                str = pre + LocalizationManager.getCurrentData().BLACK_GOLD_WHIP;
                break;
            case 14:
                str = pre + LocalizationManager.getCurrentData().GOLDEN_WHIP;
                break;
            case 12:
                str = pre + LocalizationManager.getCurrentData().SILVER_ARMOR;
                break;
            case 10:
                str = pre + LocalizationManager.getCurrentData().SILVER_WHIP;
                break;
            case 8:
                str = pre + LocalizationManager.getCurrentData().BRONZE_ARMOR;
                break;
            case 6:
                str = pre + LocalizationManager.getCurrentData().BRONZE_WHIP;
                break;
            case 4:
                str = pre + LocalizationManager.getCurrentData().BRONZE_PAULDRON;
                break;
            case 2:
                str = pre + LocalizationManager.getCurrentData().LEATHER_WHIP;
                break;
            case 18:
                str = pre + LocalizationManager.getCurrentData().GOLD_ARMOR;
                break;

        }

        // The fallback runs only when no item matched. Item levels and fallback levels never
        // overlap, so level 9 unfinished gives AND_GOT followed by NEW_BUILDING, while level 9
        // finished or level 22 gives an empty string.
        if (str.isEmpty() && shouldShowBuildingText(i, buildFinished)) str = pre + LocalizationManager.getCurrentData().NEW_BUILDING;

        return str;
    }

    /**
     * Get horseman string.
     */
    private static String horsemanString(int i, boolean buildFinished)
    {
        String str = "";
        // Horseman uses the same item levels as the lasher table, with its own item names.
        String pre = LocalizationManager.getCurrentData().AND_GOT;
        switch (i)
        {
            case 30:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_ARMOR;
                break;
            case 28:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_HELMET;
                break;
            case 25:
                str = pre + LocalizationManager.getCurrentData().BACKPLATE_ARMOR;
                break;
            case 20:
                str = "";
                break;
            case 21:
                str = pre + LocalizationManager.getCurrentData().THERACIAN_HELMET;
                break;
            case 16:
                str = pre + LocalizationManager.getCurrentData().DORY_SPEAR;
                break;
            case 14:
                str = pre + LocalizationManager.getCurrentData().VETERAN_SPEAR;
                break;
            case 12:
                str = pre + LocalizationManager.getCurrentData().SILVER_ARMOR;
                break;
            case 10:
                str = pre + LocalizationManager.getCurrentData().STEEL_SPEAR;
                break;
            case 8:
                str = pre + LocalizationManager.getCurrentData().BRONZE_ARMOR;
                break;
            case 6:
                str = pre + LocalizationManager.getCurrentData().WAR_SPEAR;
                break;
            case 4:
                str = pre + LocalizationManager.getCurrentData().WAR_ARMOR;
                break;
            case 2:
                str = pre + LocalizationManager.getCurrentData().BRONZE_SPEAR;
                break;
            case 18:
                str = pre + LocalizationManager.getCurrentData().GOLD_ARMOR;
                break;

        }

        // Unlike the other unit helpers, the fallback here appends BUILDING rather than
        // NEW_BUILDING.
        if (str.isEmpty() && shouldShowBuildingText(i, buildFinished)) str = pre + LocalizationManager.getCurrentData().BUILDING;

        return str;
    }

    /**
     * Get mage string.
     */
    private static String mageString(int i, boolean buildFinished)
    {
        String str = "";
        String pre = LocalizationManager.getCurrentData().AND_GOT;
        switch (i)
        {
            case 30:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_GIRDLE;
                break;
            case 28:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_DIADEM;
                break;
            case 25:
                str = pre + LocalizationManager.getCurrentData().GOLDEN_GIRDLE;
                break;
            case 20:
                str = "";
                break;
            case 21:
                str = pre + LocalizationManager.getCurrentData().JEWELS_DIADEM;
                break;
            case 16:
                str = pre + LocalizationManager.getCurrentData().COBRA_STAFF;
                break;
            case 14:
                str = pre + LocalizationManager.getCurrentData().EMERALD_STAFF;
                break;
            case 12:
                str = pre + LocalizationManager.getCurrentData().SENIOR_DIADEM;
                break;
            case 10:
                str = pre + LocalizationManager.getCurrentData().POWER_STAFF;
                break;
            case 8:
                str = pre + LocalizationManager.getCurrentData().SORCERESS_DIADEM;
                break;
            case 6:
                str = pre + LocalizationManager.getCurrentData().CRYSTAL_STICK;
                break;
            case 4:
                str = pre + LocalizationManager.getCurrentData().SORCERESS_ROBE;
                break;
            case 2:
                str = pre + LocalizationManager.getCurrentData().WOOD_STICK;
                break;
            case 18:
                str = pre + LocalizationManager.getCurrentData().GOLD_ARMOR;
                break;

        }

        // Item text does not depend on buildFinished. Mage level 4 always gives AND_GOT followed
        // by SORCERESS_ROBE, while level 3 gives AND_GOT followed by NEW_BUILDING only when
        // unfinished.
        if (str.isEmpty() && shouldShowBuildingText(i, buildFinished)) str = pre + LocalizationManager.getCurrentData().NEW_BUILDING;

        return str;
    }

    /**
     * Get elephant string.
     */
    private static String elephantString(int i, boolean buildFinished)
    {
        String str = "";
        String pre = LocalizationManager.getCurrentData().AND_GOT;
        // Private, and called only from the griffin case of getUpdateString.
        switch (i)
        {
            case 30:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_ARMOR;
                break;
            case 28:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_HELMET;
                break;
            case 25:
                str = pre + LocalizationManager.getCurrentData().LOPHOS_HELMET;
                break;
            case 20:
                str = "";
                break;
            case 21:
                str = pre + LocalizationManager.getCurrentData().SPIKED_HELMET;
                break;
            case 16:
                str = pre + LocalizationManager.getCurrentData().GOLD_CHAIN;
                break;
            case 14:
                str = pre + LocalizationManager.getCurrentData().GOLD_CHAMFRON;
                break;
            case 12:
                str = pre + LocalizationManager.getCurrentData().SILVER_ARMOR;
                break;
            case 10:
                str = pre + LocalizationManager.getCurrentData().SILVER_CHAMFRON;
                break;
            case 8:
                str = pre + LocalizationManager.getCurrentData().BRONZE_ARMOR;
                break;
            case 6:
                str = pre + LocalizationManager.getCurrentData().LEATHER_CHAMFRON;
                break;
            case 4:
                str = pre + LocalizationManager.getCurrentData().LEATHER_ARMOR;
                break;
            case 2:
                str = pre + LocalizationManager.getCurrentData().LEATHER_CHAMFRON;
                break;
            case 18:
                str = pre + LocalizationManager.getCurrentData().GOLD_ARMOR;
                break;

        }

        if (str.isEmpty() && shouldShowBuildingText(i, buildFinished)) str = pre + LocalizationManager.getCurrentData().NEW_BUILDING;

        return str;
    }

    /**
     * Get string for commander updates.
     */
    private static String commanderString(int i)
    {
        String str = "";
        String pre = LocalizationManager.getCurrentData().AND_GOT;
        // The same item levels as the other helpers, with levels 4 and 8 both mapping to
        // NEW_ARMOR.
        switch (i)
        {
            case 30:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_ARMOR;
                break;
            case 28:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_HELMET;
                break;
            case 25:
                str = pre + LocalizationManager.getCurrentData().BLACK_SKIRT;
                break;
            case 20:
                str = "";
                break;
            case 21:
                str = pre + LocalizationManager.getCurrentData().GALEA_HELMET;
                break;
            case 18:
                str = pre + LocalizationManager.getCurrentData().GOLD_ARMOR;
                break;
            case 16:
                str = pre + LocalizationManager.getCurrentData().XIPHOS_SWORD;
                break;
            case 14:
                str = pre + LocalizationManager.getCurrentData().WAR_SWORD;
                break;
            case 12:
                str = pre + LocalizationManager.getCurrentData().SILVER_HELMET;
                break;
            case 8:
                str = pre + LocalizationManager.getCurrentData().NEW_ARMOR;
                break;
            case 10:
                str = pre + LocalizationManager.getCurrentData().STEEL_SWORD;
                break;
            case 6:
                str = pre + LocalizationManager.getCurrentData().BRONZE_SWORD;
                break;
            case 4:
                str = pre + LocalizationManager.getCurrentData().NEW_ARMOR;
                break;
            case 2:
                str = pre + LocalizationManager.getCurrentData().IRON_SWORD;
                break;

        }

        // There is no building fallback, so any level outside the table returns an empty string;
        // for example, level 7 gives an empty string even when unfinished.
        return str;
    }

    /**
     * Get "non soldier" string (everything that is not a unit).
     */
    private static String nonSoldierString(int i)
    {
        String str = "";
        // Passes false for buildFinished, so the result depends on the level alone. Levels 1, 3
        // and so on up to 19, plus 23 and 27, qualify.
        if (shouldShowBuildingText(i, false))
        {
            // Returned without the AND_GOT prefix, unlike the unit helpers.
            str = LocalizationManager.getCurrentData().CHANGED_LOOK;
        }
        return str;
    }

    /**
     * Get string for archers update.
     */
    private static String archersString(int i, boolean buildFinished)
    {
        String str = "";
        String pre = LocalizationManager.getCurrentData().AND_GOT;
        switch (i)
        {
            case 30:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_ARMOR;
                break;
            case 28:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_HELMET;
                break;
            case 25:
                str = pre + LocalizationManager.getCurrentData().GOLD_PLATE_ARMOR;
                break;
            case 20:
                str = "";
                break;
            case 21:
                str = pre + LocalizationManager.getCurrentData().FEATHER_HELMET;
                break;
            case 18:
                str = pre + LocalizationManager.getCurrentData().GOLD_ARMOR;
                break;
            case 16:
                str = pre + LocalizationManager.getCurrentData().GREAT_BOW;
                break;
            case 14:
                str = pre + LocalizationManager.getCurrentData().WAR_BOW;
                break;
            case 12:
                str = pre + LocalizationManager.getCurrentData().SILVER_HELMET;
                break;
            case 10:
                str = pre + LocalizationManager.getCurrentData().STEEL_BOW;
                break;
            case 8:
                str = pre + LocalizationManager.getCurrentData().ARCHER_HELMET;
                break;
            case 6:
                str = pre + LocalizationManager.getCurrentData().IRON_BOW;
                break;
            case 4:
                str = pre + LocalizationManager.getCurrentData().GREEN_HOOD;
                break;
            case 2:
                str = pre + LocalizationManager.getCurrentData().HUNTING_BOW;
                break;
        }

        // Same fallback rule as the lasher helper: level 27 unfinished gives AND_GOT followed by
        // NEW_BUILDING, and level 28 gives the platinum helmet line in either state.
        if (str.isEmpty() && shouldShowBuildingText(i, buildFinished)) str = pre + LocalizationManager.getCurrentData().NEW_BUILDING;

        return str;
    }

    /**
     * Get string for Soldier updates.
     */
    private static String soldierString(int soldierNum, boolean buildFinished)
    {
        String str = "";
        String pre = LocalizationManager.getCurrentData().AND_GOT;
        // Switches on soldierNum using the same item levels as the other unit helpers.
        switch (soldierNum)
        {
            case 30:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_ARMOR;
                break;
            case 28:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_HELMET;
                break;
            case 25:
                str = pre + LocalizationManager.getCurrentData().PLATE_SKIRTS;
                break;
            case 20:
                str = "";
                break;
            case 21:
                str = pre + LocalizationManager.getCurrentData().THERACIAN_HELMET;
                break;
            case 18:
                str = pre + LocalizationManager.getCurrentData().GOLD_ARMOR;
                break;
            case 16:
                str = pre + LocalizationManager.getCurrentData().DORY_SPEAR;
                break;
            case 14:
                str = pre + LocalizationManager.getCurrentData().WAR_SPEAR;
                break;
            case 12:
                str = pre + LocalizationManager.getCurrentData().SILVER_HELMET;
                break;
            case 10:
                str = pre + LocalizationManager.getCurrentData().STEEL_SPEAR;
                break;
            case 8:
                str = pre + LocalizationManager.getCurrentData().BRONZE_HELMET;
                break;
            case 6:
                str = pre + LocalizationManager.getCurrentData().LONG_SPEAR;
                break;
            case 4:
                str = pre + LocalizationManager.getCurrentData().SOLDIER_HELMET;
                break;
            case 2:
                str = pre + LocalizationManager.getCurrentData().IRON_SPEAR;
                break;
        }

        // Level 19 unfinished gives the NEW_BUILDING line. Level 20 gives an empty string, because
        // case 20 sets empty and 20 fails the fallback test.
        if (str.isEmpty() && shouldShowBuildingText(soldierNum, buildFinished)) str = pre + LocalizationManager.getCurrentData().NEW_BUILDING;

        return str;
    }

    /**
     * Get string for Tank updates.
     */
    private static String tankString(int tankNum, boolean buildFinished)
    {
        String str = "";
        String pre = LocalizationManager.getCurrentData().AND_GOT;
        // Level 2 is the last case, so control leaves the switch after it without a break.
        switch (tankNum)
        {
            case 30:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_ARMOR;
                break;
            case 28:
                str = pre + LocalizationManager.getCurrentData().PLATINUM_HELMET;
                break;
            case 25:
                str = pre + LocalizationManager.getCurrentData().PLATE_SKIRTS;
                break;
            case 20:
                str = "";
                break;
            case 21:
                str = pre + LocalizationManager.getCurrentData().THERACIAN_HELMET;
                break;
            case 18:
                str = pre + LocalizationManager.getCurrentData().GOLD_ARMOR;
                break;
            case 16:
                str = pre + LocalizationManager.getCurrentData().GREAT_AXE;
                break;
            case 14:
                str = pre + LocalizationManager.getCurrentData().WAR_HAMMER;
                break;
            case 12:
                str = pre + LocalizationManager.getCurrentData().SILVER_ARMOR;
                break;
            case 10:
                str = pre + LocalizationManager.getCurrentData().STEEL_AXE;
                break;
            case 8:
                str = pre + LocalizationManager.getCurrentData().BRONZE_HELMET;
                break;
            case 6:
                str = pre + LocalizationManager.getCurrentData().BRONZE_MACE;
                break;
            case 4:
                str = pre + LocalizationManager.getCurrentData().TAPES_BRAVERY;
                break;
            case 2:
                str = pre + LocalizationManager.getCurrentData().IRON_HAMMER;
        }

        // Levels 23 and 27 have no tank item, so they show NEW_BUILDING only while buildFinished
        // is false.
        if (str.isEmpty() && shouldShowBuildingText(tankNum, buildFinished)) str = pre + LocalizationManager.getCurrentData().NEW_BUILDING;

        return str;
    }
}
