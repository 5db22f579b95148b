/*
 * Returns one only when the profile's haveSeenRankingTables flag exists and is false. Missing game
 * data, a missing profile or a missing flag gives zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Perets;

public class HaveSeenRankingTablesComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		if(Perets.gameData() != null && Perets.gameData().profile != null && Perets.gameData().profile.haveSeenRankingTables != null && !Perets.gameData().profile.haveSeenRankingTables){
			return 1;
		}
		return 0;
	}
}
