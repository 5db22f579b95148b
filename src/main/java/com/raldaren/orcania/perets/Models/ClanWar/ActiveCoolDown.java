/*
 * Pairs a user id with a win time that MemberInWar reads to work out shield expiry.
 */
package com.raldaren.orcania.perets.Models.ClanWar;

public class ActiveCoolDown 
{
	public Long winTime;
	public String userId;
}
