/*
 * Lazily created singleton that maps every TipType to a TipSource built from its text and image
 * path, and rotates through tips with a counter kept in preferences.
 */
package com.raldaren.orcania.loading2;

import java.util.HashMap;

import com.raldaren.orcania.storage.PreferencesStore;

public class TipRegistry
{

	private static TipRegistry instance;

	private TipRegistry()
	{
		tipSources.clear();

		for(TipType type : TipType.values())
		{
			register(type, TipType.getText(type), TipType.getImagePath(type));
		}
	}

	public static TipRegistry getInstance()
	{
		if(instance == null) instance = new TipRegistry();
		return instance;
	}

	HashMap<TipType, TipSource> tipSources = new HashMap<TipType, TipSource>();

	private void register(TipType type, String text, String texturePath)
	{
		this.tipSources.put(type, new TipSource(type, text, texturePath));
	}

	public TipSource getSource(TipType tipType)
	{
		return tipSources.get(tipType);
	}

	public TipType nextTip()
	{
		// Example with 35 types: a stored 34 returns lightningBolt and saves 35; the next call
		// reads 35, resets to 0, returns soldiersTip and saves 1.
		int tipIndex = PreferencesStore.getInt("nTIPIPIPI", 0);

		if(tipIndex >= TipType.values().length)
		{
			tipIndex = 0;
		}

		PreferencesStore.putInt("nTIPIPIPI", tipIndex + 1);
		return TipType.values()[tipIndex];
	}
}
