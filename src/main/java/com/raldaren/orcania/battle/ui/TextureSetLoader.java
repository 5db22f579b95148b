/*
 * Builds TextureSet objects from a texture atlas for a trophy level and caches them in a map. The
 * map key is (trophies - 1) * 3 + variant, for variants 0 to 2. The atlas must already be loaded
 * by the asset manager; loadSet stores nothing if it is not. Regions are found by name: a fixed
 * name for each single layer and numbered suffixes for each array layer.
 */
package com.raldaren.orcania.battle.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.logging.Logger;

import java.util.HashMap;

public class TextureSetLoader {
    private HashMap<Integer, TextureSet> loadedSets;

    public TextureSetLoader() {
        loadedSets = new HashMap<Integer, TextureSet>();
    }

    /**
     * Fetches base + "1", base + "2", … and stops at the first missing number, so a gap ends the
     * list. For example, with base "Rock1", the regions Rock11, Rock12 and Rock14 give two
     * regions. If base + "1" is missing, the result is an empty array.
     */
    private Array<TextureRegion> collectRegions(String base, TextureAtlas atlas) {
        Array<TextureRegion> l = new Array<TextureRegion>();
        Integer currIndex = 1;

        TextureAtlas.AtlasRegion r = atlas.findRegion(base+currIndex.toString());

        while (r != null) {
            l.add(r);
            currIndex++;
            r = atlas.findRegion(base+currIndex.toString());
        }

        return l;
    }

    /**
     * For example, 5 gives "data/FightingScreen/5.pack" and 20 gives "20.pack", because
     * atlasFolder adds a folder only below 17.
     */
    public static String atlasFileName(int trophies) {
        return atlasFolder(trophies)+trophies+".pack";
    }

    /**
     * Uses the same threshold of 17 as atlasFolder.
     */
    public static boolean isEarlyStage(int trophies) {
        return (trophies < 17);
    }

    public static String atlasFolder(Integer trophies) {
        return (trophies < 17)
            ? "data/FightingScreen/"
            : "";
    }

    public boolean isAtlasLoaded(int trophies) {
        return GameHolder.instance.resourceManager.assetManager.isLoaded(atlasFileName(trophies));
    }

    public boolean isAtlasLoaded(Integer trophies) {
        return isAtlasLoaded(trophies.intValue());
    }

    /**
     * Checks only the variant-0 key. For example, trophies 2 checks key 3 and not keys 4 or 5.
     */
    public boolean hasSet(Integer trophies) {
        return loadedSets.containsKey((trophies - 1) * 3);
    }

    /**
     * Each of the three passes reads the same atlas and puts the variant number i + 1 into the
     * region names. For i = 1 this gives "background21", "CloseTerrain2" + n, and so on. Trophies
     * 2 fills keys 3, 4 and 5; calling again replaces those entries. A single region missing from
     * the atlas is passed on as null.
     */
    public void loadSet(Integer trophies) {
        for (int i = 0; i < 3; ++i) {
            String folder = atlasFolder(trophies);

            Logger.logMessage("LLLLL","Trying to load atlas - file: "+folder+trophies.toString()+ ".pack");
            Logger.logMessage("LLLLL", "load status of "+folder+trophies.toString()+ ".pack is "+GameHolder.instance.resourceManager.assetManager.isLoaded(folder+trophies.toString()+ ".pack"));
            // The path built inline here equals atlasFileName(trophies).
            if (GameHolder.instance.resourceManager.assetManager.isLoaded(folder+trophies.toString() + ".pack"))
            {

                TextureAtlas atlas = GameHolder.instance.resourceManager.assetManager.get(folder + trophies.toString() + ".pack", TextureAtlas.class);
                Logger.logMessage("LLLLL","probably loaded");
                TextureAtlas.AtlasRegion bg = atlas.findRegion("background" + (i + 1) + "1");
                TextureAtlas.AtlasRegion frontLand = atlas.findRegion("FrontLand" + (i + 1) + "1");
                TextureAtlas.AtlasRegion backLand = atlas.findRegion("BackLand" + (i + 1) + "1");

                Array<TextureRegion> closeTerrain = collectRegions("CloseTerrain" + (i + 1), atlas);
                Array<TextureRegion> rocks = collectRegions("Rock" + (i + 1), atlas);
                Array<TextureRegion> collision = collectRegions("Collision" + (i + 1), atlas);
                Array<TextureRegion> farTerrain = collectRegions("FarTerrain" + (i + 1), atlas);
                Array<TextureRegion> clouds = collectRegions("Cloud" + (i + 1), atlas);

                loadedSets.put(((trophies - 1) * 3 + i),
                    new TextureSet(((trophies - 1) * 3 + i), bg, closeTerrain, backLand, frontLand, rocks, clouds, farTerrain, collision));
            }
        }
    }
}
