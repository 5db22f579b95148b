/*
 * Lists the unit and special kinds used in battle and maps each to its display data: localized
 * name, entry sound, tint colour and texture region. Static helpers classify a type as commander
 * or special, convert a numeric index to a type, and draw a random non-special type from an
 * allowed set, falling back to the index table when that set is short. Textures come from
 * UnitRegions, keyed by type and by a presentation level that is either taken from a building or
 * fixed at 1.
 */
package com.raldaren.orcania.assets.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.Enums.Sounds;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.fighting.unitart.UnitRegions;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

import java.util.ArrayList;

public enum UnitType
{
    commander_male,
    commander_female,
    soldier,
    archer,
    tank,
    mage,
    horseman,
    griffin,
    antiTank,
    smallFighters,
    lasher,
    specialsFireball,
    specialsFreeze,
    specialsLighting;

    //<editor-fold desc="Static methods">
    public static TextureRegion getBuildingTexture(BuildingID buildingId)
    {
        // Both the warrior type and the level come from the building behind the ID, so the region
        // follows that building's current presentation level.
        PeretsBuilding building = buildingId.getBuilding();

        TextureRegion texture = UnitRegions.getRegion(BuildingType.getWarriorType(building), building.getPresentationLevel());
        return texture;
    }

    public static UnitType fromIndex(int index)
    {
        // Indices follow their own order rather than declaration order (3 is mage, 7 is tank), and
        // any index outside 0 to 7, negative ones included, yields commander_male.
        UnitType result = commander_male;
        switch(index){
            case 0: result = commander_male;    break;
            case 1: result = soldier;           break;
            case 2: result = archer;            break;
            case 3: result = mage;              break;
            case 4: result = horseman;          break;
            case 5: result = griffin;           break;
            case 6: result = lasher;            break;
            case 7: result = tank;              break;
        }

        return result;
    }
    
    public static UnitType pickRandom( ArrayList<UnitType> allowedTypes )
    {
        // Specials are dropped first, so they are never picked even when they appear in the
        // allowed list.
        ArrayList<UnitType> allowedNonSpecials = new ArrayList<>();
        
        for(UnitType type : allowedTypes )
        {
            if( !isSpecial( type ) ) allowedNonSpecials.add( type );
        }
        
        // The upper bound is at least 2, so a list with fewer than three entries can give an index
        // past its end; with an empty list, an index of 0, 1 or 2 maps through fromIndex to
        // commander_male, soldier or archer.
        int index = CalcHelper.randomInt( 0, Math.max(allowedNonSpecials.size() -1, 2) );
        
        // Example: with allowed [mage] the size is 1, so index 0 returns mage, while index 1 or 2
        // returns soldier or archer, types that were not in the list.
        return index < allowedNonSpecials.size() ? allowedNonSpecials.get( index ) : fromIndex( index );
    }

    public static String getLocalizedName(UnitType unitType)
    {
        String localizedName = null;

        // Every constant has a case, so the result is null only if the localization field itself
        // is null; griffin is labelled through the ELEPHANT entry, and a null unitType throws
        // NullPointerException at the switch.
        switch(unitType){
            case commander_male:    localizedName = LocalizationManager.getCurrentData().COMMANDER_MALE; break;
            case commander_female:  localizedName = LocalizationManager.getCurrentData().COMMANDER_FEMALE; break;
            case soldier:           localizedName = LocalizationManager.getCurrentData().SOLDIER; break;
            case archer:            localizedName = LocalizationManager.getCurrentData().ARCHER; break;
            case tank:              localizedName = LocalizationManager.getCurrentData().TANK; break;
            case mage:              localizedName = LocalizationManager.getCurrentData().MAGE; break;
            case horseman:          localizedName = LocalizationManager.getCurrentData().HORSEMAN; break;
            case griffin:           localizedName = LocalizationManager.getCurrentData().ELEPHANT; break;
            case antiTank:          localizedName = LocalizationManager.getCurrentData().ANTITANK; break;
            case smallFighters:     localizedName = LocalizationManager.getCurrentData().SMALL_FIGHTERS; break;
            case lasher:            localizedName = LocalizationManager.getCurrentData().LASHER; break;
            case specialsFireball:  localizedName = LocalizationManager.getCurrentData().FIREBALL; break;
            case specialsFreeze:    localizedName = LocalizationManager.getCurrentData().FREEZE; break;
            case specialsLighting:  localizedName = LocalizationManager.getCurrentData().LIGHTNING; break;
        }

        return localizedName;
    }
    
    public static boolean isCommander(UnitType unitType)
    {
        // Because equals is called on the argument, a null type throws rather than returning
        // false.
        return unitType.equals(UnitType.commander_male)||unitType.equals(UnitType.commander_female);
    }
    
    public static boolean isSpecial(UnitType unitType)
    {
        return unitType.equals(UnitType.specialsLighting)||unitType.equals(UnitType.specialsFireball)||unitType.equals(UnitType.specialsFreeze);
    }
    public static TextureRegion getTexture(UnitType type) {
        // Always asks for presentation level 1, whatever level any building has reached.
        return UnitRegions.getRegion(type, 1);
    }       
    //</editor-fold>

    public static Sounds getEnterSound(UnitType unitType) {
        Sounds sound = null;

        // The three specials have no case and get null, so callers must handle a missing sound;
        // several units share a sound, for example antiTank with tankEnter and smallFighters with
        // soldierEnter.
        switch(unitType){
            case commander_male:
                sound = Sounds.commanderEnter;
                break;
            case commander_female:
                sound = Sounds.commanderEnter;
                break;
            case soldier:
                sound = Sounds.soldierEnter;
                break;
            case archer:
                sound = Sounds.archerEnter;
                break;
            case tank:
                sound = Sounds.tankEnter;
                break;
            case mage:
                sound = Sounds.mageEnter;
                break;
            case horseman:
                sound = Sounds.horseEnter;
                break;
            case griffin:
                sound = Sounds.elephantEnter;
                break;
            case antiTank:
                sound = Sounds.tankEnter;
                break;
            case smallFighters:
                sound = Sounds.soldierEnter;
                break;
            case lasher:
                sound = Sounds.lasherEnter;
                break;
        }

        return sound;
    }

    public Color getColor() {
        // libGDX's static Color constants are shared and mutable, so a caller must copy the result
        // before changing it; types without a case, such as the specials, commander_female,
        // antiTank and smallFighters, stay white.
        Color c = Color.WHITE;
        switch (this) {
            case soldier:
                c = Color.BLUE;
                break;
            case archer:
                c = Color.GREEN;
                break;
            case commander_male:
                c = Color.WHITE;
                break;
            case tank:
                c = Color.BROWN;
                break;
            case mage:
                c = Color.PURPLE;
                break;
            case horseman:
                c = Color.GOLD;
                break;
            case griffin:
                c = Color.DARK_GRAY;
                break;
            case lasher:
                c = Color.RED;
                break;
        }
        return c;
    }
}
