package com.raldaren.orcania.Enums;

/**
 * This enum represents all available buildings that can affect on map war system.
 *
 */
public enum WarBuildings {
	/**
	 * Buildings that can affect the map war system.
	 */
	SOLDIER_BUILDING,
	ARCHER_BUILDING,
	TANK_BUILDING,
	MAGE_BUILDING,
	GOLD_COLLECTOR,
	FOOD_COLLECTOR,
	ARCHER_TOWER,
	BALLISTA
}
