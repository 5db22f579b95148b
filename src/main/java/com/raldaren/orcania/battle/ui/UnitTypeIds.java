/*
 * Translates unit and building enums to integer ids and back, using the static fields as the id
 * table. getWarriorTypeId and getBuildingTypeIdVariant return -1 for types that have no case.
 * getWarriorTypeById returns null for unknown ids and uses literal numbers that repeat the field
 * values, so the two directions agree only while both are edited together. Collectors have a
 * separate upgraded id.
 */
package com.raldaren.orcania.battle.ui;

import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Perets;

public class UnitTypeIds
{
    /**
     * Together with the fields below, the values cover 0 to 22 with each number used once. The
     * slot ids 1, 2, 8, 11 and 13 are never returned by any method in this class.
     */
    public static int slotOne = 1;
    public static int slotTwo = 2;
    public static int slotEight = 8;
    public static int foodCollectorUpgraded = 5;
    public static int goldCollectorUpgraded = 15;
    public static int slotEleven = 11;
    public static int slotThirteen = 13;

    /**
     * Fields are non-final, so reassigning one changes what the enum lookups return, while the
     * literals in getWarriorTypeById stay the same.
     */
    private static int fortress = 3;
    private static int archer = 6;
    private static int commander = 4;
    private static int fortressArrows = 7;
    private static int tank = 9;
    private static int fortressCatapults = 10;
    private static int griffin = 12;
    private static int horseman = 17;
    private static int soldier = 18;
    private static int mage = 0;
    private static int foodCollector = 14;
    public static int goldCollector = 16;
    public static int specialsFireball = 19;
    public static int specialsFreeze = 20;
    private static int specialsLightning = 21;
    private static int lasher = 22;

    /**
     * commander_male and commander_female both map to 4, and specialsLighting maps to 21. Any
     * other UnitType gives -1. Going back, id 4 picks male or female from the player's game data,
     * not from the original type.
     */
    public static int getWarriorTypeId(UnitType warriorType) {
        int res = -1;

        switch (warriorType){
            case commander_male:
            case commander_female:
                res = commander;
                break;

            case soldier:
                res = soldier;
                break;

            case archer:
                res = archer;
                break;

            case tank:
                res = tank;
                break;

            case lasher:
                res = lasher;
                break;

            case mage:
                res = mage;
                break;

            case horseman:
                res = horseman;
                break;

            case griffin:
                res = griffin;
                break;

            case specialsLighting:
                res = specialsLightning;
                break;

            case specialsFireball:
                res = specialsFireball;
                break;

            case specialsFreeze:
                res = specialsFreeze;
                break;
        }

        return res;
    }

    /**
     * Passes upgraded = false, so food and gold collectors give 14 and 16.
     */
    public static int getBuildingTypeId(BuildingType buildingType) {
       return getBuildingTypeIdVariant(buildingType, false);
    }

    /**
     * upgraded affects only the collectors: foodCollector becomes 5 instead of 14, and
     * goldCollector becomes 15 instead of 16. specialsDestroyer maps to the lightning id 21.
     * Building ids share numbers with warrior ids; for example, BuildingType.archer and
     * UnitType.archer are both 6. Unlisted types give -1.
     */
    public static int getBuildingTypeIdVariant(BuildingType buildingType, boolean upgraded) {
        int res = -1;
        switch (buildingType){

            case lasher:
                res = lasher;
                break;

            case fortress:
                res = fortress;
                break;

            case fortressArrows:
                res = fortressArrows;
                break;

            case fortressCatapults:
                res = fortressCatapults;
                break;

            case commander:
                res = commander;
                break;

            case soldier:
                res = soldier;
                break;

            case archer:
                res = archer;
                break;

            case tank:
                res = tank;
                break;

            case mage:
                res = mage;
                break;

            case griffin:
                res = griffin;
                break;

            case horseman:
                res = horseman;
                break;
                
            case foodCollector:
                res = upgraded ? foodCollectorUpgraded : foodCollector;
                break;

            case specialsFireball:
                res = specialsFireball;
                break;

            case specialsDestroyer:
                res = specialsLightning;
                break;

            case specialsFreeze:
                res = specialsFreeze;
                break;

            case goldCollector:
                res = upgraded ? goldCollectorUpgraded : goldCollector;
                break;
        }

        return res;
    }

    /**
     * Uses literal ids that must match the fields above, for example 4 for commander and 21 for
     * lightning. Ids with no case return null.
     */
    public static UnitType getWarriorTypeById(int id) {
        UnitType res = null;

        // Building-only ids (3, 5, 7, 10, 14, 15, 16), slot ids and -1 fall through to null.
        switch (id){
            case 4:
                res = Perets.gameData().isMale() ? UnitType.commander_male : UnitType.commander_female;
                break;

            case 18:
                res = UnitType.soldier;
                break;

            case 6:
                res = UnitType.archer;
                break;

            case 9:
                res = UnitType.tank;
                break;

            case 22:
                res = UnitType.lasher;
                break;

            case 0:
                res = UnitType.mage;
                break;

            case 17:
                res = UnitType.horseman;
                break;

            case 12:
                res = UnitType.griffin;
                break;

            case 19:
                res = UnitType.specialsFireball;
                break;

            case 20:
                res = UnitType.specialsFreeze;
                break;

            case 21:
                res = UnitType.specialsLighting;
                break;
        }

        return res;
    }


}
