/*
 * Describes one clan war between two sides, clanFrom and clanTo, with start and end times and
 * battle ids, as a result object extending PeretsResult. Its methods look up the current or a
 * given user in either side and check whether the player's current clan is clanFrom.
 */
package com.raldaren.orcania.perets.Models.ClanWar;

import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.PeretsResult;

import java.util.ArrayList;

public class ClanWarModel extends PeretsResult
{
	public String _id;
	public Long startDate;
	public Long endDate;
	public ArrayList<String> battles = new ArrayList<String>();
	public ClanInWar clanFrom = new ClanInWar();
	public ClanInWar clanTo = new ClanInWar();

	/**
	 * Same lookup as the overload below, for the signed-in user from Perets.getUserId().
	 */
	public int getRemainingAttacks()
	{
		return getRemainingAttacks(Perets.getUserId());
	}

	/**
	 * Searches clanFrom first, then clanTo, and returns the first match's remainingAttacks; a user
	 * found in neither clan gets 0.
	 */
	public int getRemainingAttacks(String userId)
	{
		int remainingAttacks = 0;

		for(int i=0; i<clanFrom.members.size(); ++i)
		{
			if(clanFrom.members.get(i).userId.equals(userId))
			{
				remainingAttacks = clanFrom.members.get(i).remainingAttacks;
				return remainingAttacks;
			}
		}

		for(int i=0; i<clanTo.members.size(); ++i)
		{
			if(clanTo.members.get(i).userId.equals(userId))
			{
				remainingAttacks = clanTo.members.get(i).remainingAttacks;
				return remainingAttacks;
			}
		}

		return remainingAttacks;
	}
	
	/**
	 * The null checks make a missing clanFrom or clanId give false instead of throwing.
	 */
	public boolean isClanFrom()
	{
		return clanFrom != null && clanFrom.clanId != null && clanFrom.clanId.equals(Perets.currClanData._id); 
	}
}
