/*
 * Tracks, per resource, how much loot a fortress started with and how much has been dropped so
 * far, with each pair kept in a LootTypeModel. setInitialAmount must be called for a resource
 * before the other accessors use it, because they read the map entry directly; wasInitiated
 * reports whether any resource has been set.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.Enums.ResourcesEnum;

import java.util.HashMap;

public class LootModel
{
    HashMap<ResourcesEnum,LootTypeModel> lootMap;

    public void dropLoot(ResourcesEnum resource, long dropAmount)
    {
        lootMap.get(resource).droppedLoot += dropAmount;
    }

    public long getDroppedLoot(ResourcesEnum resource)
    {
        return lootMap.get(resource).droppedLoot;
    }

    public long getInitialLoot(ResourcesEnum resource)
    {
        return lootMap.get(resource).initialLoot;
    }

    public long lootLeft(ResourcesEnum resource)
    {
        // Example: an initial 500 with 120 dropped leaves 380.
        return lootMap.get(resource).initialLoot - lootMap.get(resource).droppedLoot;
    }

    public void setInitialAmount(ResourcesEnum resourcesEnum, long fortressResourceAmount)
    {
        if(lootMap == null)
        {
            lootMap = new HashMap<ResourcesEnum,LootTypeModel>(3);
        }

        lootMap.put(resourcesEnum, new LootTypeModel(fortressResourceAmount));
    }

    public boolean wasInitiated()
    {
        return lootMap != null;
    }

}
