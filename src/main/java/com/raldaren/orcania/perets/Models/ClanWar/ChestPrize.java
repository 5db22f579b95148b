/*
 * Plain data holder pairing a chest prize model with an integer type.
 */
package com.raldaren.orcania.perets.Models.ClanWar;

import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;

public class ChestPrize 
{
	public ChestPrizeModel prizes;
	public Integer type;
}
