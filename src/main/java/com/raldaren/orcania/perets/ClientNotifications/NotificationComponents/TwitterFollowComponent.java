/*
 * Reports one until the player data sets didFollowOnTwitter, then reports zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Perets;

public class TwitterFollowComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		return Perets.gameData().didFollowOnTwitter ? 0 : 1;
	}
}
