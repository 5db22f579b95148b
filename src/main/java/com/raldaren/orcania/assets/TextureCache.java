/*
 * Loads game art textures on demand and caches each one as a TextureRegion keyed by its full asset
 * path, with a separate static map for each kind of art. Each getter builds a path from fixed
 * directory and name strings plus its arguments. If the region is cached it is returned; otherwise
 * the file is queued on a lazily created AssetManager, loading blocks until it finishes, linear
 * filtering is applied and a new region is stored. Building, tent and Spine attachment lookups
 * first try the atlas from AtlasManager and read the file only when the atlas has no such region.
 * initialize must run before any getter, since getters call methods on the maps it creates;
 * clearAll and disposeAssets empty the maps together with the asset manager, so no cached region
 * outlives its texture.
 */
package com.raldaren.orcania.assets;

import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.Enums.CollectibleType;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fighting.unitart.AnimationSet;
import com.raldaren.orcania.fighting.unitart.ChestSkeleton;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Perets;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Performs texture region IO
 */
public class TextureCache {
	// Region maps
	private static HashMap<String, TextureRegion> archerRegions;
        /**
         * One map per unit and building kind, filled by getBuildingLevelRegion through
         * loadBuildingRegion. The tank and soldier maps also receive the antiTank and
         * smallFighters images, because those types reuse tank and soldier art.
         */
        private static HashMap<String, TextureRegion> fortressArrowRegions;
        private static HashMap<String, TextureRegion> fortressCatapultRegions;
        private static HashMap<String, TextureRegion> catapultFiredRegions;
        private static HashMap<String, TextureRegion> griffinRegions;
        private static HashMap<String, TextureRegion> foodCollectorRegions;
        private static HashMap<String, TextureRegion> goldCollectorRegions;
        private static HashMap<String, TextureRegion> horsemanRegions;
        private static HashMap<String, TextureRegion> soldierRegions;
        private static HashMap<String, TextureRegion> lasherRegions;
        private static HashMap<String, TextureRegion> mageRegions;
        private static HashMap<String, TextureRegion> tankRegions;
        /**
         * This map holds every tent icon that loadTentRegion reads from a file, for all building
         * types and not only the commander, keyed by the tent's asset path.
         */
        private static HashMap<String, TextureRegion> commanderRegions;

	/**
	 * Holds the Spine unit images that loadAnimationRegions reads from files. Keys include the H/
	 * or L/ quality folder, so both versions of one image can sit in the map side by side without
	 * clashing.
	 */
	private static HashMap<String, TextureRegion> warriorRegions;
	/**
	 * Shared by the lighting bolt, the electric effect frames and the special building images;
	 * keys are full paths, so their different directories and names keep the entries apart.
	 */
	private static HashMap<String, TextureRegion> miscRegions;
	/**
	 * Filled only by loadChestRegions, with chest skeleton images taken from the chests directory
	 * rather than with warrior icons.
	 */
	private static HashMap<String, TextureRegion> warriorIconRegions;
	private static HashMap<String, TextureRegion> chestRegions;
	private static HashMap<String, TextureRegion> collectibleRegions;
	private static HashMap<String, TextureRegion> wallRegions;
	private static HashMap<String, TextureRegion> clanEmblemRegions;
	private static HashMap<String, TextureRegion> wheelRegions;
	private static HashMap<String, TextureRegion> clanWarRegions;

	// Asset manager
	private static AssetManager assetManager;

	// Asset directories
	private static String buildingsDir = "data/buildings/";
	private static String collectiblesDir = "data/collectibles/";
	private static String warriorsDir = "data/warriors/";
	/**
	 * Oracle and builder art sit in fixed folders under the warriors directory; getUnitDirectory
	 * uses them instead of the per-unit folder.
	 */
	private static String oracleDir = warriorsDir + "oracle/";
	private static String builderDir = warriorsDir + "builder/";
	private static String chestsDir = "data/chests/";
	private static String wheelDir = "data/wheelOfFortune/";
	private static String chestIconsDir = chestsDir + "chestIcons/";
	private static String wallsDir = "data/walls/";
	/**
	 * Holds a file name prefix rather than a directory; getElectricEffectRegion appends the frame
	 * number and the extension to it.
	 */
	private static String electricEffectPath = "data/electricEffect/electricEffect";
	private static String clanEmblemsDir = "data/clanEmblems/";
	private static String clanWarDir = "data/clanWarScreen/";

	// Individual asset names
	private static String shelfName = "shelf";
	private static String chainName = "chain";
	private static String colWallName = "col_wall";
	private static String cardName = "card";
	private static String wallName = "wall";
	private static String chestWarningName = "chestWarning";
	private static String lightingBoltName = "lightingBolt";
	private static String flagWhiteName = "flagWhite";
	private static String chestStarName = "chestStar";
	private static String emblemName = "emblem";
	private static String poleName = "pole";
	private static String wheelCenterName = "wheelOfFortuneCenter";
	private static String wheelName = "wheelOfFortune";
	private static String wheelSpeedName = "wheelOfFortuneSpeed";
	private static String wheelArrowName = "wheelOfFortuneArrow";
	/**
	 * Has the same text as poleName but is joined with clanWarDir, so the two poles resolve to
	 * different files and to separate cache keys.
	 */
	private static String clanWarPoleName = "pole";
	private static String spear1Name = "spear1";
	private static String spear2Name = "spear2";
	private static String spear3Name = "spear3";
	private static String barBackName = "bar_back";
	private static String barFillName = "bar_fill";
	private static String barFrameName = "bar_frame";
	private static String tierName = "tier";
	private static String itemGlowName = "itemGlow";

	// File extensions
	private static String pngExtension = ".png";

	/**
	 * Initialize the TextureCache
     */
	public static void initialize(){
		// Disposing first means a repeated initialize call releases the old asset manager and its
		// textures before the maps are replaced. On the very first call every field is still null,
		// so disposeAssets does nothing.
		disposeAssets();
		archerRegions = new HashMap<String, TextureRegion>();
                fortressArrowRegions = new HashMap<String, TextureRegion>();
                fortressCatapultRegions = new HashMap<String, TextureRegion>();
                catapultFiredRegions = new HashMap<String, TextureRegion>();
                griffinRegions = new HashMap<String, TextureRegion>();
                foodCollectorRegions = new HashMap<String, TextureRegion>();
                goldCollectorRegions = new HashMap<String, TextureRegion>();
                horsemanRegions = new HashMap<String, TextureRegion>();
                soldierRegions = new HashMap<String, TextureRegion>();
                lasherRegions = new HashMap<String, TextureRegion>();
                mageRegions = new HashMap<String, TextureRegion>();
                tankRegions = new HashMap<String, TextureRegion>();
                commanderRegions = new HashMap<String, TextureRegion>();
                
                warriorRegions = new HashMap<String, TextureRegion>();
		miscRegions = new HashMap<String, TextureRegion>();
		warriorIconRegions = new HashMap<String, TextureRegion>();
		collectibleRegions = new HashMap<String, TextureRegion>();
		chestRegions = new HashMap<String, TextureRegion>();
		wallRegions = new HashMap<String, TextureRegion>();
		clanEmblemRegions = new HashMap<String, TextureRegion>();
		wheelRegions = new HashMap<String, TextureRegion>();
		clanWarRegions = new HashMap<String, TextureRegion>();
	}
	
	/**
	 * Gets the directory of a warrior's images
	 * @param isOracle
	 * @param isCommander
	 * @param isTeamInterface
	 * @return the directory of the image
	 */
	public static String getUnitDirectory(UnitType unitType, boolean isOracle, boolean isCommander, boolean isTeamInterface){
		String path = "";
		String highOrLow = "";
		
		// The oracle always gets the H/ folder, even when isTeamInterface is set. Only non-oracle
		// team interface art uses L/, so isTeamInterface matters only when isOracle is false.
		if(isOracle){
			highOrLow = "H/";
		}
		
		else if(isTeamInterface){
			highOrLow = "L/";
		}
		
		else{
			highOrLow = "H/";
		}
		
		// The oracle takes precedence over isCommander, and unitType is read only when both flags
		// are false, so a null unitType is tolerated for oracle and commander art.
		if(isOracle){
			path = oracleDir;
		}
		
		else if(isCommander){
			path = builderDir;
		}
		
		else{
			path = warriorsDir + unitType.toString() + "/";
		}
		
		// Example: team interface art that is neither oracle nor commander, for a unit whose
		// toString gives X, yields data/warriors/X/L/. A commander outside the team interface
		// yields data/warriors/builder/H/.
		return path += highOrLow;
	}
	
	/**
	 * Gets the full path of a warriors image
	 * @param isOracle
	 * @param isCommander
	 * @param isTeamInterface
	 * @param region
	 * @return the path of the image
	 */
	public static String getUnitImagePath(UnitType unitType,boolean isOracle, boolean isCommander, boolean isTeamInterface, String region){
		// The region name is used as a file name under the unit directory. For instance, a region
		// called arm in the X folder above becomes data/warriors/X/L/arm.png.
		return getUnitDirectory(unitType, isOracle, isCommander, isTeamInterface) + region + pngExtension;
	}	
	
	/**
	 * Gets the full path of a chest image
	 * @param region
	 * @return the path of the image
	 */
	public static String getChestPath(String region){
		// Joins the chests directory, not chestIconsDir, with the region name and .png.
		// loadChestRegions passes the attachment paths here.
		return getChestsDirectory() + region + pngExtension;
	}

	/**
	 * Gets the region for a rank from 1 to 3
	 * @param rank the rank
	 * @return the requested region, or null for any other rank
	 */
	public static TextureRegion getRankRegion(int rank){
		// Rank regions come from the shared Assets instance and are never stored in these maps.
		// Any value outside 1 to 3, including 0 and negatives, gives null.
		switch(rank){
		case 1:
			return Assets.instance.rank1Region;
		case 2:
			return Assets.instance.rank2Region;
		case 3:
			return Assets.instance.rank3Region;
		default:
			return null;
		}
	}

	/**
	 * Gets a specific chest region
	 * @param chestLvl
	 * @param chestState
	 * @return the requested region
	 */
	public static TextureRegion getChestRegion(ChestLevel chestLvl, ChestState chestState){
		// Set default to level 1
		if(chestLvl.equals(ChestLevel.NONE)){
			chestLvl = ChestLevel.LEVEL1;
		}

		// The name is the level's serial number followed by the lower-cased state name. For
		// example, a serial number of 2 and a state whose toString is READY give
		// data/chests/chestIcons/2ready.png. Locale.ENGLISH keeps the lower-casing independent of
		// the device language.
		final String chestPath = chestIconsDir + chestLvl.getSerialNumber() + chestState.toString().toLowerCase(Locale.ENGLISH) + pngExtension;

		// Once cached, every later call with the same level and state returns the same region
		// object without touching the asset manager. On a miss, finishLoading blocks the calling
		// thread until this file and anything else queued has loaded.
		if(!chestRegions.containsKey(chestPath))
		{
			assetManager().load(chestPath, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(chestPath, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            chestRegions.put(chestPath, new TextureRegion(img));
		}

		return chestRegions.get(chestPath);
	}

	/**
	 * Gets a specific collectible region
	 * @param collectibleType collectible to get path of
	 * @return the requested region
	 */
	public static TextureRegion getCollectibleRegion(CollectibleType collectibleType){
		// This is a special check for the commander, since the path differs by the user's gender

		if(collectibleType.equals(CollectibleType.COMMANDER_MALE) || collectibleType.equals(CollectibleType.COMMANDER_FEMALE))
		{
            // Either commander type is replaced by the one matching the current user's gender from
            // Perets.gameData, so callers may pass either constant. All other types keep their own
            // name.
            if( Perets.gameData().isMale() ){
                collectibleType = CollectibleType.COMMANDER_MALE;
            }
            else{
                collectibleType = CollectibleType.COMMANDER_FEMALE;
            }
		}

		// If toString returns the constant name, a user who is not male turns either commander
		// type into data/collectibles/commander_female.png.
		final String collectiblePath = collectiblesDir + collectibleType.toString().toLowerCase(Locale.ENGLISH) + pngExtension;

		if(!collectibleRegions.containsKey(collectiblePath))
		{
			assetManager().load(collectiblePath, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(collectiblePath, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            collectibleRegions.put(collectiblePath, new TextureRegion(img));
		}
		return collectibleRegions.get(collectiblePath);
	}

	/**
     * Get the icon of a building
     * @param building the building to get the icon for
     * @return a region with the icon
     */
	public static TextureRegion getBuildingIcon(BuildingType building) {
        // antiTank shares the tank tent and smallFighters shares the soldier tent. Types without a
        // case here, such as the fortress, catapult and collector types, return null.
        switch (building) {
            case commander:
                return loadTentRegion(BuildingType.commander);
            case soldier:
                return loadTentRegion(BuildingType.soldier);
            case archer:
                return loadTentRegion(BuildingType.archer);
            case tank:
                return loadTentRegion(BuildingType.tank);
            case lasher:
                return loadTentRegion(BuildingType.lasher);
            case mage:
                return loadTentRegion(BuildingType.mage);
            case griffin:
                return loadTentRegion(BuildingType.griffin);
            case horseman:
                return loadTentRegion(BuildingType.horseman);
            case antiTank:
            	return loadTentRegion(BuildingType.tank);
            case smallFighters:
            	return loadTentRegion(BuildingType.soldier);
            case specialsFireball:
                return loadTentRegion(BuildingType.specialsFireball);
            case specialsFreeze:
                return loadTentRegion(BuildingType.specialsFreeze);
            case specialsDestroyer:
                return loadTentRegion(BuildingType.specialsDestroyer);    
            default:
                return null;
        }
    }

	/**
     * Get the icon of a building type for its level
     * @param building the building to get the icon for
     * @param level the level of the building
     * @return a region with the icon
     */
	public static TextureRegion getBuildingLevelRegion(BuildingType building, int level) 
        {
            // The level is first capped at GameConstants.sessionLimit and then mapped by
            // CampLevels.getCampLevel, so the number in the file name is the camp level, not the
            // raw level passed in.
            level = Math.min(level, GameConstants.sessionLimit); 
            level = CampLevels.getCampLevel(level);
            switch (building) {
                
                case soldier:                    
                    return loadBuildingRegion(soldierRegions, BuildingType.soldier, level);
                case archer:                    
                    return loadBuildingRegion(archerRegions, BuildingType.archer, level);
                case tank:                    
                    return loadBuildingRegion(tankRegions, BuildingType.tank, level);
                case lasher:                    
                    return loadBuildingRegion(lasherRegions, BuildingType.lasher, level);
                case mage:                    
                    return loadBuildingRegion(mageRegions, BuildingType.mage, level);
                case griffin:                    
                    return loadBuildingRegion(griffinRegions, BuildingType.griffin, level);
                case horseman:                    
                    return loadBuildingRegion(horsemanRegions, BuildingType.horseman, level);
                case antiTank:
                	// antiTank and smallFighters reuse tank and soldier art one camp level above
                	// the mapped one; for example, a mapped level of 2 loads tank3.png. Sharing
                	// the tank and soldier maps causes no clash, because keys are full paths.
                	return loadBuildingRegion(tankRegions, BuildingType.tank, level+1);
                case smallFighters:
                	return loadBuildingRegion(soldierRegions, BuildingType.soldier, level+1);
                case fortressArrows:                    
                    return loadBuildingRegion(fortressArrowRegions, BuildingType.fortressArrows, level);
                case fortressCatapults:                    
                    return loadBuildingRegion(fortressCatapultRegions, BuildingType.fortressCatapults, level);
                case catapultFired:                    
                    return loadBuildingRegion(catapultFiredRegions, BuildingType.catapultFired, level);
                case goldCollector:                    
                    return loadBuildingRegion(goldCollectorRegions, BuildingType.goldCollector, level);
                case foodCollector:                    
                    return loadBuildingRegion(foodCollectorRegions, BuildingType.foodCollector, level);                      
                // commander and the specials types have no case here, so they return null.
                default:
                    return null;
            }
        }
	
	private static TextureRegion loadBuildingRegion(HashMap<String, TextureRegion> regionsMap, BuildingType building,int level) {
		// For example, archer at camp level 3 gives data/buildings/archer3.png.
		String asset = buildingsDir + getUnitFileName(building, level);
		TextureRegion region;
		
		// The atlas is searched with the full path, including the directory and .png, as the
		// region name. An atlas hit is returned directly and is not stored in regionsMap, so the
		// file is read only when no atlas is set or the atlas lacks that name.
		if(AtlasManager.getAtlas() != null){
			region = AtlasManager.getAtlas().findRegion(asset);
			
			if(region != null){
				return region;
			}
		}
		
		if(!regionsMap.containsKey(asset)){
			assetManager().load(asset, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(asset, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            regionsMap.put(asset, new TextureRegion(img));
		}
		
		return regionsMap.get(asset);
	}
	
	/**
	 * Loads the tent region of a building
	 * @param building
	 */
	private static TextureRegion loadTentRegion(BuildingType building) {
		// Uses the same atlas-then-file lookup as loadBuildingRegion, but every tent is cached in
		// commanderRegions whatever the building type.
		String asset = buildingsDir + getTentFileName(building);
		TextureRegion region;
		
		if(AtlasManager.getAtlas() != null){
			region = AtlasManager.getAtlas().findRegion(asset);
			
			if(region != null){
				return region;
			}
		}
		
		if(!commanderRegions.containsKey(asset)){
			assetManager().load(asset, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(asset, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            commanderRegions.put(asset, new TextureRegion(img));
		}
		
		return commanderRegions.get(asset);
	}

	public static String getTentFileName(BuildingType buildingType)
	{
		String string = "";
		// File names do not always match type names: mage maps to sorcerresTent and
		// specialsDestroyer to specialsLighting, and the specials have no Tent suffix. Types
		// without a case leave the name empty, so the result is just .png and the path becomes
		// data/buildings/.png.
		switch(buildingType){
		case commander:
			string = "commanderTent";
			break;
		case soldier:
			string = "soldierTent";
			break;
		case archer:
			string = "archerTent";
			break;
		case tank:
			string = "tankTent";
			break;
		case lasher:
			string = "lasherTent";
			break;
		case mage:
			string = "sorcerresTent";
			break;
		case griffin:
			string = "griffinTent";
			break;
		case horseman:
			string = "horsemanTent";
			break;
                case specialsFireball:
			string = "specialsFireball";
			break;
                case specialsFreeze:
			string = "specialsFreeze";
			break;    
                case specialsDestroyer:
			string = "specialsLighting";
			break;
		default:
			break;
		}
		return string + pngExtension;
	}

	public static String getUnitFileName(BuildingType buildingType, int level)
	{
		String string = "";
		// Appends the level digits to a base name; for example, fortressArrows at level 2 gives
		// archerTower2.png. Types without a case, such as commander, give only .png with no level.
		switch(buildingType){
		case soldier:
			string = "soldier" + level;
			break;
		case archer:
			string = "archer" + level;
			break;
		case tank:
			string = "tank" + level;
			break;
		case lasher:
			string = "lasher" + level;
			break;
		case mage:
			string = "sorcerres" + level;
			break;
		case griffin:
			string = "griffin" + level;
			break;
		case horseman:
			string = "horseman" + level;
			break;
                case fortressArrows:
			string = "archerTower" + level;
			break;
                case fortressCatapults:
			string = "catapult" + level;
			break;
                case catapultFired:
			string = "catapultFired" + level;
			break;
                case goldCollector:
			string = "goldMiner" + level;
			break;
                case foodCollector:
			string = "foodMiner" + level;
			break;                
		default:
			break;
		}
		return string + pngExtension;
	}

	public static TextureRegion getChainRegion(){
		// Chain, shelf, col wall and card images live in the collectibles directory and share
		// collectibleRegions with getCollectibleRegion. A collectible whose lower-cased name
		// matched one of these names would resolve to the same path and reuse the same entry.
		final String chainPath = collectiblesDir + chainName + pngExtension;

		if(!collectibleRegions.containsKey(chainPath)){
			assetManager().load(chainPath, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(chainPath, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            collectibleRegions.put(chainPath, new TextureRegion(img));
		}
		return collectibleRegions.get(chainPath);
	}
	
	/**
	 * Gets the shelf region
	 */
	public static TextureRegion getShelfRegion(){
		final String shelfPath = collectiblesDir + shelfName + pngExtension;

		if(!collectibleRegions.containsKey(shelfPath)){
			assetManager().load(shelfPath, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(shelfPath, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            collectibleRegions.put(shelfPath, new TextureRegion(img));
		}
		return collectibleRegions.get(shelfPath);
	}

	public static TextureRegion getClanEmblemRegion(int i){
		// The index is appended directly, so i=5 reads data/clanEmblems/emblem5.png. No range
		// check is made here; an index with no matching file makes finishLoading throw.
		final String emblemPath = clanEmblemsDir + emblemName + i + pngExtension;

		if(!clanEmblemRegions.containsKey(emblemPath)){
			assetManager().load(emblemPath, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(emblemPath, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            clanEmblemRegions.put(emblemPath, new TextureRegion(img));
		}
		return clanEmblemRegions.get(emblemPath);
	}

	public static TextureRegion getColWallRegion(){
		final String colWallPath = collectiblesDir + colWallName + pngExtension;

		if(!collectibleRegions.containsKey(colWallPath)){
			assetManager().load(colWallPath, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(colWallPath, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            collectibleRegions.put(colWallPath, new TextureRegion(img));
		}
		return collectibleRegions.get(colWallPath);
	}
	
	public static TextureRegion getClanWarTierRegion(int i){
		// Tier images follow the same numbering, so i=1 gives data/clanWarScreen/tier1.png and
		// each tier gets its own entry in clanWarRegions.
		final String path = clanWarDir + tierName + i + pngExtension;

		if(!clanWarRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(path, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            clanWarRegions.put(path, new TextureRegion(img));
		}
		return clanWarRegions.get(path);
	}


	public static TextureRegion getCardRegion(){
		final String cardPath = collectiblesDir + cardName + pngExtension;

		if(!collectibleRegions.containsKey(cardPath)){
			assetManager().load(cardPath, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(cardPath, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            collectibleRegions.put(cardPath, new TextureRegion(img));
		}
		return collectibleRegions.get(cardPath);
	}

	public static String getChestsDirectory(){
		return  chestsDir;
	}
	/**
	 * Gets a texture for the chest warning
	 */
	public static TextureRegion getChestWarningRegion(){
		// The warning icon sits in the chest icon folder and shares chestRegions with the level
		// and state icons from getChestRegion.
		final String chestWarningPath = chestIconsDir + chestWarningName + pngExtension;

		if(!chestRegions.containsKey(chestWarningPath)){
			assetManager().load(chestWarningPath, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(chestWarningPath, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            chestRegions.put(chestWarningPath, new TextureRegion(img));
		}
		return chestRegions.get(chestWarningPath);
	}

	/**
	 * Gets a texture for the lighting bolt
	 */
	public static TextureRegion getLightingBoltRegion(){
		// Although it is read from the buildings directory, the bolt is cached in miscRegions
		// rather than in any building map.
		final String lightingBoltPath = buildingsDir + lightingBoltName + pngExtension;

		if(!miscRegions.containsKey(lightingBoltPath)){
			assetManager().load(lightingBoltPath, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(lightingBoltPath, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            miscRegions.put(lightingBoltPath, new TextureRegion(img));
		}
		return miscRegions.get(lightingBoltPath);
	}

    public static TextureRegion getFlagWhiteRegion() {
    	// The white flag shares clanEmblemRegions with the numbered emblems and the clan pole.
    	final String flagWhitePath = clanEmblemsDir + flagWhiteName + pngExtension;

		if(!clanEmblemRegions.containsKey(flagWhitePath)){
			assetManager().load(flagWhitePath, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(flagWhitePath, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            clanEmblemRegions.put(flagWhitePath, new TextureRegion(img));
		}
		return clanEmblemRegions.get(flagWhitePath);
    }

	public static TextureRegion getElectricEffectRegion(int i){
		// The frame number is appended to the prefix, so i=3 gives
		// data/electricEffect/electricEffect3.png, and each frame is a separate miscRegions entry.
		final String path = electricEffectPath + i + pngExtension;

		if(!miscRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(path, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            miscRegions.put(path, new TextureRegion(img));
		}
		return miscRegions.get(path);
	}
	
	public static TextureRegion getClanPoleRegion() {
    	// Reads poleName from clanEmblemsDir; getClanWarPoleRegion reads a file of the same name
    	// from clanWarDir.
    	final String path = clanEmblemsDir + poleName + pngExtension;

		if(!clanEmblemRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(path, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            clanEmblemRegions.put(path, new TextureRegion(img));
		}
		return clanEmblemRegions.get(path);
    }
	
	public static TextureRegion getWheelRegion() {
    	// The wheel images form the only map that clearWheelRegions empties, so they can be
    	// dropped from the cache without touching the other maps.
    	final String path = wheelDir + wheelName + pngExtension;

		if(!wheelRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(path, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            wheelRegions.put(path, new TextureRegion(img));
		}
		return wheelRegions.get(path);
    }
	
	public static TextureRegion getWheelSpeedRegion() {
    	final String path = wheelDir + wheelSpeedName + pngExtension;

		if(!wheelRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(path, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            wheelRegions.put(path, new TextureRegion(img));
		}
		return wheelRegions.get(path);
    }
	
	public static TextureRegion getWheelArrowRegion() {
    	final String path = wheelDir + wheelArrowName + pngExtension;

		if(!wheelRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(path, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            wheelRegions.put(path, new TextureRegion(img));
		}
		return wheelRegions.get(path);
    }

    public static TextureRegion getWheelCenterRegion() {
    	final String path = wheelDir + wheelCenterName + pngExtension;

		if(!wheelRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(path, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            wheelRegions.put(path, new TextureRegion(img));
		}
		return wheelRegions.get(path);
    }
	
	public static TextureRegion getClanWarPoleRegion() {
    	final String path = clanWarDir + clanWarPoleName + pngExtension;

		if(!clanWarRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(path, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            clanWarRegions.put(path, new TextureRegion(img));
		}
		return clanWarRegions.get(path);
    }

    public static TextureRegion getSpear1Region() {
    	// Spears, bars, the glow and the pole all share clanWarRegions with the tier images, each
    	// under its own full path.
    	final String path = clanWarDir + spear1Name + pngExtension;

		if(!clanWarRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(path, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            clanWarRegions.put(path, new TextureRegion(img));
		}
		return clanWarRegions.get(path);
    }

    public static TextureRegion getItemGlowRegion() {
    	// The glow image is read from the clan war directory, like the spears and bars.
    	final String path = clanWarDir + itemGlowName + pngExtension;

		if(!clanWarRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(path, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            clanWarRegions.put(path, new TextureRegion(img));
		}
		return clanWarRegions.get(path);
    }

	public static TextureRegion getSpear2Region() {
		final String path = clanWarDir + spear2Name + pngExtension;

		if(!clanWarRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
			Texture img = assetManager().get(path, Texture.class);
			img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			clanWarRegions.put(path, new TextureRegion(img));
		}
		return clanWarRegions.get(path);
	}

	public static TextureRegion getSpear3Region() {
		final String path = clanWarDir + spear3Name + pngExtension;

		if(!clanWarRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
			Texture img = assetManager().get(path, Texture.class);
			img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			clanWarRegions.put(path, new TextureRegion(img));
		}
		return clanWarRegions.get(path);
	}

	public static TextureRegion getBarBackRegion() {
		// The back, frame and fill bars are three separate files, and each is cached once under
		// its own path.
		final String path = clanWarDir + barBackName + pngExtension;

		if(!clanWarRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
			Texture img = assetManager().get(path, Texture.class);
			img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			clanWarRegions.put(path, new TextureRegion(img));
		}
		return clanWarRegions.get(path);
	}

	public static TextureRegion getBarFrameRegion() {
		final String path = clanWarDir + barFrameName + pngExtension;

		if(!clanWarRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
			Texture img = assetManager().get(path, Texture.class);
			img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			clanWarRegions.put(path, new TextureRegion(img));
		}
		return clanWarRegions.get(path);
	}

	public static TextureRegion getBarFillRegion() {
		final String path = clanWarDir + barFillName + pngExtension;

		if(!clanWarRegions.containsKey(path)){
			assetManager().load(path, Texture.class);
			assetManager().finishLoading();
			Texture img = assetManager().get(path, Texture.class);
			img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			clanWarRegions.put(path, new TextureRegion(img));
		}
		return clanWarRegions.get(path);
	}
	
	public static TextureRegion getWallRegion(int level)
	{
		// Levels are clamped to 1 through 4 before the name is built. So 0 or a negative level
		// loads wall1.png, 7 loads wall4.png, and only four wall files can ever be requested.
		if (level < 1) { 
			level = 1; 
		}
		if (level > 4) { 
			level = 4;
		}
		
		final String wallPath = wallsDir + wallName + level + pngExtension;

		if(!wallRegions.containsKey(wallPath)){
			assetManager().load(wallPath, Texture.class);
			assetManager().finishLoading();
		    Texture img = assetManager().get(wallPath, Texture.class);
		    img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		    wallRegions.put(wallPath, new TextureRegion(img));
		}
		return wallRegions.get(wallPath);
	}

	/**
	 * Gets a special building image for a building type and level
	 * @param buildingType
	 * @param buildingLevel
	 */
	public static TextureRegion getBuildingImage(BuildingType buildingType, int buildingLevel){

		// The file name comes entirely from BuildingImageNames. Unlike the other building lookups,
		// this one skips the atlas and always reads the file, caching it in miscRegions.
		String imageName = BuildingImageNames.getSpecialImageName(buildingType, buildingLevel);
		String buildingPath = buildingsDir + imageName;

		if(!miscRegions.containsKey(buildingPath)){
			assetManager().load(buildingPath, Texture.class);
			assetManager().finishLoading();
            Texture img = assetManager().get(buildingPath, Texture.class);
            img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            miscRegions.put(buildingPath, new TextureRegion(img));
		}
		return miscRegions.get(buildingPath);
	}

	/**
	 * Disposes of all the assets in the TextureCache
	 */
	public static void disposeAssets()
	{
		// The maps are emptied and the manager cleared before dispose, so no cached region keeps
		// pointing at a texture of the disposed manager. Setting the field to null lets
		// assetManager() build a fresh one on the next load.
		clearAll();

		if(assetManager != null)
		{
			assetManager.dispose();
			assetManager = null;
		}
	}

	private static AssetManager assetManager()
	{
		// Because the manager is created lazily, getters keep working after disposeAssets: that
		// call only empties the maps and never sets them to null.
		if(assetManager == null)
		{
			assetManager = new AssetManager();
		}
		return assetManager;
	}

	public static void clearWheelRegions()
	{
		// Only the map is emptied; the wheel textures stay loaded in the asset manager. The next
		// wheel getter calls load for its path again and wraps the texture in a new region object.
		// The null check lets this run before initialize.
		if(wheelRegions != null){
			wheelRegions.clear();
		}
	}

	public static void loadChestRegions(ChestSkeleton chestSkeleton) {
		// Every skin entry is walked, but only region attachments receive a region. Other entries
		// are left unchanged.
		Iterator iterator = TextureResourceLoader.getSkinAttachments(chestSkeleton).iterator();
		while(iterator.hasNext()){
			Attachment element = (Attachment) iterator.next();
			if(element instanceof RegionAttachment){
                // Chest art is located by the attachment's path, whereas unit art uses its name.
                String path = getChestPath(((RegionAttachment)element).getPath());

                // The atlas is searched with the full chest path, extension included. On a miss
                // the file is cached in warriorIconRegions, so a chest image shared by several
                // attachments is loaded only once.
                if(AtlasManager.getAtlas() != null && AtlasManager.getAtlas().findRegion(path) != null){
                    ((RegionAttachment) element).setRegion(AtlasManager.getAtlas().findRegion(path));
                }else {
                    path = getChestPath(((RegionAttachment)element).getPath());

                    if(!warriorIconRegions.containsKey(path)){
                        assetManager().load(path, Texture.class);
                        assetManager().finishLoading();
                        Texture img = assetManager().get(path, Texture.class);
                        img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                        warriorIconRegions.put(path, new TextureRegion(img));
                    }
                    ((RegionAttachment) element).setRegion(warriorIconRegions.get(path));
                }

			}
		}
	}
	public static void loadAnimationRegions(UnitType unitType, AnimationSet unit, boolean isOracle, boolean isCommander, boolean isTeamInterface) 
        {
                
		// Unlike loadChestRegions, each image is found by attachment name under the unit directory
		// chosen by the three flags. The same skeleton can therefore be given H/ or L/ art just by
		// changing isTeamInterface.
		Iterator iterator = TextureResourceLoader.getSkinAttachments(unit).iterator();

		while (iterator.hasNext()) 
                {
                    Attachment element = (Attachment) iterator.next();
                    if (element instanceof RegionAttachment) 
                    {
                        String path = getUnitImagePath(unitType, isOracle, isCommander, isTeamInterface, element.getName());
                        // An atlas hit is set on the attachment without being cached. Otherwise
                        // the file is loaded once per full path into warriorRegions, and that one
                        // region object is shared by every attachment with the same path.
                        if(AtlasManager.getAtlas() != null && AtlasManager.getAtlas().findRegion(path) != null)
                        {
                            ((RegionAttachment) element).setRegion(AtlasManager.getAtlas().findRegion(path));
                        }
                        else
                        {
                            path = getUnitImagePath(unitType, isOracle, isCommander, isTeamInterface, element.getName());
                            if(!warriorRegions.containsKey(path))
                            {
                                assetManager().load(path, Texture.class);
                                assetManager().finishLoading();
                                Texture img = assetManager().get(path, Texture.class);
                                img.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                warriorRegions.put(path, new TextureRegion(img));
                            }

                            ((RegionAttachment) element).setRegion(warriorRegions.get(path));
                        }
                    } 
                }
	}

	/**
	 * Clears the asset manager and all region maps
	 */

	public static void clearAll(){
		// AssetManager.clear unloads every asset the manager has loaded, so all maps are emptied
		// in the same call; a region left behind would refer to a texture that has already been
		// released.
		if (assetManager != null){
			assetManager.clear();
		}

		// Each map is checked for null, so clearAll can run before initialize, as happens during
		// the first disposeAssets call.
		if(tankRegions  != null){
			tankRegions .clear();
		}

		if(archerRegions != null){
			archerRegions.clear();
		}
                
                if(fortressArrowRegions != null){
			fortressArrowRegions.clear();
		}
                
                if(fortressCatapultRegions != null){
			fortressCatapultRegions.clear();
		}
        
                if(catapultFiredRegions != null){
			catapultFiredRegions.clear();
		}
                
                if(griffinRegions != null){
			griffinRegions.clear();
		}
                
                if(foodCollectorRegions != null){
			foodCollectorRegions.clear();
		}
        
                if(goldCollectorRegions != null){
			goldCollectorRegions.clear();
		}        

                if(horsemanRegions != null){
			horsemanRegions.clear();
		}    
        
                if(soldierRegions != null){
			soldierRegions.clear();
		}  
                
                if(lasherRegions != null){
			lasherRegions.clear();
		}   
        
                if(mageRegions != null){
			mageRegions.clear();
		}   
                
                if(commanderRegions != null){
			commanderRegions.clear();
		}       
                
		if(warriorRegions != null){
			warriorRegions.clear();
		}

		if(miscRegions != null){
			miscRegions.clear();
		} 
        
		if(warriorIconRegions != null){
			warriorIconRegions.clear();
		}

		if(collectibleRegions != null){
			collectibleRegions.clear();
		}

		if(chestRegions != null){
			chestRegions.clear();
		}

		if(wallRegions != null){
			wallRegions.clear();
		}

		if(clanEmblemRegions != null){
			clanEmblemRegions.clear();
		}
		if(wheelRegions != null){
			wheelRegions.clear();
		}
		if(clanWarRegions != null){
			clanWarRegions.clear();
		}
	}
}
