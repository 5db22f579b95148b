/*
 * Picks a unit's display scale: griffin 0.25, horseman 0.4, all others 0.5; a null unit throws
 * NullPointerException.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.raldaren.orcania.assets.spine.UnitType;

public class CharacterScaleHelper {
	public static float getCharacterScale(UnitType unit) {
		float actorScale = 0.5f;
		

		switch (unit) {
		case griffin:
			actorScale = 0.25f;
			break;
		case horseman:
			actorScale = 0.4f;
			break;
		default:
			break;

		}
		return actorScale;
	}
}
