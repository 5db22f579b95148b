/*
 * Static helpers for the game's economy and combat math: converting between gems and time, turning
 * gems into food, gold or lucky coins, pricing and formatting building upgrades, rolling chest
 * levels and contents, computing defense rewards and experience, and measuring distances. The
 * methods read shared static game data from Perets and constants from GameConstants, and several
 * return 0 while the tutorial is active. Randomness comes from Math.random through randomBetween
 * and randomInt, and from the shared static random field in rollChestLevel. Building cost flows
 * from buildingGemCost through gemsToGold and buildingTimeLeftGems into secondsToGems, which
 * relies on countBatches.
 */
package com.raldaren.orcania.fight.calc;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.CollectiblesBonusHelper;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.Inbox.MessageModel;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Profile.CollectibleIndexAmount;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class CalcHelper {
	
	public static Random random = new Random();
	private static String TAG = "CalcHelper";
	
	public static double toHours(double value, double multiplier) 
	{
		// Divides milliseconds by 3,600,000 times multiplier; with multiplier 1, 7,200,000 ms
		// becomes 2 hours.
		return value / (1000/*ms*/ * 60/*s*/ * 60/*m*/ *  multiplier/*h*/);
	}
	
	/**
	 * Ceiling of value over segment, never below 1: 25 over 10 gives 3, and 0 gives 1.
	 */
	private static double ceilRatio(double value, int segment){ return Math.max(1, Math.ceil(value / segment));	}

	public static double countBatches(double batchSize,
			ArrayList<Long> segmentedCaps, ArrayList<Long> deployDeck) {
		
		double retVal = 0;
		 
		
		 // Walks the tiers in order, spending batchSize against each tier cap and charging
		 // ceil(cap / divisor) per full tier, then the partial rest in the tier where it runs out.
		 // Example: batchSize 150, caps [60, 100] and divisors [10, 20] give 6 for the first tier
		 // plus ceil(90 / 20) = 5, so 11. deployDeck needs at least as many entries as
		 // segmentedCaps; input beyond every cap is charged only for full tiers, and zero or
		 // negative input gives 0.
		 for (int i=0; i< segmentedCaps.size(); i++){
			 if (batchSize > 0){
				 if (batchSize > segmentedCaps.get(i)){
					 batchSize -= segmentedCaps.get(i);
					 retVal += Math.ceil((double)segmentedCaps.get(i)/(double)deployDeck.get(i));
				 	}else{
				 		return retVal + Math.ceil((double)batchSize/(double)deployDeck.get(i));
				 	}
			 
			 }
			 
		 }
		
		
		return retVal;
	}
	
	public static double calcDefenseReward(MessageModel message) {
		int b1 = 0;
		
		
		// Each unit kind's destroyed count is divided by the level-1 warrior cap of its building
		// type with integer division, so remainders are dropped; 25 archers with a cap of 10 add
		// 2. Commanders count one each.
		b1 += message.localArcherDestroyed /
				Perets.StaticBuildingsData.get(BuildingType.archer).get(1).warriorCap;
		
		b1 += message.localSoldierDestroyed /
				Perets.StaticBuildingsData.get(BuildingType.soldier).get(1).warriorCap;
		
		b1 += message.localCommanderDestroyed
		/ 1;
		
		b1 += message.localMageDestroyed /
				Perets.StaticBuildingsData.get(BuildingType.mage).get(1).warriorCap;
		
		b1 += message.localTankDestroyed /
				Perets.StaticBuildingsData.get(BuildingType.tank).get(1).warriorCap;
		
		// Compound assignment narrows the scaled value back to int, truncating fractions, before
		// the configured minimum is applied as a floor.
		b1*=GameConstants.getConstsData().DEAD_BUILDINGS_DEFENED_REWARD_FACTOR;
		b1 = (int) Math.max(b1, GameConstants.getConstsData().DEAD_BUILDINGS_DEFENED_MIN_REWARD);
		return b1;
	}
	
	public static float randomBetween(float maxValue, float minValue) {
		float min = Math.min(maxValue, minValue);
		float max = Math.max(maxValue, minValue);
		// The result lies in [min, max); e.g. 0.8 and 1.2 give 0.8 up to 1.2.
		float spread = max - min;
		float fraction = (float) (Math.random() * spread);
		return min + fraction;
	}
	
	public static float weightedDistance(Vector2 lhs, Vector2 rhs) 
	{
		// Vertical difference counts 1.5 times, so (0,0) to (0,2) measures 3 while (0,0) to (2,0)
		// measures 2.
		return (float) Math.sqrt(Math.pow(lhs.x -  rhs.x,2) + Math.pow((lhs.y -  rhs.y)*1.5,2));
	}
	
	public static float distance(Actor lhs, Actor rhs) 
	{
		return CalcHelper.distance(lhs, rhs, 12);
	}
	
	public static float distance(Actor lhs, Actor rhs, int adjustment) 
	{
		// Only lhs uses the alignment-aware Actor.getX(int); rhs and both y values use plain
		// positions.
		return (float) Math.sqrt(Math.pow(lhs.getX(adjustment) -  rhs.getX(),2) + Math.pow(lhs.getY() -  rhs.getY(),2));
	}
	

	public static int randomInt(int maxValue, int minValue) {
		int min = Math.min(maxValue, minValue);
		int max = Math.max(maxValue, minValue);
		// Both ends are inclusive: the +1 lets the result reach max, so (1, 100) yields 1 through
		// 100, and argument order does not matter.
		int spread =  max - min + 1 ;
		int fraction = (int) (Math.random() * spread);
		return min + fraction ;
	}

	/**
	 * Picks a random index of the given list and logs the picked entry.
	 */
	public static int pickRandomIndex(ArrayList<CollectiblesDataModel> ids)
	{	
		
		// Caller must pass a non-empty list; buildChestPrize checks the size before calling.
		int index = randomInt(0,ids.size()-1);
		
		Logger.logMessage("WIIIIIIIIIIIII: ", index + " " + ids.get(index).name);
		
		return index;
	}

	public static ChestPrizeModel buildChestPrize(int chestLevel){
		
		// Keyed by prize slot index, so slots with no positive amount, or reached after the pool
		// is exhausted, are simply absent.
		HashMap<Integer,CollectibleIndexAmount> totalPrizes = new HashMap<Integer, CollectibleIndexAmount>();
		
		// Candidate pool for the player's level; each draw removes its pick, so one chest never
		// repeats a collectible.
		ArrayList<CollectiblesDataModel> totalRewards = Perets.StaticCollectiblesListData.result.getListOfType(Perets.LoggedInUser.spartania.level);
		
		for (int i = 0; i < Perets.StaticChestsListData.result.data.get(chestLevel).totalPrizes.size(); i++)
		{
			if (totalRewards.size() > 0 && Perets.StaticChestsListData.result.data.get(chestLevel).totalPrizes.get(i).intValue() > 0){
				int index2Raffle = pickRandomIndex(totalRewards);
				// get right id...
				int usedId = Perets.StaticCollectiblesListData.result.getBySerial(totalRewards.get(index2Raffle).serialNumber).serialNumber;
				
				totalRewards.remove(index2Raffle);
			
				// chest prizes
				totalPrizes.put(i, new CollectibleIndexAmount(usedId, Perets.StaticChestsListData.result.data.get(chestLevel).totalPrizes.get(i).intValue()));
			}
		}
		
		
		// gold
		long gold = chestGold(chestLevel);
		// food
		long food = chestFood(chestLevel);
		// bonus
		long bonus = chestBonusZero(chestLevel);
		
		return new ChestPrizeModel(gold, food, bonus, totalPrizes);
	}
	
	public static Double gemsToSeconds(double gems)
	{
		boolean inTutorial = GameHolder.instance.tutorial.isInTutorial();
		// Returns 0 during the tutorial; otherwise goes through ceilRatio, so any non-tutorial
		// result is at least 1.
		return inTutorial ? 0 : ceilRatio(gems, GameConstants.getConstsData().WARRIORS_GEM_TO_SECONDS);
	}
	
	public static Long calcExp(Integer level)
	{
		// floor(level * N + M) as a long, e.g. N 10, M 5 and level 3 give 35.
		return Double.valueOf(Math.floor((level * GameConstants.getConstsData().EXP_CALC_MULT_N) + GameConstants.getConstsData().EXP_CALC_ADD_M)).longValue();
	}
	
	public static String formatBuildingTimeLeft(BuildingID buildingTapped)
	{
		if(buildingTapped != null )
		{
			PeretsBuilding peretsBuilding = buildingTapped.getBuilding();
			
			if(peretsBuilding != null && !peretsBuilding.getBuildingType().equals(BuildingType.empty) && !peretsBuilding.isInMaxLevel() )
			{
				// An upgrade in progress prices its remaining seconds, (finish time minus now) /
				// 1000; otherwise the full next-level wait after collectible bonuses is priced.
				// Null, empty or max-level buildings give an empty string.
				return peretsBuilding.getCurrentProgress() != null ? 
						NumberFormatter.format(
								CalcHelper.secondsToGems(
										(peretsBuilding.getCurrentProgress().getFinishTime() + -Perets.now())/1000L)) : 
											NumberFormatter.format(
													CalcHelper.secondsToGems(CollectiblesBonusHelper.getBuildingSecondsToBuildWithBonus(peretsBuilding.getLevelData().nextLevelWaitingSeconds).longValue()));
			}
		}
		
		return  "";
		
	}
	
	public static String stackTraceToString(Throwable e) {
	    StringBuilder sb = new StringBuilder();
	    // Only frames are written, one per line; the exception's message and causes are not
	    // included.
	    for (StackTraceElement element : e.getStackTrace()) {
	        sb.append(element.toString());
	        sb.append("\n");
	    }
	    return sb.toString();
	}
	
	public static boolean isTutorialBotsOnly() {
		// True only while the bots-for-tutorial constant is on and fewer tutorial fights than the
		// configured count have happened.
		return GameConstants.getConstsData().SHOULD_GET_BOTS_FOR_TUTORIAL && Perets.gameData().tutorialEnemiesFought < GameConstants.getConstsData().ATTACKS_FOR_ONLY_BOTS;
	}
	
	public static boolean rollChance(float probability) {

		// Probability is truncated to whole percent, so 0.255 becomes 25 and hits on rolls 1 to
		// 25; 0 never hits, and 1 or more always hits.
		int chance = (int) (probability * 100.0f);

		int randomNum = randomInt(1, 100);

		if (randomNum <= chance) { return true; }

		return false;
	}
	/**
	 * Calculate euclidean distance between two points
	 * @return distance distance from v1 to v2
	 */
	public static float euclideanDistance(Vector2 v1,Vector2 v2){
		return (float) Math.sqrt(Math.pow(v1.x - v2.x, 2) + Math.pow(v1.y - v2.y, 2));
	}
	
	public static Double secondsToGems(double seconds)
	{
		boolean inTutorial = GameHolder.instance.tutorial.isInTutorial();
		// Tutorial gives 0; otherwise seconds are charged tier by tier through countBatches with
		// the configured ranges.
		return inTutorial ? 0 : countBatches(seconds, GameConstants.getConstsData().SECONDS_TO_GEMS_RANGES, GameConstants.getConstsData().GEMS_TO_SECONDS_RANGES);
	}
	
	public static Double buildingGemCost(BuildingID buildingTapped)
	{
		double cost;
		BuildingID ut = buildingTapped;

		// buildingTapped and its building must be non-null here; a max-level building costs 0.
		if(!ut.getBuilding().isInMaxLevel())
		{
			// Sum of the next-level price run through gemsToGold and the gems for the remaining
			// build time.
			cost = (gemsToGold(ut.getBuilding().getLevelData().nextLevelPrice.longValue())) + buildingTimeLeftGems(buildingTapped);
		}
		else
			cost = 0.0;

		return cost;
	}
	
	public static Integer halfRounded(int factor)
	{
        // Integer half with a floor of 1: 5 gives 2, and 1 or 0 gives 1.
        return Math.max(1, factor / 2);
	}
	
	public static Long arenaBattleCost()
	{
		// Free while the tutorial is bots-only; otherwise the configured percent of gold capacity,
		// rounded to the nearest whole amount.
		return isTutorialBotsOnly() ?
				0l :
				Math.round((double) (GameConstants.getConstsData().ARENA_BATTLE_COST_GOLD_PERCENT * Perets.gameData().getGoldCapacity()));
	}
	
	/**
	 * Returns the current trophy group the player is in...
	 */
	public static int currentTrophyGroup()
	{
		// Finds i with threshold i <= trophies < threshold i + 1; thresholds [0, 100, 300] put 150
		// trophies in group 1. Any count that matches no band, including counts at or above the
		// last threshold, gets the last index, here 2.
		for (int i = 0; i < Perets.StaticCollectiblesListData.result.trophyGroupLevel.size() -1; i++) {
			if(Perets.gameData().resources.trophies >= Perets.StaticCollectiblesListData.result.trophyGroupLevel.get(i) && 
					Perets.gameData().resources.trophies < Perets.StaticCollectiblesListData.result.trophyGroupLevel.get(i+1))
			{
				return i;
			}			
		}
		
		return Perets.StaticCollectiblesListData.result.trophyGroupLevel.size() - 1;
	}

	private static long chestGold(int chestLevel){
		long base = Perets.StaticChestsListData.result.data.get(chestLevel).goldPrizeBase.longValue();
		float random = randomBetween(GameConstants.getConstsData().CHEST_LOOT_LOW_PERCENT.floatValue(), GameConstants.getConstsData().CHEST_LOOT_HIGH_PERCENT.floatValue());
		// Base gold scaled by a random factor between the low and high loot percents, truncated to
		// long.
		return (long)(base * random);
	}

	public static Double gemsToChestSeconds(double gems){
		// Unlike gemsToSeconds, there is no tutorial check, so the result is at least 1.
		return ceilRatio(gems, GameConstants.getConstsData().CHEST_GEM_TO_SECONDS);
	}

	private static Double buildingTimeLeftGems(BuildingID buildingTapped)
	{
		if(buildingTapped != null )
		{
			PeretsBuilding peretsBuilding = buildingTapped.getBuilding();
			
			if(peretsBuilding != null && !peretsBuilding.getBuildingType().equals(BuildingType.empty) && !peretsBuilding.isInMaxLevel() )
			{
				// Same split as formatBuildingTimeLeft, but returns the raw gem count, and null
				// when there is nothing to price.
				return peretsBuilding.getCurrentProgress() != null ? 
						CalcHelper.secondsToGems((peretsBuilding.getCurrentProgress().getFinishTime() + -Perets.now())/1000) : 
								CalcHelper.secondsToGems(CollectiblesBonusHelper.getBuildingSecondsToBuildWithBonus(peretsBuilding.getLevelData().nextLevelWaitingSeconds).longValue());
			}
		}
		return null;

	}

	/**
	 * Randomly rolls a chest level out of a weighted chance table
	 */
	public static int rollChestLevel(){

		ArrayList<Float> chanceTable = new ArrayList<Float>(5);

		// The chest bonus moves chance from the first level to the second, leaving the total
		// unchanged.
		final float ratio = CollectiblesBonusHelper.getChestChanceBonus();
		final float lvl0 = GameConstants.getConstsData().CHEST_LEVEL1_CHANCE - ratio;
		final float lvl1 = GameConstants.getConstsData().CHEST_LEVEL2_CHANCE + ratio;
		final float lvl2 = GameConstants.getConstsData().CHEST_LEVEL3_CHANCE;
		final float lvl3 = GameConstants.getConstsData().CHEST_LEVEL4_CHANCE;

		chanceTable.add(lvl0);
		chanceTable.add(lvl1);
		chanceTable.add(lvl2);
		chanceTable.add(lvl3);
		// The fifth level takes whatever chance the four configured levels leave.
		chanceTable.add(1 - lvl0 - lvl1 - lvl2 - lvl3);

		float f = random.nextFloat();
		float q = 0;
		int i = 0;

		// Cumulative walk: with 0.5, 0.3, 0.1, 0.05 and the 0.05 remainder, a draw of 0.85 passes
		// 0.5 and 0.8, lands at 0.9 and returns 2. If float rounding leaves the sum below the
		// draw, the table size 5 is returned.
		for (Float p : chanceTable) {
			q += p;
			if (f <= q) return i;
			i++;
		}
		return chanceTable.size();
	}
	
	private static long chestFood(int chestLevel){
		long base = Perets.StaticChestsListData.result.data.get(chestLevel).foodPrizeBase.longValue();
		float random = randomBetween(GameConstants.getConstsData().CHEST_LOOT_LOW_PERCENT.floatValue(), GameConstants.getConstsData().CHEST_LOOT_HIGH_PERCENT.floatValue());
		return (long)(base * random);
	}

	public static long gemsToFood(double gems){
		// Gems divided by the rate and rounded up, e.g. 10 gems at rate 0.25 give 40; a negative
		// result is replaced by 1. Gold and lucky coins below use the same rule.
		long ans = (long) Math.ceil(gems * 1/GameConstants.getConstsData().GEM_TO_FOOD);
		return ans< 0 ? 1 : ans;
	}

	public static long gemsToGold(double gems){
		long ans = (long) Math.ceil(gems * 1/GameConstants.getConstsData().GEM_TO_GOLD);
		return ans< 0 ? 1 : ans;
	}

	public static long gemsToLuckyCoins(double gems){
		long ans = (long) Math.ceil(gems * 1/GameConstants.getConstsData().GEM_TO_LUCKY_COINS);
		return ans< 0 ? 1 : ans;
	}

	private static long chestBonusZero(int chestLevel){
		float base = 0.0f;
		float random = randomBetween(GameConstants.getConstsData().CHEST_LOOT_LOW_PERCENT.floatValue(), GameConstants.getConstsData().CHEST_LOOT_HIGH_PERCENT.floatValue());
		// Base is fixed at 0, so the bonus is 0 for any roll.
		return (long)(base * random);
	}
}
