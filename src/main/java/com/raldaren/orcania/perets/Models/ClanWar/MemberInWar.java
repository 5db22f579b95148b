/*
 * One member's state in a clan war: remaining attacks, war points and a list of cooldown entries,
 * each pairing a user id with a win time. Both methods find the first entry for a given user id;
 * one returns its raw win time, the other decides whether the shield derived from it is still
 * active.
 */
package com.raldaren.orcania.perets.Models.ClanWar;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;

public class MemberInWar 
{
	public ArrayList<ActiveCoolDown> activeCoolDown = new ArrayList<ActiveCoolDown>();
	public Boolean hasWatchedPopup;
	public Integer remainingAttacks;
	public String userId;
	public Integer warPoints;
	
	/**
	 * Returns the win time of the first entry for userId, or 0 when no entry exists.
	 */
	public Long getShieldTimeAgainstUser(String userId)
	{
		Long shieldWinTime = 0l;
		for (ActiveCoolDown activeCoolDown : this.activeCoolDown) 
		{
			if(activeCoolDown.userId.equals(userId))
			{
				shieldWinTime = activeCoolDown.winTime;
				return shieldWinTime; 
			}
		}
		return shieldWinTime;
	}
	
	/**
	 * Returns false when no cooldown entry exists for userId.
	 */
	public boolean isUserUnderShield(String userId)
	{
		boolean isUserUnderShield = false;
		for (ActiveCoolDown activeCoolDown : this.activeCoolDown) 
		{
			if(activeCoolDown.userId.equals(userId))
			{	
				// WAR_ATTACK_SHIELD_TIME is treated as hours; multiplying by 3,600,000 gives
				// milliseconds, so 2 hours becomes 7,200,000.
				long warAttackShieldTime = (GameConstants.getConstsData().WAR_ATTACK_SHIELD_TIME * (60 * 60 * 1000L));
				long timeNow = Perets.now();
				// Negative while now is before winTime plus the shield length: with a 2-hour
				// shield and a win 1 hour ago, timeDiff is -3,600,000 and the user is still
				// shielded.
				long timeDiff = timeNow - (warAttackShieldTime + activeCoolDown.winTime);
				isUserUnderShield =  timeDiff < 0; 
				return isUserUnderShield;
			}
		}
		return isUserUnderShield;
	}
}
