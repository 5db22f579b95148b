/*
 * Lists the building, unit and special kinds a player's base and army are built from, and
 * translates between them and two other type systems: WarBuildings constants and spine UnitType
 * values. Icon lookups turn a kind, battle flag and level into a new scene2d Image. The Image is
 * backed by TextureCache regions or by the fortress texture list held in GameHolder's resource
 * manager. Every mapper returns null for kinds it has no case for, so callers must expect null.
 */
package com.raldaren.orcania.perets.Models.User;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.Enums.WarBuildings;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.TextureCache;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public enum BuildingType {
    fortress, fortressArrows, fortressCatapults, catapultFired, commander, soldier, archer, tank, mage, goldCollector, foodCollector, gemsMiner, empty, griffin, horseman, antiTank, smallFighters, specialsFireball, specialsFreeze, specialsDestroyer, lasher;

    /**
     * Builds a new Image on each call. In battle, unit kinds get their level-specific region;
     * outside battle they get a fixed icon. Specials ignore both isBattle and level. Collectors
     * and fortress towers always use the level region.
     */
    public static Image getBuildingIcon( BuildingType buildingType, boolean isBattle, int level ) {
        // fortress texture advances every 5 levels, capped at the last available one
        int index = Math.min( GameConstants.initialIndex, ( ( level >= 20 ) ? 3 : ( level / 5 ) ) );
        // image is never assigned, so commander, gemsMiner, catapultFired and empty all return
        // null and callers must not add the result to a stage unchecked.
        Image image = null;
        Image buildingIcon = null;
        switch( buildingType ) {
            case commander:
                buildingIcon = image;
                break;
            case soldier:
                buildingIcon = ( ( isBattle ) ? ( new Image( TextureCache.getBuildingLevelRegion( soldier, level ) ) ) : ( new Image( TextureCache.getBuildingIcon( soldier ) ) ) );
                break;
            case archer:
                buildingIcon = ( ( isBattle ) ? ( new Image( TextureCache.getBuildingLevelRegion( archer, level ) ) ) : ( new Image( TextureCache.getBuildingIcon( archer ) ) ) );
                break;
            case tank:
                buildingIcon = ( ( isBattle ) ? ( new Image( TextureCache.getBuildingLevelRegion( tank, level ) ) ) : ( new Image( TextureCache.getBuildingIcon( tank ) ) ) );
                break;
            case mage:
                buildingIcon = ( ( isBattle ) ? ( new Image( TextureCache.getBuildingLevelRegion( mage, level ) ) ) : ( new Image( TextureCache.getBuildingIcon( mage ) ) ) );
                break;
            case lasher:
                buildingIcon = ( ( isBattle ) ? ( new Image( TextureCache.getBuildingLevelRegion( lasher, level ) ) ) : ( new Image( TextureCache.getBuildingIcon( lasher ) ) ) );
                break;
            case griffin:
                buildingIcon = ( ( isBattle ) ? ( new Image( TextureCache.getBuildingLevelRegion( griffin, level ) ) ) : ( new Image( TextureCache.getBuildingIcon( griffin ) ) ) );
                break;
            case horseman:
                buildingIcon = ( ( isBattle ) ? ( new Image( TextureCache.getBuildingLevelRegion( horseman, level ) ) ) : ( new Image( TextureCache.getBuildingIcon( horseman ) ) ) );
                break;
            // antiTank has no textures of its own here and borrows the tank regions, just as
            // smallFighters borrows the soldier ones below.
            case antiTank:
                buildingIcon = ( ( isBattle ) ? ( new Image( TextureCache.getBuildingLevelRegion( tank, level ) ) ) : ( new Image( TextureCache.getBuildingIcon( tank ) ) ) );
                break;
            case smallFighters:
                buildingIcon = ( ( isBattle ) ? ( new Image( TextureCache.getBuildingLevelRegion( soldier, level ) ) ) : ( new Image( TextureCache.getBuildingIcon( soldier ) ) ) );
                break;
            case specialsFireball:
                buildingIcon = new Image( TextureCache.getBuildingIcon( specialsFireball ) );
                break;
            case specialsFreeze:
                buildingIcon = new Image( TextureCache.getBuildingIcon( specialsFreeze ) );
                break;
            case specialsDestroyer:
                buildingIcon = new Image( TextureCache.getBuildingIcon( specialsDestroyer ) );
                break;
            case goldCollector:
                buildingIcon = new Image( TextureCache.getBuildingLevelRegion( goldCollector, level ) );
                break;
            case foodCollector:
                buildingIcon = new Image( TextureCache.getBuildingLevelRegion( foodCollector, level ) );
                break;
            case gemsMiner:
                buildingIcon = image;
                break;
            case fortress:
                // Fortress art comes from the resource manager's list rather than TextureCache, so
                // that list must be loaded before this case runs.
                buildingIcon = new Image( GameHolder.instance.resourceManager.fortressTextures.get( index ) );
                // A negative x scale mirrors the fortress horizontally while both axes are shrunk
                // to half size.
                buildingIcon.setScale( -.5f, .5f );
                break;
            case fortressArrows:
                buildingIcon = new Image( TextureCache.getBuildingLevelRegion( fortressArrows, level ) );
                break;
            case fortressCatapults:
                buildingIcon = new Image( TextureCache.getBuildingLevelRegion( fortressCatapults, level ) );
                break;
            case catapultFired:
                buildingIcon = image;
                break;
            case empty:
                buildingIcon = image;
                break;
        }
        return buildingIcon;
    }

    /**
     * Maps only the eight WarBuildings constants listed. ARCHER_TOWER becomes fortressArrows and
     * BALLISTA becomes fortressCatapults. Any other constant falls through to null, and a null
     * argument makes the enum switch throw NullPointerException.
     */
    public static BuildingType getBuildingType( WarBuildings warBuildings ) {
        switch( warBuildings ) {
            case SOLDIER_BUILDING:
                return soldier;
            case ARCHER_BUILDING:
                return archer;
            case TANK_BUILDING:
                return tank;
            case MAGE_BUILDING:
                return mage;
            case GOLD_COLLECTOR:
                return goldCollector;
            case FOOD_COLLECTOR:
                return foodCollector;
            case ARCHER_TOWER:
                return fortressArrows;
            case BALLISTA:
                return fortressCatapults;
        }
        return null;
    }

    /**
     * Both commander genders collapse to the single commander kind, and specialsLighting maps to
     * specialsDestroyer. Unlisted unit types return null.
     */
    public static BuildingType getBuildingType(UnitType unitType) {
        switch(unitType) {
            case commander_male:
                return commander;
            case commander_female:
                return commander;
            case soldier:
                return soldier;
            case archer:
                return archer;
            case lasher:
                return lasher;
            case tank:
                return tank;
            case mage:
                return mage;
            case griffin:
                return griffin;
            case horseman:
                return horseman;
            case antiTank:
                return antiTank;
            case smallFighters:
                return smallFighters;
            case specialsFireball:
                return specialsFireball;
            case specialsFreeze:
                return specialsFreeze;
            case specialsLighting:
                return specialsDestroyer;
        }
        return null;
    }

    /**
     * Unlike getBuildingIcon, this returns the raw TextureRegion for the level rather than
     * wrapping it in an Image.
     */
    public static TextureRegion getCatapultFiredIcon( int level ) {
        return TextureCache.getBuildingLevelRegion( catapultFired, level );
    }

    /**
     * Inverse of the UnitType mapper, but not a perfect round trip. commander always becomes
     * commander_male, so commander_female → commander → commander_male loses the gender. Non-unit
     * kinds such as fortress, the collectors and empty yield null.
     */
    public static UnitType getWarriorType( BuildingType buildingType ) {
        UnitType warriorType = null;
        switch( buildingType ) {
            case commander:
                warriorType = UnitType.commander_male;
                break;
            case soldier:
                warriorType = UnitType.soldier;
                break;
            case archer:
                warriorType = UnitType.archer;
                break;
            case tank:
                warriorType = UnitType.tank;
                break;
            case mage:
                warriorType = UnitType.mage;
                break;
            case lasher:
                warriorType = UnitType.lasher;
                break;
            case griffin:
                warriorType = UnitType.griffin;
                break;
            case horseman:
                warriorType = UnitType.horseman;
                break;
            case antiTank:
                warriorType = UnitType.antiTank;
                break;
            case smallFighters:
                warriorType = UnitType.smallFighters;
                break;
            case specialsFireball:
                warriorType = UnitType.specialsFireball;
                break;
            case specialsFreeze:
                warriorType = UnitType.specialsFreeze;
                break;
            // The name mismatch is deliberate in the mapping. specialsDestroyer pairs with
            // UnitType.specialsLighting, matching the reverse case in getBuildingType.
            case specialsDestroyer:
                warriorType = UnitType.specialsLighting;
                break;
        }

        return warriorType;
    }

    /**
     * Delegates through the building's own kind. A null building, or a null kind returned from it,
     * makes the switch throw NullPointerException.
     */
    public static UnitType getWarriorType( PeretsBuilding peretsBuilding ) {
        return getWarriorType( peretsBuilding.getBuildingType() );
    }
}
