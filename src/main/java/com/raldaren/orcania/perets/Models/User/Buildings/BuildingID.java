package com.raldaren.orcania.perets.Models.User.Buildings;

import com.raldaren.orcania.logging.Logger;

import java.util.Objects;

/**
 * Identifies a building by its camp type and tile index.
 */
public class BuildingID {
    private final transient String TAG = getClass().getSimpleName();

    public PeretsCamp.PeretsCampType type;
    public Integer tileIndex;
    public PeretsCamp camp;

    public BuildingID(PeretsCamp.PeretsCampType type, Integer tileIndex, PeretsCamp camp) {
        this.type = type;
        this.tileIndex = tileIndex;
        this.camp = camp;
    }

    @Override
    public boolean equals(Object obj) {
        // Only type and tileIndex are compared and camp is ignored. hashCode uses the same fields,
        // so equal IDs land in the same hash bucket.
        return obj instanceof BuildingID ? this.type.equals(((BuildingID) obj).type) && this.tileIndex.equals(((BuildingID) obj).tileIndex) : false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.tileIndex);
    }

    /**
     * get the BuildingID as warrior training building
     *
     * @return TrainingWarriorsBuilding instance
     */
    public TrainingWarriorsBuilding getAsWarriorTrainingBuilding() {
        PeretsBuilding building = getBuilding();
        return building == null ? null : building.tileReference.getAsWarriorTrainingBuilding();
    }

    /**
     * get the BuildingID as PeretsBuilding
     *
     * @return PeretsBuilding instance
     */
    public PeretsBuilding getBuilding() {

        // Without a camp there is nothing to look the tile up in, so callers must handle a null
        // result.
        if (this.camp == null) {
            Logger.logError(TAG, "Camp is null for type: " + this.type.name() + " . Index: " + this.tileIndex);
            return null;
        }

        // Index -1 means the camp's main building rather than a grid tile.
        if (tileIndex.equals(-1)) {
            return camp.mainBuilding.getAsPeretsBuilding();
        } else {
            // A tileIndex with no entry in buildings makes get return null and this call throws.
            return this.camp.buildings.get(this.tileIndex).getAsPeretsBuilding();
        }
    }

    public String toString() {
        return this.type.name() + "," + this.tileIndex;
    }
}
