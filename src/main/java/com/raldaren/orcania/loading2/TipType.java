/*
 * Lists every loading-screen tip and turns each one into display text and an image path. getText
 * reads the current localization data at call time and fills placeholders in some strings with
 * game constants or other localized strings through LocalizationManager.format. TipRegistry calls
 * both methods once per constant when it builds its map, and its nextTip stores a position in
 * values() in preferences.
 */
package com.raldaren.orcania.loading2;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.NumberFormatter;
import com.raldaren.orcania.localization.LocalizationManager;

public enum TipType
{
	/**
	 * Inserting, removing or reordering constants changes which tip a saved rotation index
	 * selects.
	 */
	soldiersTip,
	destroyingBuildingsGiveTime,
	archersTip,
	fortressTip,
	commanderTentTip,
	yourProgressSafe,
	catapultTip,
	archerTowerTip,
	upgradingBuildingsTip,
	upgradingWarriorsTip,
	dragginigTip,
	swapTip,
	mageTip,
	minersLessSafeThanFortress,
	mageAttackMultipilesAgainstBuildings,
	tankTip,
	convertTip,
	barbariansTip,
	noticeTheFlgs,
	tropies,
	powerJuice,
	socialTip,
	trainAll,
	minersGetsFullTip,
	attackTheMiners,
	placeBuildingsOrderAffectsTroops,
	inviteFriends,
	horsemanTip,
	elephantTip,
	friendAttack,
	builderTip,
	arenaTip,
	fireBall,
	freezeBall,
	lightningBolt;

	/**
	 * The text follows the language active at call time, but the registry keeps the strings from
	 * when it was first built. A null tipType throws NullPointerException at the switch.
	 */
	public static String getText(TipType tipType)
	{
		String result = "";

		switch(tipType)
		{

			case yourProgressSafe:
				result = LocalizationManager.getCurrentData().TIP_PROGRESS;
				break;

			case soldiersTip:
				// The damage fraction is scaled to a percentage before formatting; for example, a
				// stored 0.25 becomes 25.
				result = LocalizationManager.format(LocalizationManager.getCurrentData().TIP_SOLDIERS,
						NumberFormatter.format(GameConstants.getConstsData().DEF_SOLDIER_ARROW_DMG_PERCENT * 100f));
				break;
			case archersTip:
				result = LocalizationManager.getCurrentData().TIP_ARCHERS;
				break;
			case mageTip:
				result = LocalizationManager.getCurrentData().TIP_MAGE;
				break;
			case tankTip:
				result = LocalizationManager.getCurrentData().TIP_TANK;
				break;
			case commanderTentTip:
				result = LocalizationManager.getCurrentData().TIP_COMMANDER_TENT;
				break;
			case catapultTip:
				result = LocalizationManager.getCurrentData().TIP_CATAPULT;
				break;
			case archerTowerTip:
				result = LocalizationManager.getCurrentData().TIP_ARCHER_TOWER;
				break;
			case fortressTip:
				result = LocalizationManager.getCurrentData().TIP_FORTRESS;
				break;
			case socialTip:
				result = LocalizationManager.getCurrentData().TIP_SOCIAL;
				break;
			case upgradingBuildingsTip:
				result = LocalizationManager.getCurrentData().TIP_UPGRADE_BUILDINGS;
				break;
			case upgradingWarriorsTip:
				result = LocalizationManager.getCurrentData().TIP_UPGRADE_WARRIORS;
				break;
			case dragginigTip:
				result = LocalizationManager.getCurrentData().TIP_DRAGGING;
				break;
			case swapTip:
				result = LocalizationManager.getCurrentData().TIP_SWAP;
				break;
			case convertTip:
				result = LocalizationManager.getCurrentData().TIP_CONVERT;
				break;
			case barbariansTip:
				result = LocalizationManager.getCurrentData().TIP_BARBARIANS;
				break;
			case noticeTheFlgs:
				result = LocalizationManager.getCurrentData().TIP_FLAGS;
				break;
			case tropies:
				// The maximum trophy count is inserted as stored, without going through
				// NumberFormatter.
				result = LocalizationManager.format(LocalizationManager.getCurrentData().TIP_TROPHIES, GameConstants.getConstsData().MAX_TROPHIES_AMOUNT);
				break;
			case powerJuice:
				// The placeholder is filled with the localized AMBROSIA_NAME string rather than a
				// number.
				result = LocalizationManager.format(LocalizationManager.getCurrentData().TIP_JUICE, LocalizationManager.getCurrentData().AMBROSIA_NAME);
				break;
			case trainAll:
				result = LocalizationManager.getCurrentData().TIP_TRAIN_ALL;
				break;
			case minersGetsFullTip:
				result = LocalizationManager.getCurrentData().TIP_MINERS;
				break;
			case attackTheMiners:
				result = LocalizationManager.getCurrentData().TIP_ATTACK_MINERS;
				break;
			case minersLessSafeThanFortress:
				result = LocalizationManager.getCurrentData().TIP_MINERS_SAFE;
				break;
			case destroyingBuildingsGiveTime:
				// The start time is converted from milliseconds to seconds by float division, so
				// 90500 gives 90.5; the extra seconds per destroyed building are inserted as
				// stored.
				result = LocalizationManager.format(LocalizationManager.getCurrentData().TIP_DESTROY_BUILDINGS,
						NumberFormatter.format(GameConstants.getConstsData().BATTLE_TIME_START_MILLIS.floatValue() / 1000f),
						GameConstants.getConstsData().GET_EXTRA_SEC_FOR_BUILDING_DESTROY);
				break;
			case mageAttackMultipilesAgainstBuildings:
				// The building damage factor is formatted as stored, without the scaling by 100
				// used for the soldier percentage.
				result = LocalizationManager.format(LocalizationManager.getCurrentData().TIP_MAGE_ATTACK,
						NumberFormatter.format(GameConstants.getConstsData().KI_BALL_EXTRA_BUILDING_DMG_FACTOR));
				break;
			case placeBuildingsOrderAffectsTroops:
				result = LocalizationManager.getCurrentData().TIP_PLACE_BUILDINGS;
				break;
			case inviteFriends:
				result = LocalizationManager.getCurrentData().TIP_INVITE;
				break;
			case elephantTip:
				result = LocalizationManager.getCurrentData().TIP_ELEPHANT;
				break;
			case horsemanTip:
				result = LocalizationManager.getCurrentData().TIP_HORSEMAN;
				break;
			case friendAttack:
				result = LocalizationManager.getCurrentData().TIP_FRIEND_ATTACK;
				break;
			case builderTip:
				result = LocalizationManager.getCurrentData().TIP_BUILDER;
				break;
			case arenaTip:
				result = LocalizationManager.format(LocalizationManager.getCurrentData().TIP_ARENA, GameConstants.getConstsData().REVENGE_TROPHY_PRIZE);
				break;
			case fireBall:
				result = LocalizationManager.getCurrentData().TIP_FIREBALL;
				break;
			case freezeBall:
				result = LocalizationManager.getCurrentData().TIP_FREEZE;
				break;
			case lightningBolt:
				result = LocalizationManager.getCurrentData().TIP_LIGHTNING;
				break;
			// Every current constant has its own case, so this branch is reached only by a
			// constant added without one.
			default:
				result = LocalizationManager.getCurrentData().TIP_DEFAULT;
		}

		return result;
	};

	public static String getImagePath(TipType tipType)
	{
		// Every tip type gets this same path, so all overlays load and unload one shared
		// AssetManager key.
		String path = "data/GUI/Tips/Artboard 1.jpg";

		return path;
	};

}
