/*
 * Result object describing a matched opponent: id, challenge steps, Evostar data, online and
 * shield status, and whether the enemy is real.
 */
package com.raldaren.orcania.perets.Models.Fighting;

import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Results.PeretsResult;

import java.util.ArrayList;

public class OpponentIdentificationModel extends PeretsResult
{
	public String _id;
	public ArrayList<ChallengeStepModel> steps;
	public Evostar spartania;
	public Boolean onlineStatus;//true online false offline
	public Boolean shieldStatus;
	public Boolean isRealEnemy;
	
	/**
	 * A missing isRealEnemy counts as real; only an explicit false returns false.
	 */
	public boolean isRealEnemy()
	{
		return isRealEnemy == null || isRealEnemy;
	}
}
