/*
 * Plain constants naming the kinds of top bar, with no data or behaviour.
 */
package com.raldaren.orcania.Enums;

/**
 * Kinds of top bar.
 */
public enum BarType {
	NO_TYPE,
	HP_BAR,
	GOLD_BAR,
	FOOD_BAR,
	GEMS_BAR,
	TROPHIES_BAR,
	BUILDERS_BAR,
	TIME_BAR
}
