package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.AvailableBuildingsLevelData;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.Resources;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * מחלקה לוגית עבור יצירת יחידות פייק
 */
public class CreateFakeOpponent {

	/**
	 * Not read or changed by any method in this class.
	 */
	private static int countFakes = 0;

	/**
	 * Names for fake opponents once the tutorial is over. getFakeName picks one uniformly, so the
	 * same name can repeat between calls.
	 */
	public static ArrayList<String> FAKE_NAMES = new ArrayList<String>(){
		{
			add("Mazyarikon");
			add("Taboul777");
			add("PikaPi314");
			add("MrPresident");
			add("Gongy22");
			add("Xinot2000");
			add("Tonny111");
		}
	};

	/**
	 * Smaller name pool used while the tutorial is active.
	 */
	public static ArrayList<String> FAKE_NAMES_IN_TUTORIAL = new ArrayList<String>(){
		{
			add("PikaPi314");
			add("MrPresident");
			add("Gongy22");
			add("Xinot2000");
			add("Tonny111");
		}
	};

	/**
	 * מחזיר מתנגיה פיקטיבית בטווח של השחקן
	 */
	public static OpponentIdentificationModel createFakeEnemyInMyRange() {

		// Create a new fake enemy
		OpponentIdentificationModel enemy = getMeAsOpponent();

		// Set a name for him
		if(GameHolder.instance.tutorial.isInTutorial())
			enemy.spartania.name = getFakeName(false);
		else
			enemy.spartania.name = getFakeName(true);

		// Edit his level
		enemy.spartania.level += CalcHelper.randomInt(-2, 2);

		// Reduce his stats
		enemy.spartania.resources.newTrophies = enemy.spartania.resources.newTrophies/4;
		// Gold and food use integer division, so small amounts round down, e.g. 20 gold / 7 = 2,
		// and anything under 7 gold becomes 0.
		enemy.spartania.resources.gold = enemy.spartania.resources.gold/7;
		enemy.spartania.resources.food = enemy.spartania.resources.food/3;

		return enemy;

	}

	/**
	 * Generate buildings for an enemy base.
	 */
	private static Vector<BuildingType> generateBuildings(int numOfBuildings, AvailableBuildingsLevelData avilableBuilding) {

		// Building vector to fill
		Vector<BuildingType> res = new Vector<BuildingType>();

		// Select a random amount of default buildings
		int amount = CalcHelper.randomInt(Math.max(numOfBuildings-2, 1), numOfBuildings);

		// Hold a buildingTypes attempt index at the start
		int indx;

		// Enter selected amount building in the fake base
		for (int i = 0; i < amount; i++) {

			// Random a building
			indx = CalcHelper.randomInt(0,BuildingType.values().length-1);

			// If allowed amount has gone down to 0 or type is commander or fortress
			while(avilableBuilding.getAllowedAmount(BuildingType.values()[indx])<=0 || BuildingType.values()[indx]==BuildingType.fortress || BuildingType.values()[indx]==BuildingType.commander){

				// Try the next building
				indx++;
				// Wrapping past the end of BuildingType.values() goes back to index 0. If no type
				// has an allowed amount above zero, apart from fortress and commander, this loop
				// never ends.
				indx = indx % BuildingType.values().length;
			}

			// The allowance is reduced right away, so a later pick in the same call cannot take a
			// type beyond its allowed amount.
			avilableBuilding.reduceOne(BuildingType.values()[indx]);

			// Add the found building type to the base
			res.add(BuildingType.values()[indx]);

		}

		// Holds between max(numOfBuildings-2, 1) and numOfBuildings types, e.g. 3 to 5 for
		// numOfBuildings 5. Fortress and commander are never included.
		return res;

	}

	/**
	 * Generate buildings for an enemy base, buildings is empty for empty tiles.
	 */
	private static ConcurrentHashMap<Integer, PeretsTile> generatePeretsTiles(int numOfBuildings, Vector<BuildingType> buildings, PeretsCamp def) {

		// Hash map of tiles to fill with buildings positions and data (level, type, ect.)
		ConcurrentHashMap<Integer, PeretsTile> result = new ConcurrentHashMap<Integer, PeretsTile>();

		// For every available building slot
		for (BuildingType type : buildings) {

			// Select a random free tile in the base
			int rnd = CalcHelper.randomInt(0,GameConstants.getConstsData().DEFENCE_TILES-1);

			// Probing moves linearly and wraps around, so each building gets its own tile. If
			// there are more buildings than DEFENCE_TILES, no free tile is left and the loop spins
			// forever.
			while(result.containsKey(rnd)){

				// Try the next one
				rnd++;
				rnd = rnd % GameConstants.getConstsData().DEFENCE_TILES;
			}

			// Create a new PeretsTile with random level for the type
			PeretsTile bd = new PeretsTile(rnd, PeretsCampType.Defence, null, CalcHelper.randomInt(Math.max(1, CalcHelper.halfRounded(numOfBuildings).intValue()-2), CalcHelper.halfRounded(numOfBuildings).intValue()), type, null, null, null, 0,0,0L,0L,0L );
			// Only warrior training buildings get a random garrison, from 1 up to their capacity.
			if(bd.isWarriorTrainingBuilding()){
				bd.getAsWarriorTrainingBuilding().setAmountAvailable(CalcHelper.randomInt(1, bd.getAsWarriorTrainingBuilding().getWarriorsCapacity()));
			}

			// And add it to result
			result.put(rnd, bd);

		}

		// Add empty tile to the hash map of tiles
		for (int j = 0; j < GameConstants.getConstsData().DEFENCE_TILES; j++) {

			// Add it if it's not there
			if(!result.containsKey(j))
				result.put(j, new PeretsTile(j, PeretsCampType.Defence, def));

		}

		// Every index from 0 to DEFENCE_TILES-1 is present: building tiles first, then empty tiles
		// bound to def in the gaps.
		return result;

	}

	/**
	 * Gte a random name of a fake enemy
	 */
	public static String getFakeName(boolean beyondTutorial) {

		// Assigned on both branches, so the method never returns null, provided the chosen list is
		// not empty.
		String name = null;

		// Get a random name
		if(beyondTutorial){
			// An empty list gives randomInt(0, -1) here.
			int pick = CalcHelper.randomInt(0, FAKE_NAMES.size()-1);
			name = FAKE_NAMES.get(pick);
		}
		else{
			int pick = CalcHelper.randomInt(0, FAKE_NAMES_IN_TUTORIAL.size()-1);
			name = FAKE_NAMES_IN_TUTORIAL.get(pick);
		}

		return name;

	}

	/**
	 * Create a model from the user
	 */
	public static OpponentIdentificationModel getMe() {

		// Create new model
		OpponentIdentificationModel enemy = new OpponentIdentificationModel();

		enemy.shieldStatus    = false;
		enemy.onlineStatus    = false;
		enemy._id             = "FAKE";
		// The defense and attack camps below are assigned by reference, not copied, so changing
		// them through this model also changes the logged-in user's base.
		enemy.spartania       = Perets.gameData();
		enemy.spartania.name  = Perets.LoggedInUser.spartania.name;
		enemy.spartania.level = Perets.LoggedInUser.spartania.level;

		// Copy User resources
		enemy.spartania.resources = new Resources(Perets.LoggedInUser.spartania.resources);

		// Copy user towers and base
		enemy.spartania.defenseCamp = Perets.LoggedInUser.spartania.defenseCamp;
		enemy.spartania.attackCamp  = Perets.LoggedInUser.spartania.attackCamp;

		return enemy;

	}

	/**
	 * Create a empty model from the user
	 */
	public static OpponentIdentificationModel getMeAsOpponent() {

		// Create new model
		OpponentIdentificationModel enemy = new OpponentIdentificationModel();

		enemy.shieldStatus  = false;
		enemy.onlineStatus  = false;
		enemy._id           = "FAKE";
		// A fresh Evostar, unlike getMe, so changes to this model do not reach the shared game
		// data.
		enemy.spartania     = new Evostar();
		enemy.spartania.name  = Perets.LoggedInUser.spartania.name;
		enemy.spartania.level = Perets.LoggedInUser.spartania.level;

		// Copy user resources without new trophies
		enemy.spartania.resources = new Resources(Perets.LoggedInUser.spartania.resources);
		// Trophies are zeroed here. createFakeEnemyInMyRange divides this field by 4 afterwards,
		// so it stays 0.
		enemy.spartania.resources.newTrophies = 0l;

		// Copy user towers and base
		enemy.spartania.defenseCamp = Perets.LoggedInUser.spartania.defenseCamp.copy();
		// The camps are copies, so bake() and any later edits affect only the fake opponent, never
		// the logged-in user's base.
		enemy.spartania.defenseCamp.bake();
		enemy.spartania.attackCamp = Perets.LoggedInUser.spartania.attackCamp.copy();
		enemy.spartania.attackCamp.bake();

		return enemy;

	}

}
