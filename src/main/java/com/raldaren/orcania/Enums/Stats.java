/*
 * Turns each Stat into what a stat panel shows: a localized label from
 * LocalizationManager.getCurrentData(), an icon from GameHolder.instance.resourceManager, and, for
 * speed and range only, a descriptive word chosen per BuildingType. getStringValue passes the stat
 * and type on to one of the two per-type helpers. Every lookup reads the current localization data
 * or the game holder singleton at call time, so both must be set up before any method here runs,
 * and a language change shows up on the next call.
 */
package com.raldaren.orcania.Enums;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.BuildingType;

/**
 * These helpers choose what stat you are showing to the user
 *
 */
public class Stats {

	/**
	 * The comments group the constants by what they describe; a new constant needs its own case in
	 * getName and getWarriorHeadIcon, or those return null for it.
	 */
	public static enum Stat{

		// Character stats
		melee
		,
		hp
		,
		mana
		,

		// Warrior stats
		speed
		,
		ranged
		,
		warriorCap
		,

		// Buildings stats
		goldCap
		,
		goldPerHour
		,
		foodCap
		,
		foodPerHour
		,
		tilesCap
		,

		// Other Stats
		freezeTime
		,
		hitRadius
		,
		fortressReduction;
	}

	/**
	 * Returns the localized label for the stat; each of the fourteen constants has a case here.
	 */
	public static String getName(Stat stat){
            // Stays null only for a stat that matches no case, which no current constant does.
            String ret = null;
		// A null stat throws NullPointerException at this switch.
		switch (stat) {

            case hp:    ret = LocalizationManager.getCurrentData().HP; break;
            case mana:  ret = LocalizationManager.getCurrentData().MANA; break;
            case speed: ret = LocalizationManager.getCurrentData().SPEED; break;
            case ranged: ret = LocalizationManager.getCurrentData().RANGE; break;
            case melee: ret = LocalizationManager.getCurrentData().DAMAGE; break;
            case warriorCap: ret = LocalizationManager.getCurrentData().WARRIORS_CAPACITY; break;
            case goldCap: ret = LocalizationManager.getCurrentData().GOLD_CAPACITY; break;
            case goldPerHour: ret = LocalizationManager.getCurrentData().GOLD_HOUR; break;
            case foodCap: ret = LocalizationManager.getCurrentData().FOOD_CAPACITY; break;
            case foodPerHour: ret = LocalizationManager.getCurrentData().FOOD_HOUR; break;
            case tilesCap: ret = LocalizationManager.getCurrentData().MAX_BUILDINGS; break;
            case hitRadius: ret = LocalizationManager.getCurrentData().HIT_RADIUS; break;
            case freezeTime: ret = LocalizationManager.getCurrentData().FREEZE_TIME; break;
            case fortressReduction: ret = LocalizationManager.getCurrentData().FORTRESS_DAMAGE; break;

            // No current constant reaches this branch.
            default:
                break;
        }
                return ret;
	}

	// Get the range of a warrior by his type
	public static String getRangedByWarriorType(BuildingType type) {

            // Starts empty so that any BuildingType not listed below returns "" rather than null.
            String ret = "";

            switch (type) {
                // Archer and fortressArrows are the only VERY_LONG types, catapults are LONG, mage
                // is MEDIUM, and the other six are SHORT.
                case commander: ret = LocalizationManager.getCurrentData().SHORT; break;
                case lasher:    ret = LocalizationManager.getCurrentData().SHORT; break;
                case horseman:  ret = LocalizationManager.getCurrentData().SHORT; break;
                case soldier:   ret = LocalizationManager.getCurrentData().SHORT; break;
                case archer:    ret = LocalizationManager.getCurrentData().VERY_LONG; break;
                case tank:      ret = LocalizationManager.getCurrentData().SHORT; break;
                case mage:      ret = LocalizationManager.getCurrentData().MEDIUM; break;
                case griffin:   ret = LocalizationManager.getCurrentData().SHORT; break;

                case fortressArrows:    ret = LocalizationManager.getCurrentData().VERY_LONG; break;
                case fortressCatapults: ret = LocalizationManager.getCurrentData().LONG; break;
            }
            return ret;
	}

	// Get the speed of a warrior by his type
	public static String getSpeedByWarriorType(BuildingType type) {

            // fortressArrows and fortressCatapults have a range case but no speed case, so they
            // fall through and return "".
            String ret = "";

            switch (type) {

                case commander: ret =  LocalizationManager.getCurrentData().VERY_FAST; break;
                case lasher:    ret =  LocalizationManager.getCurrentData().NORMAL; break;
                case horseman:  ret =  LocalizationManager.getCurrentData().VERY_FAST; break;
                case soldier:   ret =  LocalizationManager.getCurrentData().FAST; break;
                case archer:    ret =  LocalizationManager.getCurrentData().SLOW; break;
                case tank:      ret =  LocalizationManager.getCurrentData().NORMAL; break;
                case mage:      ret =  LocalizationManager.getCurrentData().SLOW; break;
                case griffin:   ret =  LocalizationManager.getCurrentData().SLOW; break;

            }

            return ret;
	}

	// Get stat string by stat type
	public static String getStringValue(Stat stat , BuildingType type){

            String ret = "";
            // Only speed and ranged produce text, and any other stat returns "". For example,
            // (ranged, archer) goes through getRangedByWarriorType and returns the VERY_LONG
            // string, while (speed, fortressArrows) returns "".
            switch (stat) {
                case speed:     ret = getSpeedByWarriorType(type);       break;
                case ranged:    ret = getRangedByWarriorType(type);      break;
            }
            return ret;
	}

	// Get the Head Icon
	static public TextureRegion getWarriorHeadIcon(Stat stat){

            // Stays null only for a stat with no case; all fourteen current constants are covered.
            TextureRegion region = null;

            // The four capacity stats share capIcon, and mana, melee, goldPerHour, foodPerHour,
            // freezeTime and fortressReduction all fall back to defaultIcon.
            switch (stat) {

                case hp:        region = GameHolder.instance.resourceManager.hpIcon;          break;
                case mana:      region = GameHolder.instance.resourceManager.defaultIcon;     break;
                case speed:     region = GameHolder.instance.resourceManager.speedIcon;       break;
                case ranged:    region = GameHolder.instance.resourceManager.rangedIcon;      break;
                case melee:     region = GameHolder.instance.resourceManager.defaultIcon;     break;
                case warriorCap:region = GameHolder.instance.resourceManager.capIcon;         break;
                case goldCap:   region = GameHolder.instance.resourceManager.capIcon;         break;
                case goldPerHour: region = GameHolder.instance.resourceManager.defaultIcon;   break;
                case foodCap:   region = GameHolder.instance.resourceManager.capIcon;         break;
                case foodPerHour: region = GameHolder.instance.resourceManager.defaultIcon;   break;
                case tilesCap:  region = GameHolder.instance.resourceManager.capIcon;         break;
                case hitRadius: region = GameHolder.instance.resourceManager.hitRadiusIcon;   break;
                case freezeTime: region = GameHolder.instance.resourceManager.defaultIcon;    break;
                case fortressReduction: region = GameHolder.instance.resourceManager.defaultIcon; break;
            }
            return region;
	}

}
