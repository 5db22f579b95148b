/*
 * Records what blocks the player from starting an upgrade: the upgrade in progress, the desired
 * upgrade and its progress type, plus the gems missing to finish and the resources missing to
 * start. Both gem methods turn the missing resource amount into a gem price through DataHelper,
 * always priced as gold.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData.ProgressType;
import com.raldaren.orcania.perets.Models.User.DataHelper;

public class MissingReqsToStartUpgrade
{
    public BuildingID currentUpgrade;
    public BuildingID desiredUpgrade;
    public ProgressType desiredProgressType;
    public Long missingGemsToFinish;
    public Long missingResourceAmountToStart;

    public MissingReqsToStartUpgrade(BuildingID currentUpgrade,
                                     BuildingID desiredUpgrade,
                                     ProgressType desiredProgressType,
                                     Long missingGemsToFinish,
                                     Long missingResourceAmountToStart)
    {
        this.currentUpgrade = currentUpgrade;
        this.desiredUpgrade = desiredUpgrade;
        this.desiredProgressType = desiredProgressType;
        this.missingGemsToFinish = missingGemsToFinish;
        this.missingResourceAmountToStart = missingResourceAmountToStart;
    }

    public Long gemsToCompleteMissingResource(){
        return DataHelper.getFillResourcePrice(this.missingResourceAmountToStart, ResourcesEnum.gold);
    }

    public Long getTotalGemsToTake(){
        // Adds the gems needed to finish the current work to the gem price of the missing gold.
        // missingGemsToFinish must be non-null, because it is unboxed for the addition.
        return this.missingGemsToFinish + DataHelper.getFillResourcePrice(this.missingResourceAmountToStart, ResourcesEnum.gold);
    }

}
