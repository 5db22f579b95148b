/*
 * Holds collectible definitions, trophy group levels and leveling bonus settings, with lookups by
 * serial and by group and a per-level collection target.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesBonusModel;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;

import java.util.ArrayList;

public class CollectiblesData extends VersionedData {

    public ArrayList<CollectiblesDataModel> data;
    public ArrayList<Integer> trophyGroupLevel;
    public double localizationVersion;
    public CollectiblesBonusModel levelingBonus;

    /**
     * Level 0 or below needs 1. Otherwise it starts from firstLevelUp and, for each level past the
     * first, multiplies by foundAmountMultiplier and rounds up; with 3 and 1.5, level 3 goes 3, 5,
     * 8.
     */
    public int getAmountToCollectForLevelOfType(int level)
    {
        int amountToCollect = 1;

        if(level > 0)
        {
            double levelsUpgradeTimes = levelingBonus.firstLevelUp;

            for (int i = 1 ; i < level ; i++)
            {
                levelsUpgradeTimes = Math.ceil(levelsUpgradeTimes * levelingBonus.foundAmountMultiplier);
            }

            amountToCollect = (int) Math.ceil(levelsUpgradeTimes);
        }

        return amountToCollect;
    }

    public CollectiblesDataModel getBySerial(int serialId) {
        for (CollectiblesDataModel singleData : this.data) {
            if(serialId == singleData.serialNumber)
                return singleData;
        }

        return null;
    }

    /**
     * Cumulative: keeps every entry whose group is at or below the given one, skipping entries
     * with no group.
     */
    public ArrayList<CollectiblesDataModel> getListOfType(int trophyGroup) {
        ArrayList<CollectiblesDataModel> result = new ArrayList<>();

        for (CollectiblesDataModel singleData : this.data) {
            if(singleData.trophyGroup != null && singleData.trophyGroup <= trophyGroup)
                result.add(singleData);
        }

        return result;
    }
}
