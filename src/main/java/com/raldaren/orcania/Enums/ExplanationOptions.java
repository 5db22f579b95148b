/*
 * Plain constants for the topics of the explanation popups.
 */
package com.raldaren.orcania.Enums;

/**
 * Topics of the explanation popups.
 */
public enum ExplanationOptions {
	GOLD,
	FOOD,
	SHIELD,
	TROPHIES,
	BUILDERS,
	PLAYER
}
