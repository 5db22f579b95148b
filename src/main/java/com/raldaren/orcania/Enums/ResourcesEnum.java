/*
 * Resource kinds, each mapped to its icon from the shared Assets textures.
 */
package com.raldaren.orcania.Enums;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.assets.Assets;

/**
 * Resources a user holds or lacks.
 */
public enum ResourcesEnum {
	gold,
	food,
	trophie,
	gems,
	luckyCoins;

	public static TextureRegion getResourceIcon(ResourcesEnum resource) {
		switch (resource) {
			case gold:
				return Assets.Textures.goldIcon;
			case food:
				return Assets.Textures.foodIcon;
			case trophie:
				return Assets.Textures.trophyIcon;
			case gems:
				return Assets.Textures.gemsIcon;
			default:
				// luckyCoins is the only constant that reaches the default branch.
				return Assets.Textures.luckyCoinIcon;
		}
	}
}
