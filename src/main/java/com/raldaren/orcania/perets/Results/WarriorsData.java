/*
 * Describes a group of warriors by count, level and unit type, with all three stored exactly as
 * passed in.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.assets.spine.UnitType;

public class WarriorsData{
    public Integer numberOfSoldiers;
    public Integer Level;
    public UnitType charType;
    public WarriorsData(Integer numberOfSoldiers, Integer Level, UnitType charType){
        this.numberOfSoldiers = numberOfSoldiers;
        this.Level = Level;
        this.charType = charType;
    }
}
