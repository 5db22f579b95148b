/*
 * Resets shared graphics state: disposes the atlas, then clears the texture cache.
 */
package com.raldaren.orcania.assets;

public class ResourceInitializer
{
	public static void initialize()
	{
		AtlasManager.disposeAtlas();
		
		TextureCache.clearAll();
	}
}
