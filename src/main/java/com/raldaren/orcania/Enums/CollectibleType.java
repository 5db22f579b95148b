/*
 * The commander and freeze collectibles, with their display names read from the current
 * localization.
 */
package com.raldaren.orcania.Enums;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.LocalizationData;

/**
 * What a collectible improves. The lowercase name is the collectible's image file name.
 */
public enum CollectibleType {
	COMMANDER_MALE,
	COMMANDER_FEMALE,
	TIME_FREEZE;

	/**
	 * The display name.
	 */
	public String getValue() {
		LocalizationData data = LocalizationManager.getCurrentData();
		switch (this) {
			case COMMANDER_MALE:   return data.COMMANDER_MALE;
			case COMMANDER_FEMALE: return data.COMMANDER_FEMALE;
			// TIME_FREEZE reaches the default and shows the FREEZE_BALL text.
			default:               return data.FREEZE_BALL;
		}
	}
}
