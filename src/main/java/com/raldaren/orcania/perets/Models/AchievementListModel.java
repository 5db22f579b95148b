/*
 * Holds two lists of achievement ids and answers membership queries on them.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Results.PeretsResult;

import java.util.ArrayList;

public class AchievementListModel extends PeretsResult
{

	public ArrayList<String>	usedAchievements;
	public ArrayList<String>	toClaimAchievements;

	/**
	 * Both queries treat a null list as not containing the id, and they match ids by equals
	 * through indexOf.
	 */
	public boolean isAchievementUsed(String ach)
	{
		return this.usedAchievements != null && this.usedAchievements.indexOf(ach) >= 0;
	}
	

	public boolean isAchievementCanBeClaimed(String ach)
	{
		return this.toClaimAchievements != null && this.toClaimAchievements.indexOf(ach) >= 0;
	}
}
