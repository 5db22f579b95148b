/*
 * Bundles the texture regions for one battle backdrop variant: single background and land layers,
 * plus arrays of terrain, rock, cloud, far-terrain and collision pieces. TextureSetLoader builds
 * one set per variant, with index (trophies - 1) * 3 + variant. The constructor attaches the
 * TextureParams found for that index.
 */
package com.raldaren.orcania.battle.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.raldaren.orcania.perets.Perets;

public class TextureSet {
    public TextureRegion background, backLand, frontLand;
    public Array<TextureRegion> closeTerrain;
    public Array<TextureRegion> rocks;
    public Array<TextureRegion> clouds;
    public Array<TextureRegion> farTerrain;
    public Array<TextureRegion> collision;
    /**
     * Equals the key under which TextureSetLoader stores this set.
     */
    public Integer index;
    public TextureParams params;

    public TextureSet(Integer index,
                      TextureRegion background,
                      Array<TextureRegion> closeTerrain,
                      TextureRegion backLand,
                      TextureRegion frontLand,
                      Array<TextureRegion> rocks,
                      Array<TextureRegion> clouds,
                      Array<TextureRegion> farTerrain,
                      Array<TextureRegion> collision
                      ) {
        this.index = index;

        this.background    = background;
        this.closeTerrain  = closeTerrain;
        this.backLand      = backLand;
        this.frontLand     = frontLand;
        this.rocks         = rocks;
        this.clouds        = clouds;
        this.farTerrain    = farTerrain;
        this.collision     = collision;
        this.params = lookupParams(index);
    }

    /**
     * Returns null when textureParamsResult is not present or has no entry for this index, so
     * params may be null.
     */
    private TextureParams lookupParams(Integer index) {
        return (Perets.textureParamsResult != null && Perets.textureParamsResult.params.containsKey(index))
            ? Perets.textureParamsResult.params.get(index)
            : null;
    }

}
