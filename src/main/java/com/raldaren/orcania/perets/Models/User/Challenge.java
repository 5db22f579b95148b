/*
 * Models an opponent's base for a challenge fight: its defense camp, stored resources, level and
 * commander details, plus values derived from the camp and from game-wide data. Upgrade counts
 * come from summing presentation levels over the defense camp and are compared against thresholds
 * from Perets.staticUserLevelConstraintsData at the logged-in player's level in Perets.gameData().
 * fillResources and setFakeLootPercent overwrite the resources from the main building's food and
 * gold caps, and the loot getters read them back. copy() builds an independent instance through a
 * Gson round trip, while getEvoFromChallenge hands this object's resources, camp and collection
 * state to an Evostar by reference.
 */
package com.raldaren.orcania.perets.Models.User;

import com.google.gson.Gson;
import com.raldaren.orcania.Enums.Seasons;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.LastCollected;
import com.raldaren.orcania.perets.Models.User.Buildings.AttackCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsResult;

public class Challenge extends PeretsResult implements Cloneable {
	public Seasons currSeason;
	public Resources resources;
	public LastCollected lastCollected;
	public PeretsCamp defenseCamp;
	public Integer level;
	public Long rank;
	public String name;
	public Integer commanderLevel;
	public Boolean isMale;
	public Double clientVersion;
	public Integer challengeLevel;

	/**
	 * Holds the simple name of the runtime class, so a subclass logs under its own name; being
	 * transient, it is skipped by serializers that honour that modifier.
	 */
	private transient String TAG = this.getClass().getSimpleName();

	/**
	 * Every instance starts with non-null resources, collection state and camp, so the getters can
	 * dereference them at once; the default camp is an AttackCamp.
	 */
	public Challenge() {
		resources = new Resources();
		lastCollected = new LastCollected();
		defenseCamp = new AttackCamp();
	}

	private int getTotalUpgrades() {
		int sum = 0;
		for (PeretsTile building : defenseCamp.getBuildingsAsArray()) {
			sum = building.isNotEmpty() ? building.presentationLevel + sum : sum;
		}

		// Adds the main building's level, then subtracts 2; e.g. tile levels 3 and 2, one empty
		// tile and main level 4 give 3+2+4-2 = 7.
		return sum + defenseCamp.mainBuilding.presentationLevel - 2;
	}

	public void fillResources() {
		// Sets both resources to the full caps of the main building's current level.
		resources.food = getFoodCapacity();
		resources.gold = getGoldCapacity();
	}

	public void fillMiners() {
		defenseCamp.fillMiners();
	}

	public Challenge copy() {
		Gson gson = GsonHelper.gson();
		String json = gson.toJson(this);
		Challenge challenge = gson.fromJson(json, Challenge.class);
		// The deserialized copy shares no references with this object, and it is baked before
		// being returned.
		challenge.bake();

		return challenge;
	}

	public boolean isConverted() {
		// Reads only the logged-in user's purchase history, never this challenge; a missing
		// "anything" entry yields false.
		if (Perets.LoggedInUser.spartania.profile.history.purchaseHistory.containsKey("anything")) {
			return Perets.LoggedInUser.spartania.profile.history.purchaseHistory.get("anything") > 0;
		}

		return false;
	}

	public PeretsCamp getCampByCampType(PeretsCamp.PeretsCampType campType) {
		PeretsCamp camp = null;

		if (campType.equals(PeretsCamp.PeretsCampType.Defence)) {
			camp = defenseCamp;
		}
		return camp;
	}

	public float getLevelProgressPercent() {

		final int totalUpgrades = getTotalUpgrades();

		int prevUpgrades;

		if (Perets.gameData().level == 1) {
			prevUpgrades = 0;
		} else {
			prevUpgrades = Perets.staticUserLevelConstraintsData.getUpgradesForUserLevel(Perets.gameData().level - 1);
		}

		// E.g. level 3 with thresholds 10 (level 2) and 20 (level 3) and 15 total upgrades gives
		// (15-10)/(20-10)*100 = 50; at level 1 the lower threshold is 0.
		return ((float) (totalUpgrades - prevUpgrades))
				/ (float) (Perets.staticUserLevelConstraintsData.getUpgradesForUserLevel(Perets.gameData().level) - prevUpgrades) * 100;
	}

	/**
	 * Returns the number of upgrades a player still has to do before he reaches his next level in game
	 */
	public int getNumOfUpgradesForNextLevel() {
		final int totalUpgrades = getTotalUpgrades();

		return Perets.staticUserLevelConstraintsData.getUpgradesForUserLevel(Perets.gameData().level) - totalUpgrades;
	}

	public int getCalculatedLevel() {
		final int totalUpgrades = getTotalUpgrades();
		return Perets.staticUserLevelConstraintsData.calcUserLevel(totalUpgrades);
	}

	// The parameter is ignored; the season of the defense camp is always returned
	public Seasons getSeason(boolean selfUser) {
		return getSeasonForDefense();
	}

	public Seasons getSeasonForDefense() {
		return getSeason(defenseCamp);
	}

	public Seasons getSeason(PeretsCamp camp) {

		int seasonOrdinal;
		if (camp != null && camp.getType() != null) {

			final int numOfSeasons = Seasons.values().length;

			// Defence camps yield SPRING and other types SUMMER; a null camp or type falls back to
			// the first constant.
			int totalUpgrades = 0 + (camp.getType().equals(PeretsCamp.PeretsCampType.Defence) ? Seasons.SPRING.ordinal() : Seasons.SUMMER.ordinal());

			seasonOrdinal = totalUpgrades % numOfSeasons;
		} else {
			seasonOrdinal = 0;
		}

		return Seasons.values()[seasonOrdinal];

	}

	/**
	 * The new Evostar shares this object's resources, camp and lastCollected instead of copying
	 * them; only its attack camp is fresh, carrying isMale and the commander level.
	 */
	public Evostar getEvoFromChallenge() {
		Evostar evo = new Evostar();
		evo.level = level;
		evo.rank = rank;
		evo.name = name;
		evo.resources = resources;
		evo.defenseCamp = defenseCamp;
		evo.lastCollected = lastCollected;
		evo.challengeLevel = challengeLevel;
		evo.clientVersion = clientVersion;
		evo.currSeason = currSeason;
		evo.attackCamp = new AttackCamp();
		evo.attackCamp.mainBuilding.isMale = isMale;
		evo.attackCamp.mainBuilding.presentationLevel = commanderLevel;
		return evo;
	}

	/**
	 * Purpose: get Food capacity of main building of current defenseCamp.
	 */
	public long getFoodCapacity() {
		return this.defenseCamp.mainBuilding.getAsPeretsBuilding().getLevelData().fortressData.foodCap;
	}

	public long getFortressLootFood(boolean isNext) {
		// With isNext the stored food is scaled by the steal factor and truncated to long;
		// otherwise all stored food is returned.
		if (isNext) return (long) (resources.food * GameConstants.getConstsData().STEAL_RESOURCE_FROM_USER_FOOD_FACTOR);
		else return resources.food;
	}

	/**
	 * Purpose: get Gold capacity of main building of current defenseCamp.
	 */
	public long getGoldCapacity() {
		return this.defenseCamp.mainBuilding.getAsPeretsBuilding().getLevelData().fortressData.goldCap;
	}

	public long getAvailableLootGold(boolean isNext) {
		// Both getAvailableLoot methods just forward to the fortress loot getters with the same
		// flag.
		return getFortressLootGold (isNext);
	}

	public long getAvailableLootFood(boolean isNext) {
		return getFortressLootFood(isNext);
	}

	public long getFortressLootGold(boolean isNext) {
		if (isNext) return (long) (resources.gold * GameConstants.getConstsData().STEAL_RESOURCE_FROM_USER_GOLD_FACTOR);
		else return resources.gold;
	}

	public PeretsBuilding getBuilding(BuildingID buildingId){
		PeretsBuilding foundBuilding = null;

		switch (buildingId.type){

			case Defence:
				// Tile index -1 selects the main building; any other index must be a key in the
				// buildings map, and Attack ids return null.
				if(buildingId.tileIndex.equals(Integer.valueOf(-1))){
					foundBuilding = this.defenseCamp.mainBuilding.getAsPeretsBuilding();
				}else {
					foundBuilding = this.defenseCamp.buildings.get(buildingId.tileIndex).getAsPeretsBuilding();
				}
				break;

			case Attack:
				break;

		}

		return foundBuilding;
	}

	public void setFakeCollectedPercentInMiners() {
		defenseCamp.setFakeCollectedPercentInMiners(GameConstants.getConstsData().BOTS_COLLECTOR_PERCENT);
	}

	public void setFakeLootPercent() {
		// Falls back to this challenge's own level when there is no game data or no level in it.
		int localUserLevel = (Perets.gameData() != null && Perets.gameData().level != null ? Perets.gameData().level : level);
		// The level gap is clamped to [-BELOW, ABOVE] and shifted by BELOW; e.g. BELOW=ABOVE=3,
		// MIN=0.1, MAX=0.7 and an opponent two levels above give 5, slope 0.1 and loot 0.6.
		int levelDiff = Math.min(GameConstants.getConstsData().OPPONENT_MAX_LEVEL_ABOVE,
				Math.max(-GameConstants.getConstsData().OPPONENT_MAX_LEVEL_BELOW, level - localUserLevel)) + GameConstants.getConstsData().OPPONENT_MAX_LEVEL_BELOW;
		float lootSlope = (GameConstants.getConstsData().OPPONENT_MAX_LOOT_PERCENT - GameConstants.getConstsData().OPPONENT_MIN_LOOT_PERCENT)
				/ (GameConstants.getConstsData().OPPONENT_MAX_LEVEL_BELOW + GameConstants.getConstsData().OPPONENT_MAX_LEVEL_ABOVE);
		float lootPercent = Math.min(GameConstants.getConstsData().OPPONENT_MAX_LOOT_PERCENT, lootSlope * levelDiff
				+ GameConstants.getConstsData().OPPONENT_MIN_LOOT_PERCENT);

		defenseCamp.setFakeCollectedPercentInMiners(lootPercent);

		// Both resources are overwritten as the loot percent of each capacity.
		resources.gold = (long) (getGoldCapacity() * lootPercent);
		resources.food = (long) (getFoodCapacity() * lootPercent);

		Logger.logMessage(TAG,
				"levelDiff:" + (levelDiff - GameConstants.getConstsData().OPPONENT_MAX_LEVEL_BELOW) + "   LootPercent: " + lootPercent + "   resources.gold: "
						+ resources.gold + "  resources.food: " + resources.food + "   getGoldCapacity(): " + getGoldCapacity() + "   getFoodCapacity(): "
						+ getFoodCapacity());
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to the superclass clone, unlike copy(), which goes through JSON.
		return super.clone();
	}

	public void bake() {
		// A null camp is skipped.
		if (defenseCamp != null) {
			defenseCamp.bake();
		}
	}
}
