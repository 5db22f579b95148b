/*
 * Maps a ResourceKind to its icon texture in the shared Assets and to its ResourcesEnum value.
 * Kinds with no matching case give null, and a null kind throws when switched on.
 */
package com.raldaren.orcania.resources;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.assets.Assets;

public class PrizeResources
{
	public static TextureRegion getTexture(ResourceKind type)
	{
		Assets skins = GameHolder.instance.resourceManager;

		TextureRegion tx = null;

		// TROPHIES and STAMINA have no case and return null.
		switch (type) {
			case GOLD:
				tx = skins.goldRegion;
				break;
			case ENERGY:
				tx = skins.energyRegion;
				break;
			case GEMS:
				tx = skins.gemsRegion;
				break;
			case FREEZE:
				tx = skins.freezeRegion;
				break;
			case FIREBALLS:
				tx = skins.fireballsRegion;
				break;
		}

		return tx;
	}

	public static ResourcesEnum getResourceType(ResourceKind type)
	{
		ResourcesEnum tx = null;

		switch (type) {
			case GOLD:
				tx = ResourcesEnum.gold;
				break;
			case ENERGY:
				// ENERGY maps to food. STAMINA, FREEZE and FIREBALLS have no case and return null.
				tx = ResourcesEnum.food;
				break;
			case GEMS:
				tx = ResourcesEnum.gems;
				break;
			case TROPHIES:
				tx = ResourcesEnum.trophie;
				break;
		}

		return tx;
	}
}
