/*
 * Holds ship and miner level values; each stays null unless assigned.
 */
package com.raldaren.orcania.perets.Results;

public class ShipUpdates {

    public Integer shipLevel;
    public Integer gemsMinerLevel;
    public Integer goldMinerLevel;
    public Integer energyMinerLevel;
}
