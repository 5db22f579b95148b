/*
 * Resource kinds that PrizeResources maps to textures and ResourcesEnum values where a case
 * exists.
 */
package com.raldaren.orcania.resources;

public enum ResourceKind
{
	GOLD,
	ENERGY,
	TROPHIES,
	GEMS,
	STAMINA,
	FREEZE,
	FIREBALLS,
}
