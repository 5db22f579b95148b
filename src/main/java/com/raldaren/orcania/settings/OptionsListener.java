package com.raldaren.orcania.settings;

/**
 * A listener to game options changes
 */
public interface OptionsListener
{

	/**
	 * Called when the options data was updated
	 */
	void onOptionsChanged();
}
