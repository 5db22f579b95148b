/*
 * Wraps one tile index of a shared PeretsCamp in a group showing a translucent tile image, and
 * reads that tile's building from the camp map on every call.
 */
package com.raldaren.orcania.aa.battle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.battle.buildings.BuildingActor;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;

/**
 * One tile of the camp's board. selectedTile is the building actor standing on it, null while
 * the tile has none.
 */
public class BuildingHolder extends Group {

    public final Integer tileIndex;
    public BuildingActor selectedTile;

    private final PeretsCamp camp;

    public BuildingHolder(Integer tileIndex, PeretsCamp camp, TextureRegion tileRegion) {
        this.tileIndex = tileIndex;
        this.camp = camp;

        Image image = new Image(tileRegion);
        addActor(image);
        // The holder takes the image's size, which BattleView's hit test and centring rely on.
        setSize(image.getWidth(), image.getHeight());
    }

    public PeretsCamp getCamp() {
        return camp;
    }

    /** The camp's building on this tile; its type is empty when nothing is built here. */
    public PeretsBuilding getBuilding() {
        // Throws NullPointerException if the camp map has no entry for this index.
        return camp.buildings.get(tileIndex).getAsPeretsBuilding();
    }

    public void clearBuilding() {
        // Only the actor reference is dropped; the camp entry stays.
        selectedTile = null;
    }
}
