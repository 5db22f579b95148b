/*
 * Blocks the caller's thread until the atlas is in the shared AssetManager, then reports only
 * through EventBus. Listeners pick out their planet by the index in the error and ready events.
 * Progress is posted as a single jump to 1, with no intermediate values.
 */
package com.raldaren.orcania.perets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.battle.ui.TextureSetLoader;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.PlanetAssetsErrorEvent;
import com.raldaren.orcania.events.sound.PlanetAssetsProgressEvent;
import com.raldaren.orcania.events.sound.PlanetAssetsReadyEvent;
import com.raldaren.orcania.logging.Logger;

/**
 * Loads the atlas of one planet (the battlefield set TextureSetLoader names by index) and reports
 * it on the bus: progress, then ready, or an error when the atlas cannot be loaded.
 */
public class AssetsLoader
{
    private final int planetIndex;

    public AssetsLoader(int planetIndex)
    {
        this.planetIndex = planetIndex;
    }

    /**
     * Blocks until the atlas is loaded, as the season packs are loaded in FightingSurfacesHelper.
     */
    public void LoadAssets()
    {
        AssetManager assetManager = GameHolder.instance.resourceManager.assetManager;
        String atlasFile = TextureSetLoader.atlasFileName(planetIndex);
        try
        {
            // An atlas that is already loaded is not loaded again, but the progress and ready
            // events are still posted.
            if (!assetManager.isLoaded(atlasFile))
            {
                assetManager.load(atlasFile, TextureAtlas.class);
                assetManager.finishLoadingAsset(atlasFile);
            }
        }
        catch (GdxRuntimeException e)
        {
            // Only GdxRuntimeException is caught; the return means no progress or ready event
            // follows an error.
            Logger.logMessage("AssetsLoader", "Failed to load " + atlasFile + ": " + e.getMessage());
            EventBus.post(new PlanetAssetsErrorEvent(planetIndex));
            return;
        }
        EventBus.post(new PlanetAssetsProgressEvent(1));
        EventBus.post(new PlanetAssetsReadyEvent(planetIndex));
    }

    public boolean isLoaded(int planetIndex)
    {
        // Answers for the index passed in, from actionRunner's record rather than the
        // AssetManager.
        return GameHolder.instance.actionRunner.isAtlasLoaded(planetIndex);
    }
}
