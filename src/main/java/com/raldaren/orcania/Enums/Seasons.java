/*
 * Four season constants with no data; the rule in their order is stated above.
 */
package com.raldaren.orcania.Enums;

/**
 * Map seasons. Order matters: the user data stores the ordinal and the season rotates by
 * (days + start) % values().length.
 */
public enum Seasons {
	SPRING,
	SUMMER,
	FALL,
	WINTER
}
