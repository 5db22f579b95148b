/*
 * Rank definition returned as a PeretsResult: ambrosia, serial number, name, lucky coins, a
 * reset-point flag, chest levels and a trophies threshold.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Results.PeretsResult;

import java.util.ArrayList;

public class RankModel extends PeretsResult
{
    public Long ambrosia;

    public Integer serialNumber;

    public String name;

    public Integer luckyCoins;

    public Boolean isResetPoint;

    public ArrayList<Integer> chestLevels = new ArrayList<Integer>();

    public Integer trophiesTo;
}
