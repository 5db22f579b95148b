package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.DailyChestPrizeModel;

import java.util.ArrayList;

/**
 * Instance fields with default values rather than static constants; only GOOGLE_PLAY_URL,
 * ITUNES_URL and DAILY_QUEST_MAX_WINS are shared and fixed.
 */
public class ConstsData extends VersionedData {


	/** data members */
	private static String TAG = ConstsData.class.getSimpleName();

	/**
	 * Application store URLS
	 */
	public final static String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.example.app";
	public final static String ITUNES_URL = "https://itunes.apple.com/us/app/example-app/id0000000000?ls=1&mt=8";

	public static final Integer DAILY_QUEST_MAX_WINS = 4;

	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000 ms, which is one day.
	 */
	public Long CAN_USE_FRIEND_COMMANDER_TIME = 1000L * 60 * 60 * 24;
	
	/* Does the current event take place? */
	public Boolean IS_VALENTINE = false;

	/* Battle const data */
	public Boolean IS_GLOBAL_CHAT_AVAILABLE = false;
	public boolean IS_SOCKET_IO_ENABLED_V1 = true;
	public boolean IS_SOCKET_IO_ENABLED = true;
	/**
	 * This equals 0.002 seconds.
	 */
	public float AI_TIME_FOR_DECISION = 1f/500f;	// in seconds
	public double ENEMIES_VERSION = 0.6;
	public int REAL_ENEMIES_AMOUNT = 3;
	public int BOT_ENEMIES_AMOUNT = 3;
	public float SECONDS_BEFORE_BARBARIANS_ATTACK_STARTS = 6f;
	public float BOTS_COLLECTOR_PERCENT = 0.40f;
	
	/**
	 * The comment's example includes the boundary: with a value of 5, an opponent exactly 5 levels
	 * below is already excluded.
	 */
	public int OPPONENT_MAX_LEVEL_BELOW = 5;	// represents the maximum level below for opponents (if set to 5 an opponent with level higher than or equal to 5 lower than the user current level will not be shown)
	public int OPPONENT_MAX_LEVEL_ABOVE = 9;	// represents the maximum level above for opponents (if set to 9 an opponent with level lower or equal to 9 higher than the user current level will not be shown)
	public float OPPONENT_MIN_LOOT_PERCENT = 0.06f;
	public float OPPONENT_MAX_LOOT_PERCENT = 0.25f;

	public long REVENGE_TROPHY_PRIZE = 7;
	
	public long TUTORIAL_BARBARIANS_TROPHIES = 13;				//tutorial barbarians attacking the player

	public long WAR_CLAN_TROPHIES = 0;
	
	public long WAR_ATTACK_SHIELD_TIME = 3;
	
	/* User Economics */
	public float ARENA_BATTLE_COST_GOLD_PERCENT = 0.01f;

	// Ad properties
	public int MIN_GEMS_FOR_ADS = 10;	// min amount of gems the user must have before showing ad

	/* Multiplayer mode */
	public boolean SHOULD_GET_BOTS_FOR_TUTORIAL = false;
	public int ATTACKS_FOR_ONLY_BOTS = 10;

	public int PIXMAP_MAX_SIZE_WIDTH = 2048;
	public int PIXMAP_MAX_SIZE_HEIGHT = 2048;

	/**
	 * With these bounds the X offset spans 90 units, from -30 to 60.
	 */
	public int MIN_X_SCATTERING = -30;
	public int MAX_X_SCATTERING = 60;

	public int MIN_Y_SCATTERING = -30;
	public int MAX_Y_SCATTERING = 60;

	/* Game pause const data */
	public float TIME_TO_RESTART_GAME_AFTER_PAUSE_MINUTES = 8f;

	/* Enemy const data */
	public double GEMS_COLLECT_RATIO = 0.5;	// defines the probability to collect a gem from an attacking barbarian enemy (will roughly equal the ratio of collected gems / total gems)
	public float TIME_BETWEEN_CLAN_UPDATE_MINUTES = 1.f;
	public float MINUTES_BEFORE_BARBARIANS_CAN_ATTACK = 2f;
	public float MINUTES_BETWEEN_BARBARIAN_ATTACKS = 30f;
	public float CHANCE_THE_BARBARIANS_WONT_ATTACK_THIS_MINUTE = 0.5f;
	public int DEAD_BUILDINGS_DEFENED_REWARD_FACTOR = 1;
	public int DEAD_BUILDINGS_DEFENED_MIN_REWARD = 2;

	/* Buildings const data */
	public double CONVERT_TIME_SECONDS = 5d;
	public int EXP_PER_UPGRADE = 10;
	public Long INITIAL_EXP = 20l; 


	/* Share const data */
	public int ASK_FOR_RANKUS_LEVEL_DELTA = 3;
	public int ASK_FOR_LIKEUS_LEVEL_DELTA = 4;

	/* Trophies const data */
	public int MAX_TROPHIES_AMOUNT = 3000;
	public int NEW_TROPHIES_OPPONENTS_DIFF = 200;
	public int MAX_TROPHIES = 39;	// maximum possible trophies rank
	public int MIN_TROPHIES = 3;	// minimum possible trophies rank

	

	/* Defence const data */
	public int DEFENCE_TILES = 32;

	
	/* Attack const data */
	public int ATTACK_TILES = 32;


	/* Iap const data */
	public int GEM_TO_FOOD = 100;
	public int GEM_TO_GOLD = 80;
	public int GEM_TO_LUCKY_COINS = 200;

	/* Character level const data */
	public Integer MIN_CHARACTER_LEVEL = 1;

	/* Battle time remaining */
	public Float BATTLE_TIME_START_MILLIS = 45f * 1000f;
	/**
	 * 70 * 1000 = 70,000 ms. This is a primitive float, unlike the boxed Float above it.
	 */
	public float BATTLE_TIME_START_MILLIS_TUTORIAL = 70f * 1000f;
	public Float GET_EXTRA_SEC_FOR_BUILDING_DESTROY = 2f;
	public Float GET_EXTRA_SEC_FOR_MATCH_MAKE = 0.25f;
	public Float TAKE_TIME_FOR_RESET_MATCH_THREE_BOARD = 5f;

	/* Trophies to ambrosia const data */
	public Float OLD_TROPHIES_TO_AMBROSIA = 15f;
	public Float OLD_TROPHIES_TO_LEGENDARY = 75f;


	/* User max level const data */
	public int MAX_USER_LEVEL = 78;
	public int BUILDING_MAX_LEVEL = 20;
	public Integer MAX_CHARACTER_LEVEL = 30;

	/* User shield timeout const data */
	public long USER_SHIELD_TIMEOUT_SECONDS = 60L * 1L;
	public long SHIELD_TIME_REDUCTION_FOR_ATTACK = 3L;		// represents the hours to reduce from the current shield time each time we attack someone

	public long SHIELD_DURATION_HOURS = 9L;

	/* Monetization */
	public int SHOW_ADS_EACH_X_LEVELS = 3;
	public int SHOW_ADS_MINIMUM_USER_LEVEL = 3;	// the user level for ads to start (if set to 10 ads will not show before user level 10)

	public float MINIMUM_AVAILABLE_LOOT_CAP_FACTOR = 0.16f;
	public float NEXT_ENEMY_PRICE_BY_GOLD_CAP_FACTOR = 0.018f;

	/* Cost for cancel upgrade compensation */
	public double BUILDING_UPGRADE_CANCEL_COMPENSATION_FACTOR = 0.5;
	public double WARRIOR_TRAIN_CANCEL_COMPENSATION_FACTOR = 0.5;

	/* Duration for new bot / enemy */
	public int TIME_FOR_NEW_BOT_MINUTES = 60;
	public int TIME_FOR_NEW_ENEMY_MINUTES = 60;
	public int TIME_FOR_NEW_REAL_ENEMY_MINUTES = 12 * 60;

	public float CHANCE_FOR_LITTLE_SOLDIER_JACKPOT = 1f / 100f;	// defines user chances to get a chest from a dead little soldier

	public int TROPIES_ON_LOSE = -1;			// defines how much trophies to reduce from user on loss
	public int BASE_TROPIES_ON_WIN = 1;			// defines the base addition/reduction to trophies on win
	/**
	 * Example: trophies 1200 and 800 give (1200 - 800) / 2000 = 0.2, and 0.2 * 3 = 0.6 added to
	 * the base value.
	 */
	public float TROPIES_PROPORTION_FACTOR = 3;		// defines the proportion factor to add/reduce from the trophies on win (will be multiplied by the fraction between the difference of the 2 users trophies by their sum)
	public float TROPIES_EXPERIENCE_FACTOR = 0.34f;	// how much experience to gain at every trophy
	
	/* KI Ball - Elixir of Life */
	public short KI_BALL_HIT_DISTANCE = 110;
	public short KI_BALL_MAX_HITS = 5;
	public float KI_BALL_EXTRA_BUILDING_DMG_FACTOR = 3.f;

	public float ARROW_EXTRA_BUILDING_DMG_FACTOR = 1.f;

	/* Barbarian Units - Elixir of Barbarian Units */
	public float ROCK_EXTRA_BUILDING_DMG_FACTOR = 1.f;
	public float CHANCE_TO_GET_GEM_FROM_BARBARIAN_UNIT = 1.f;

	/* Social network const data */
	public String TWITTER_LINK = "https://twitter.com/examplestudio";
	public String FACEBOOK_LINK = "https://www.facebook.com/examplestudio/";

	/* Def soldiers const data */
	public float MILLIS_TO_RELEASE_SOLDIERS = 250f;

	/* Defensive Arrow Units - Elixir of Wrath */
	public float DEF_SOLDIER_ARROW_DMG_PERCENT = 0.5f;

	/* Elephant to horsemen ratio */
	public float HORSEMAN_RANGED_DMG_PERCENT = 0.65f;

	/* Elephant delay factor */
	public float ELEPHANT_DELAY_FACTOR = 1.5f;

	public float WEIRD_RATIO = 1.51f;

	/* Scroll const data */
	public float DISTANCE_FOR_SCROLL_ON_DRAG = 100f;

	/* Priest - Elixir of Freeze */
	// + related slow time factor
	public float FREEZE_TIME_SLOW_FACTOR = 5f;	// defines the freeze time reduction used to calculate the slow time, the bigger the factor the slower the ability will be removed (use 1 for immediate slow removal)

	/* Gem Prices const data */
	public Long BUILDER_PRICE = 1300L;

	public Long WHEEL_ROLL_LUCKY_COINS_PRICE = 1l;

	// Builders in clan towers paid feature toggle
	public boolean MERGE_BUILDERS = false;

	// Show/hide commander messages when casting warrior spells in tutorial levels
	public boolean SHOW_COMMANDER_MESSAGES = false;
	public boolean SHOW_COMMANDER_MESSAGES_V1 = false;

	// specialOffer / specialOfferPopup consts
	public long TIME_BETWEEN_SPECIAL_OFFER_HOURS = 48;
	public int TIME_SPECIAL_OFFER_MINUTES = 15;		// represents how much time after opening the main screen will the popup show, try to do something not user intensive here

	// Builder / other consts
	public int CONVERTING_TIME = 5;		// defines the mines converting time

	// chat const
	public float CHAT_UPDATE_TIME = 0.5f;	// defines the regular update time for the chat (if does not work through sockets)

	public float SPECIAL_DAMAGE_PERCENTAGE_ON_FORTRESS = 0.3f;

	// Battle rewards const data
	public float REPLAY_PENALTY_FACTOR = 0.45f;	// represents how big should the penalty be for multiple replaying losses (the smaller the numer the higher the penalty, beware to not make it too small because it could lead to an overflow)
	public float LOSE_PENALTY_FACTOR = 0.5f;	// represents how big should the penalty be for a loss (the smaller the numer the higher the penalty, beware to not make it too small because it could lead to an overflow)
	/**
	 * Example: min 100 and max 400 give 0.5 * (100 / 400) = 0.125 of the gold.
	 */
	public float STEAL_RESOURCE_FROM_USER_GOLD_FACTOR = 0.5f;	// represents how much gold will the user get in reward , for every gold the user had in the first place, according to ( percentage = STEAL_RESOURCE_FROM_USER_GOLD_FACTOR * ( minResource / maxResource) )
	public float STEAL_RESOURCE_FROM_USER_FOOD_FACTOR = 0.5f;	// represents how much food will the user get in reward , for every food the user had in the first place, according to ( percentage = STEAL_RESOURCE_FROM_USER_FOOD_FACTOR * ( minResource / maxResource) )

	public int LEVELS_PER_PLANET = 30;
	public int PLANETS_PER_DIMENSION = 6;
	public float GRAVITY_POW = 6f;

	public int FOOD_OR_GOLD_MINER_TO_MAX_BY_HOURS = 12;

	// Gems to seconds
	public int CHEST_GEM_TO_SECONDS = 800;
	public int BUILDING_GEM_TO_SECONDS = 150;
	public int WARRIORS_GEM_TO_SECONDS = 60;

	/* The amount of time it take to fill up a power juice miner, in real time minutes */
	public int POWER_JUICE_MINER_MAX_CAPACITY = 60;

	public int GEMS_MINER_TO_MAX_BY_HOURS = 12;
	
	public Integer TWITTER_FOLLOW_REWARD = 20;
	/**
	 * This copies the value TWITTER_FOLLOW_REWARD holds at construction. Assigning
	 * TWITTER_FOLLOW_REWARD later does not change this field or ADS_REWARD.
	 */
	public Integer FACEBOOK_LIKE_REWARD = TWITTER_FOLLOW_REWARD;
	public Integer ADS_REWARD = FACEBOOK_LIKE_REWARD;
	public Integer FACEBOOK_INVITES_REWARD = 45;
	/**
	 * 2 * 24 * 60 * 60 = 172,800 as an int, then * 1000L = 172,800,000 ms as a long, which is two
	 * days.
	 */
	public Long FACEBOOK_INVITES_PRIZE_FREQUENCY = 2 * 24 * 60 * 60 * 1000L;	// Facebook invites prize frequency in milliseconds

	// SpecialOfferPopup consts
	public int SPECIAL_OFFER_DONT_SHOW_HOURS = 24*1;

	// Clan consts
	public Long CREATE_CLAN_PRICE       = 100L;
	public Long MIN_LEVEL_TO_CREATE_CLAN = 10L;
	/**
	 * 24 * 60 * 60 * 1000L = 86,400,000 ms, which is one day.
	 */
	public Long DAILY_QUEST_PRIZE_FREQUENCY   = 24*60*60 * 1000L;	//Daily quest prize frequency in milliseconds
	public Long MIN_LEVEL_TO_JOIN_CLAN   = 5L;
	public Long MIN_MEMBERS_TO_START_CLAN_WAR   = 10L;
	public Boolean ENABLE_WAR_PARTICIPATION_TOGGLE = false;
	/**
	 * Localized text is read once, when the instance is built. A later language switch does not
	 * update it.
	 */
	public String GUIDE_NAME = LocalizationManager.getCurrentData().JADE;

	// Colliders consts
	public float MIN_MOVEMENT_SPEED = 2f;
	public float MAX_MOVEMENT_SPEED = 10f;

	// Colliders consts
	public float MIN_RANGE_MOVEMENT_SPEED = 50f;
	public float MAX_RANGE_MOVEMENT_SPEED = 400f;

	public float POWER_UP_DURATION = 3f;
	public float POWER_UP_DELAY_DURATION = 6f;

	// Dynamic link consts
	public int GEMS_FOR_FRIEND = 65;
	public int GEMS_FOR_LOGIN = 20;
	public int FRIEND_FOR_SUIT1 = 2;
	public int FRIEND_FOR_SUIT2 = 5;
	public int FRIEND_FOR_SUIT3 = 10;

	// IAP CONSTS

	// products prefix
	public String STORE_ITEMS_PREFIX_APPLE = "";
	public String STORE_ITEMS_PREFIX_GOOGLE = "";

	// prices
	public Double PRICES_SMALL = 7d;
	public Double PRICES_MEDIUM = 19d;
	public Double PRICES_BIG = 50d;

	// PollingHelper const
	public float SECONDS_TO_SYNC_DATA = 4f;
	public float SECONDS_BETWEEN_POLLS = 0.5f;
	public int RETRY_POLICY = 1;

	/**
	 * Double-brace initialization makes an anonymous ArrayList subclass. That subclass keeps a
	 * reference to the enclosing ConstsData, and the same holds for every list built this way
	 * below.
	 */
	public ArrayList<String> TRIGGERS_WHITE_LIST = new ArrayList<String>() {{
		add("mainScreenOpened");
	}};

	// Experience multiplier
	public float EXP_CALC_MULT_N = 5f;
	public float EXP_CALC_ADD_M = 5f;
	/**
	 * 1 / 7 is roughly 0.142857 as a float.
	 */
	public float CALC_EXP_TO_LEVEL_MULT_N = 1f / 7f;
	public float CALC_EXP_TO_LEVEL_ADD_M = 1f;

	// maintenance mode
	public Boolean SHOULD_SHOW_REPLAY_BUTTON = true;
	/**
	 * Fixed in whatever language is current at construction, like GUIDE_NAME.
	 */
	public String MAINTENANCE_ERROR_MASSAGE = LocalizationManager.getCurrentData().MAINTENANCE;
	public String MAINTENANCE_BUTTON = LocalizationManager.getCurrentData().CLOSE;
	public Boolean SHOULD_SHOW_MAINTENANCE_ERROR = false;

	// swich language button
	public Boolean SHOW_LANG_BUTTON = false;
	public Boolean SHOW_LANG_BUTTON_2 = false;

	/* Toggle clan war button */
	public Boolean TOGGLE_CLAN_WAR = true;

	// minimum screen height for showing ads and other screen height sensitive stuff
	public Integer MIN_SCREEN_HEIGHT = 720;

	public Boolean SHOW_INSTANT_MESSAGE_ALWAYS = false;
	public Boolean SHOW_INSTANT_MESSAGE_IF_ENOUGH_GEMS = true;

	// master mode consts (should be in a separate const class)
	public Integer GRID_COLS_COUNT = 4;
	public Integer NUM_OF_CHESTS_SLOTS = 4;
	public Integer NUM_OF_COLECTIBLES_AVAILABLE = 30;
	
	/* rewarded video prize flow */
	public Long REWARDED_ADS_FREQUENCY = 1000l;
	
	// daily prizes
	public ArrayList<PrizeModel> DAILY_PRIZE_LIST_BY_DAY = new ArrayList<PrizeModel>() {{
		// Entries are ordered by day; position 0 is the first day.
		add(new PrizeModel(0,100));
		add(new PrizeModel(1,120));
		add(new PrizeModel(0,140));
		add(new PrizeModel(1,160));
		add(new PrizeModel(2,20));
	}};
	
	// chest daily prizes
	public ArrayList<DailyChestPrizeModel> CHEST_DAILY_PRIZE_LIST_BY_DAY = new ArrayList<DailyChestPrizeModel>() {{
		// One entry per day, five days, in the same order as DAILY_PRIZE_LIST_BY_DAY.
		add(new DailyChestPrizeModel(0,new PrizeModel(0, 100), new PrizeModel(1, 50), new PrizeModel(2, 0)));
		add(new DailyChestPrizeModel(1,new PrizeModel(0, 80), new PrizeModel(1, 120), new PrizeModel(2, 1)));
		add(new DailyChestPrizeModel(0,new PrizeModel(0, 140), new PrizeModel(1, 100), new PrizeModel(2, 2)));
		add(new DailyChestPrizeModel(1,new PrizeModel(0, 110), new PrizeModel(1, 160), new PrizeModel(2, 4)));
		add(new DailyChestPrizeModel(2,new PrizeModel(0, 150), new PrizeModel(1, 200), new PrizeModel(2, 10)));
	}};
	
	/* Use Mixpanel? */
	public Boolean USE_MIXPANEL = true;
	public Boolean USE_MIXPANEL_IN_ALL_COUNTRIES = false;
	public ArrayList<String> MIXPANEL_ENABLED_COUNTRIES = new ArrayList<String>() {{
		add("US");
		add("AU");
		add("AT");
		add("FR");
		add("DE");
		add("JP");
		add("SE");
		add("CH");
		add("CZ");
		add("IT");
		add("BE");
		add("GB");
		add("DK");
		add("PT");
		add("AE");
	}};
	
	/* Loot randomization */
	public Float CHEST_LOOT_LOW_PERCENT = 0.75f;
	public Float CHEST_LOOT_HIGH_PERCENT = 1.25f;
	
	/**
	 * The four level chances add up to 0.85 + 0.1 + 0.04 + 0.01 = 1.0. Keep that total when
	 * changing any of them.
	 */
	public Float CHEST_LEVEL1_CHANCE = 0.85f;
	public Float CHEST_LEVEL2_CHANCE = 0.1f;
	public Float CHEST_LEVEL3_CHANCE = 0.04f;
	public Float CHEST_LEVEL4_CHANCE = 0.01f;

	public Integer CLAN_WAR_DRAW_CHEST_INDEX = 2;
	public Integer CLAN_WAR_LOSE_CHEST_INDEX = 1;
	
	public Integer UPGRADE_COLLECTIBLE_BASIC_PRICE = 500;
	public Integer COLLECTIBLE_MAX_LEVEL = 15;
	
	public Boolean showNewShop = true;	// Toggle to let the user choose bettween the old and new shop
	public Boolean showSpecialOffer = true;	// For event use
	public Boolean showSkipTutorial = false;	// Toggle the visibility of the skip tutorial popup
	
	public int FREE_STARTER_ATTACKS = 0;
	public Boolean SHOW_TRAIN_SOLDIERS_POPUP = true;
	
	public int MAX_BUILDERS = 2;
	
	public int MAX_WAR_POINTS = 2000;
	
	public boolean USE_BAD_CLAN_TROPHIES_CALC = true;
	
	public boolean USE_LIGHT_THEME = false;
	
	public Boolean SHOW_SPECIAL_OFFERS = false;
	
	public Boolean SHOW_ADS = true;
	
	/* videoAdsForBarrackScreen */
	public ArrayList<String> TIER_1_AD_COUNTRIES = new ArrayList<String>() {{
		add("US");
		add("AU");
	}};
	public int TIER_1_AD_LEVEL = 4;
	public int TIER_2_AD_LEVEL = 4;
	
	/* Ad Types */
	public int TRAIN_TROOPS_INSTANT_ADTYPE = 2;
	public int BEFORE_START_FIGHT_ADTYPE = 1;
	public int COMBAT_VICTORY_SCREEN_ADTYPE = 0;
	public int COLLECT_TENT_AMBROSIA_ADTYPE = 0;
	public int OPEN_UNLOCKED_CHEST_ADTYPE = 0;
	public int OPEN_CLANWAR_CHEST_ADTYPE = 0;
	public int OPEN_SEASON_CHEST_ADTYPE = 0;
	public int OPEN_DAILY_CHEST_ADTYPE = 0;
	public int OPEN_MAP_CHEST_ADTYPE = 0;
	
	public Integer AMOUNT_OF_FIGHTS_BETWEEN_ADS = 1;
	
	/* Ad for finish building now */
	public int FINISH_BUILDING_NOW_ADTYPE = 2;
	/**
	 * 15 * 60 * 1000 = 900,000 ms, which is 15 minutes.
	 */
	public Long MAX_MS_TIME_LEFT_BEFORE_FINISH_BUILDING_WITH_AD = 15*60*1000l;
	public Boolean ENABLE_ADS_FOR_FINISH_BUILDINGS = true;
	
	
	public Boolean SHOULD_SHOW_ENEMY_LEVEL = true;

	// ADD time range
	public ArrayList<Long> SECONDS_TO_GEMS_RANGES = new ArrayList<Long>(){{
		add(Long.MAX_VALUE);
	}};
	
	// Cost (in gems) per range (secondes range)
	public ArrayList<Long> GEMS_TO_SECONDS_RANGES = new ArrayList<Long>(){{
		add(240L);
	}};
	
	// Shop SKU purchasing timeout (in secounds) - Used to decide when to show the error popup on payment failure
	public Integer TIMEOUT_FOR_PURCHASES = 10;
	
	/* Battle format pixels */
	public Float BUILD_MAX_PIX_WIDTH = 60f * 2f;
	public Float BUILD_MAX_PIX_HEIGHT = 85f;

	public Float SIZE_OF_MATCH_THREE_TILE = 90f;
	
	public Float AMOUNT_OF_TILES_HORIZONTALLY = 4f;
	public Float AMOUNT_OF_TILES_VERTICALLY = 8f;
	
	public Boolean IS_MATCH_THREE = false;

}
