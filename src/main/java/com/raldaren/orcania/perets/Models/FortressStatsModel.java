/*
 * Holds a fortress's hit points, gold and food capacities and tile capacity, copying the two
 * resource caps from the given level data.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Models.User.FortressLevelData;

public class FortressStatsModel {
    public Double hp;
    public Long goldCap;
    public Long foodCap;
    public Integer tilesCap;

    public FortressStatsModel(Double hp, int tilesCap, FortressLevelData levelData) {
        this.hp = hp;
        this.goldCap = levelData.goldCap;
        this.foodCap = levelData.foodCap;
        this.tilesCap = tilesCap;
    }
}
