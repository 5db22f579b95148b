/*
 * Chooses the picture region for a unit type and level. getRegion switches on the type and hands
 * the level to a per-type helper, which picks one of several tiered Textures fields by level band.
 * The three specials ignore the level and fetch their image from TextureCache, and a null or
 * unlisted type yields an empty TextureRegion rather than null.
 */
package com.raldaren.orcania.fighting.unitart;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.assets.TextureCache;
import static com.raldaren.orcania.assets.Assets.Textures;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.perets.Models.User.BuildingType;

public class UnitRegions {

	public static TextureRegion getRegion(UnitType unitType, int level) {
		TextureRegion retRegion;
		// A null type gives a new empty region, so this path does not return null.
		if( unitType == null) {

			retRegion =  new TextureRegion();
		} else {
			switch (unitType) {
			case soldier:
				retRegion =  soldierRegion(level);
				break;
			// antiTank has no regions of its own and shares the archer tiers; smallFighters below
			// likewise shares the soldier tiers.
			case antiTank:
				retRegion =  archerRegion(level);
				break;
			case archer:
				retRegion =  archerRegion(level);
				break;
			case horseman:
				retRegion =  horsemanRegion(level);
				break;
			case tank:
				retRegion =  tankRegion(level);
				break;
			case griffin:
				retRegion =  griffinRegion(level);
				break;
			case lasher:
				retRegion =  lasherRegion(level);
				break;
			case mage:
				retRegion =  mageRegion(level);
				break;
			case commander_female:
				retRegion =  commanderRegion(level, false);
				break;
			case commander_male:
				retRegion =  commanderRegion(level, true);
				break;
			case smallFighters:
				retRegion =  soldierRegion(level);
				break;
			// The three specials take no level; fireball and freeze both use the level-1 building
			// image.
			case specialsFireball:
				retRegion =  fireballRegion();
				break;
			case specialsFreeze:
				retRegion =  freezeRegion();
				break;
			case specialsLighting:
				retRegion =  lightningRegion();
				break;
			// Any other UnitType constant gets an empty region instead of null.
			default:
				retRegion =  new TextureRegion();

			}
		}
		return retRegion;
	}


	// Both commanders share the same regions; the flag does not change the result.
	private static TextureRegion commanderRegion(int level, boolean male) {
		// Level bands: up to 7 is tier 1, 8-11 tier 2, 12-15 tier 3, 16-20 tier 4, 21-29 tier 5,
		// and 30 and above tier 6. Zero or negative levels land in tier 1. For example, level 25
		// fails the first four tests and matches 21-29, giving commander5.
		return level <= 7 ? Textures.commander1
				: level > 7 && level <= 11 ? Textures.commander2
						: level > 11 && level <= 15 ? Textures.commander3
								: level > 15 && level <= 20 ? Textures.commander4
										: level > 20 && level <= 29 ? Textures.commander5 :
											level > 29 ? Textures.commander6 :Textures.commander1;
	}

	private static TextureRegion freezeRegion() {
		return TextureCache.getBuildingImage(BuildingType.specialsFreeze, 1);

	}

	private static TextureRegion lightningRegion() {
		return TextureCache.getLightingBoltRegion();
	}

	private static TextureRegion fireballRegion() {
		return TextureCache.getBuildingImage(BuildingType.specialsFireball, 1);
	}

	private static TextureRegion tankRegion(int level) {
		// Tanks move up early: level 4 already gives tank2, which lasts through 11. After that,
		// 12-15, 16-20, 21-27 and 28 upward give tank3 to tank6.
		return level <= 3 ? Textures.tank1
				: level > 3 && level <= 11 ? Textures.tank2
						: level > 11 && level <= 15 ? Textures.tank3
								: level > 15 && level <= 20 ? Textures.tank4
										: level > 20 && level <= 27 ? Textures.tank5 :
											level > 27 ? Textures.tank6 :Textures.tank1;
	}

	private static TextureRegion archerRegion(int level) {
		// Archer bands match the soldier and mage bands: up to 7, 8-11, 12-15, 16-20, 21-27, then
		// 28 and above. Level 12 gives archer3.
		return level <= 7 ? Textures.archer1
				: level > 7 && level <= 11 ? Textures.archer2
						: level > 11 && level <= 15 ? Textures.archer3
								: level > 15 && level <= 20 ? Textures.archer4
										: level > 20 && level <= 27 ? Textures.archer5 :
											level > 27 ? Textures.archer6 : Textures.archer1;

	}

	private static TextureRegion horsemanRegion(int level) {
		// Horsemen have seven tiers in narrower bands: 1 or less, 2-5, 6-9, 10-13, 14-17, 18-24,
		// and 25 upward. Level 6 gives horseman3.
		return level <= 1 ?Textures.horseman1
				: level > 1 && level <= 5 ? Textures.horseman2
						: level > 5 && level <= 9 ? Textures.horseman3
								: level > 9 && level <= 13 ? Textures.horseman4
										: level > 13 && level <= 17 ? Textures.horseman5 :
											level > 17 && level <= 24 ? Textures.horseman6 :
												level > 24 ? Textures.horseman7 :Textures.horseman1;
	}

	private static TextureRegion griffinRegion(int level) {
		// Griffin bands: up to 5, 6-9, 10-13, then a wider 14-20, 21-27, and 28 upward. Level 14
		// gives griffin4.
		return level <= 5 ? Textures.griffin1
				: level > 5 && level <= 9 ? Textures.griffin2
						: level > 9 && level <= 13 ? Textures.griffin3
								: level > 13 && level <= 20 ? Textures.griffin4
										: level > 20 && level <= 27 ? Textures.griffin5 :
											level > 27 ? Textures.griffin6 :Textures.griffin1;
	}

	private static TextureRegion soldierRegion(int level) {
		return level <= 7 ? Textures.soldier1
				: level > 7 && level <= 11 ? Textures.soldier2
						: level > 11 && level <= 15 ? Textures.soldier3
								: level > 15 && level <= 20 ? Textures.soldier4
										: level > 20 && level <= 27 ? Textures.soldier5 :
											level > 27 ? Textures.soldier6 : Textures.soldier1;
	}

	private static TextureRegion mageRegion(int level) {
		return level <= 7 ? Textures.mage1
				: level > 7 && level <= 11 ? Textures.mage2
						: level > 11 && level <= 15 ? Textures.mage3
								: level > 15 && level <= 20 ? Textures.mage4
										: level > 20 && level <= 27 ? Textures.mage5 :
											level > 27 ? Textures.mage6 : Textures.mage1;
	}

	private static TextureRegion lasherRegion(int level) {
		// Lasher bands: up to 5, 6-9, 10-13, 14-17, a wide 18-27, then 28 upward. Level 18 gives
		// lasher5.
		return level <= 5 ? Textures.lasher1
				: level > 5 && level <= 9 ? Textures.lasher2
						: level > 9 && level <= 13 ? Textures.lasher3
								: level > 13 && level <= 17 ? Textures.lasher4
										: level > 17 && level <= 27 ? Textures.lasher5 :
											level > 27 ? Textures.lasher6 : Textures.lasher1;
	}
}
