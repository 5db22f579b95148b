/*
 * Holds upgrade data for each building type as public fields and resolves a BuildingType to its
 * data. The resolution goes through a map that is built on the first lookup, so the fields must be
 * filled before get is first called.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Models.User.BuildingType;

import java.util.HashMap;

public class BuildingsData extends VersionedData
{
    /**
     * Null until the first call to get. It then keeps the field values as they were at that
     * moment, so reassigning a field afterwards is not seen by get.
     */
    HashMap<BuildingType,BuildingUpgradeData> mapBuildings;

    public BuildingUpgradeData get(BuildingType buildingType)
    {
        if(mapBuildings == null)
        {
            mapBuildings = new HashMap<BuildingType, BuildingUpgradeData>();
            mapBuildings.clear();

            mapBuildings.put(BuildingType.fortress,fortress);
            mapBuildings.put(BuildingType.fortressArrows,fortressArrows);
            mapBuildings.put(BuildingType.fortressCatapults,fortressCatapults);
            // This key resolves to the garrison field, and griffin below resolves to elephant, so
            // the key and field names differ for these two entries.
            mapBuildings.put(BuildingType.catapultFired,garrison);
            mapBuildings.put(BuildingType.commander,commander);
            mapBuildings.put(BuildingType.soldier,soldier);
            mapBuildings.put(BuildingType.archer,archer);
            mapBuildings.put(BuildingType.tank,tank);
            mapBuildings.put(BuildingType.lasher,lasher);
            mapBuildings.put(BuildingType.antiTank,antiTank);
            mapBuildings.put(BuildingType.smallFighters,smallFighters);
            mapBuildings.put(BuildingType.mage,mage);
            mapBuildings.put(BuildingType.horseman,horseman);
            mapBuildings.put(BuildingType.griffin,elephant);
            mapBuildings.put(BuildingType.goldCollector,goldCollector);
            mapBuildings.put(BuildingType.foodCollector,foodCollector);
            mapBuildings.put(BuildingType.specialsFireball,specialsFireball);
            mapBuildings.put(BuildingType.specialsFreeze,specialsFreeze);
            mapBuildings.put(BuildingType.specialsDestroyer,specialsDestroyer);
        }

        // Types not put above, and types whose field is null, both yield null.
        return mapBuildings.get(buildingType);
    }

    public BuildingUpgradeData fortress;
    public BuildingUpgradeData fortressArrows;
    public BuildingUpgradeData fortressCatapults;

    public BuildingUpgradeData garrison;

    public BuildingUpgradeData commander;

    public BuildingUpgradeData soldier;
    public BuildingUpgradeData archer;
    public BuildingUpgradeData tank;

    public BuildingUpgradeData lasher;
    public BuildingUpgradeData antiTank;
    public BuildingUpgradeData smallFighters;

    public BuildingUpgradeData mage;
    public BuildingUpgradeData horseman;
    public BuildingUpgradeData elephant;

    public BuildingUpgradeData goldCollector;
    public BuildingUpgradeData foodCollector;

    public BuildingUpgradeData specialsFireball;

    public BuildingUpgradeData specialsFreeze;

    public BuildingUpgradeData specialsDestroyer;
}
