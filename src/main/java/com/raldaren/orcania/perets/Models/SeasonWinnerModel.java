package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;

/**
 * Model of previous season winner
 */
public class SeasonWinnerModel
{
	/**
	 * Every field, level and trophies included, is kept as a string.
	 */
	public String level;
	public String name;
	public String id;
	public String newTrophies;

	/**
	 * Clan wrapper
	 */
	public UserClanModel clan;
}
