package com.raldaren.orcania.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

/**
 * The game options, such as music on/off, sounds on/off etc.
 */
public class GameOptions
{
	/**
	 * Is the music in the game ON or OFF
	 */
	public boolean musicOn;

	/**
	 * Are the sounds in the game ON or OFF
	 */
	public boolean soundsOn;

	/**
	 * How many rank-us retries were attempted
	 */
	public int rankUsRetries;

	/**
	 * A list of options changed listeners
	 */
	protected Array<OptionsListener> listeners = new Array<OptionsListener>();

	/**
	 * The preferences object this data is saved into
	 */
	protected Preferences preferences;

	/**
	 * Create new game options
	 */
	public GameOptions()
	{
		// Load the preferences
		this.preferences = Gdx.app.getPreferences("GameOptions");

		// Load the data from the preferences
		this.load();
	}

	/**
	 * Load the game options from the preferences
	 */
	public void load()
	{
		// Read the data from preferences, and put defaults if required
		this.musicOn = this.preferences.getBoolean("MusicOn", true);
		// Missing keys fall back to defaults, so a first run starts with music and sounds on and
		// zero retries.
		this.soundsOn = this.preferences.getBoolean("SoundsOn", true);
		// Key names must match the ones written in save, or saved values are never read back.
		this.rankUsRetries = this.preferences.getInteger("RankUsRetries", 0);
	}

	/**
	 * Add an options changed listener
	 * 
	 * @param listener
	 *            the listener to add
	 */
	public void addListener(OptionsListener listener)
	{
		// Add the listener to the listeners array
		this.listeners.add(listener);
	}

	/**
	 * Save the game options in the preferences
	 * 
	 * @param notify
	 *            should listeners be notified about the change?
	 */
	public void save(boolean notify)
	{
		// Put the data into the preferences
		this.preferences.putBoolean("MusicOn", this.musicOn);
		// These keys must stay identical to the ones read in load.
		this.preferences.putBoolean("SoundsOn", this.soundsOn);
		// Listeners are notified only after flush, so they observe persisted values.
		this.preferences.putInteger("RankUsRetries", this.rankUsRetries);

		// Save the preferences
		this.preferences.flush();

		// If we should notify listeners
		if(notify)
		{
			// Notify listeners
			this.notifyListeners();
		}
	}

	/**
	 * Save the game options in the preferences and raise listeners
	 */
	public void saveAndNotify()
	{
		// Save the preferences and raise options changed listeners
		this.save(true);
	}

	/**
	 * Notify all listeners that the options was updated
	 */
	protected void notifyListeners()
	{
		// Run all listeners actions
		for(int i = 0; i < this.listeners.size; i++)
		{
			// Run the current listener
			this.listeners.get(i).onOptionsChanged();
		}
	}

}
