/*
 * Holds one clan's side of a war: its id, war points and members, searchable by user id.
 */
package com.raldaren.orcania.perets.Models.ClanWar;

import java.util.ArrayList;

public class ClanInWar 
{
	public String clanId;
	public ArrayList<MemberInWar> members = new ArrayList<MemberInWar>();
	public Integer warPoints;
	/**
	 * Linear scan that returns the first member whose userId equals the argument, or null when
	 * none matches.
	 */
	public MemberInWar getMemberById(String userId)
	{
		for (MemberInWar memberInWar : members) 
		{
			if(memberInWar.userId.equals(userId))
			{
				return memberInWar;
			}	
		}
		return null;
	}
}
