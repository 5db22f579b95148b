/*
 * Carries the stats, warrior cap, prices, timings and optional collector, fortress or
 * main-building details for one level of one building, as plain public fields.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Models.User.FortressLevelData;

public class BuildingLevelData
{
    public StatsModel warriorStats;
    public StatsModel buildingStats;

    public Integer warriorCap;

    public Long nextLevelPrice;

    public Integer actualLevel;

    public Long trainingPrice;
    public Long trainingTimeSec;
    public Long nextLevelWaitingSeconds;
    public CollectorLevelData collectorData;
    public FortressLevelData fortressData;
    public MainBuildingLevelData mainBuildingData;

}
