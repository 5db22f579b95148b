/*
 * Reports how many clan-war attacks remain for the current clan. It returns zero when the clan
 * data, its war record or the war data is missing, or when no war is on.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Perets;

public class ClanWarAttacksRemainingNotificationComponent extends NotificationComponent
{
	public ClanWarAttacksRemainingNotificationComponent(){
		
	}
	
	@Override
	public int update()
	{
		// The checks run left to right, so each null test guards the dereference after it.
		if(Perets.currClanData != null && Perets.currClanData.war != null && Perets.currClanData.war.getIsInWar() && Perets.currClanWarData != null)
		{
			return Perets.currClanWarData.getRemainingAttacks();
		}

		return 0;
	}
}
