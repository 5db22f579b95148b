/*
 * Plain constants for the currencies; the lowercase names are used as text.
 */
package com.raldaren.orcania.Enums;

/**
 * Currencies shown on prices and collectors. The lowercase names are part of actor names
 * ("CollectorCollectBtn" + currency) that the tutorial looks up.
 */
public enum Currency {
	gold,
	food,
	gems,
	luckyCoins,
	special
}
