/*
 * Lists the collectible bonus kinds and maps each one to its label in the current language.
 */
package com.raldaren.orcania.Enums;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.LocalizationData;

/**
 * Bonus effects of a collectible; the names are the keys of its bonusEffects data.
 */
public enum CollectibleBonusEnum {
	damage,
	hp,
	collectivity,
	buildingHp,
	chestChance,
	ambrosiaBonus,
	capacity,
	time;

	public static String getDescriptionByValue(CollectibleBonusEnum bonus) {
		// The text is read from the current localization on every call, so the result follows a
		// change of language.
		LocalizationData data = LocalizationManager.getCurrentData();
		switch (bonus) {
			case damage:        return data.DAMAGE;
			case hp:            return data.HP;
			case collectivity:  return data.COLLECTIBILITY;
			case buildingHp:    return data.BUILDING_HP;
			case chestChance:   return data.BETTER_CHEST_CHANCE;
			case ambrosiaBonus: return data.AMBROSIA_BONUS;
			case capacity:      return data.CAPACITY;
			// time is the only constant that reaches the default branch.
			default:            return data.TIME;
		}
	}
}
