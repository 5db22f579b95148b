/*
 * Reports one until the season rewards are marked as seen, then reports zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Perets;

public class RankingsNotificationComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		return Perets.getSeenSeasonRewards() ? 0 : 1;
	}
}
