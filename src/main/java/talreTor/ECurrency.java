package talreTor;

/**
 * Currency of a reported purchase or spend; its name is sent. No currency is named by the code.
 */
public enum ECurrency {
}
