/*
 * Holds one optional finish Date per timed upgrade, covering two miners, the ship, a
 * transformation and five stats.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import java.util.Date;

/**
 * Keeps track of event times
 */
public class UpgradesModel
{
	public Date goldMinerFinishDate = null;
	public Date energyMinerFinishDate = null;
	public Date shipFinishDate = null;
	public Date transformationFinishDate = null;
	public Date stat_hp_FinishDate = null;
	public Date stat_mana_FinishDate = null;
	public Date stat_melee_FinishDate = null;
	public Date stat_speed_FinishDate = null;
	public Date stat_ranged_FinishDate = null;

    /**
     * Leaves every finish date null.
     */
    public UpgradesModel()
	{
    	
    }
}
