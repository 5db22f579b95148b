/*
 * Holds the state of one timed building operation: whether it runs, its start and finish times in
 * milliseconds, the target building type and level, and the kind of progress. The full constructor
 * turns null arguments into zero, empty or None, so these fields start non-null. The time helpers
 * measure finishAt against Perets.now() and divide by 1000 to get seconds.
 */
package com.raldaren.orcania.perets.Models.User.Buildings;

import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Perets;

public class ProgressData
{
    public Boolean inProgress = false;
    public Long startedAt = 0l;
    public Long finishAt = 0l;
    public BuildingType converingTo = BuildingType.empty;
    public Integer convertingToLevel = 0;
    public ProgressType progressType = ProgressType.None;

    public ProgressData()
    {
        // Passing nulls through the full constructor gives every field its default value.
        this(false, null, null, null, null, null);
    }

    public ProgressData(boolean inProgress, Long startedAt, Long finishAt, ProgressType progressType)
    {
        this(inProgress, startedAt, finishAt, progressType, null, null);
    }

    public ProgressData(boolean inProgress, Long startedAt, Long finishAt, ProgressType progressType, BuildingType convertingToBuildingType, Integer convertingToLevel)
    {
        this.inProgress = inProgress;
        this.startedAt = startedAt == null ? 0l : startedAt;
        this.finishAt = finishAt == null ? 0l : finishAt;
        this.progressType = progressType == null ? ProgressType.None : progressType;
        this.converingTo = convertingToBuildingType == null ? BuildingType.empty : convertingToBuildingType;
        this.convertingToLevel = convertingToLevel == null ? 0 : convertingToLevel;
    }

    // the crystals price of finishing the progress now, calculated from the remaining seconds
    public Long getFinishNowCrystalsPrice()
    {
        Long remainingSeconds = (finishAt - Perets.now()) / 1000;
        return progressType.equals(ProgressType.Training) == true ? CalcHelper.gemsToSeconds((double) remainingSeconds).longValue() : CalcHelper.secondsToGems(remainingSeconds).longValue();
    }

    public Long getFinishTime()
    {
        return finishAt;
    }

    public Long getTimeToFinishSeconds()
    {
        // Integer division truncates, so 2500 ms left gives 2; the result goes negative once
        // finishAt has passed.
        return (finishAt - Perets.now()) / 1000;
    }

    public Long getTotalProgressTimeSeconds()
    {
        // Example: startedAt 10000 and finishAt 70000 give 60 seconds.
        return (finishAt - startedAt) / 1000;
    }

    public enum ProgressType
    {
        Converting, Upgrading, Recovering, Training, None;
    }

}
