/*
 * Holds the ordered per-level data of one building and answers level lookups against it and the
 * global maximum building level.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.config.GameConstants;

import java.util.ArrayList;

public class BuildingUpgradeData
{
    ArrayList<BuildingLevelData> levels;

    public BuildingLevelData get(int buildingLevel)
    {
        // Negative levels give null, and levels above BUILDING_MAX_LEVEL are clamped: with a
        // maximum of 10, a request for 12 returns entry 10, so the list needs at least
        // maximum-plus-one entries.
        if(buildingLevel < 0)
            return null;
        else if(buildingLevel > GameConstants.getConstsData().BUILDING_MAX_LEVEL)
            return levels.get(GameConstants.getConstsData().BUILDING_MAX_LEVEL);
        else
            return levels.get(Math.max(0, Math.min(buildingLevel, GameConstants.getConstsData().BUILDING_MAX_LEVEL)));
    }

    /**
     * Returns the index of the first entry whose actualLevel exceeds fortressLevel, or the maximum
     * when none does; for actualLevel values 0, 1, 2 and fortressLevel 1 it returns 2.
     */
    public int getMaxAvailableLevel(int fortressLevel)
    {
        for(int i = 0; i < levels.size(); i++)
        {
            if(levels.get(i).actualLevel > fortressLevel)
            {
                return i;
            }
        }

        return GameConstants.getConstsData().BUILDING_MAX_LEVEL;
    }
    
    public boolean isNewLevelUnlocked(int playerCurrentLevel)
    {
        boolean res = false;
        
        for (BuildingLevelData buildingLevelData : levels)
        {
            if(buildingLevelData.actualLevel == playerCurrentLevel)
            {
                res = true;
                break;
            }
        }
        
        return res;
    }
}
