/*
 * Only USD exists, so every reported amount uses that one code.
 */
package talreTor;

/**
 * Currency of a reported purchase or spend; its name is sent. The game's prices are in US dollars
 * (LocalizationData.CURRENCY).
 */
public enum ECurrency {
    USD
}
