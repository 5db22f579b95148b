/*
 * Reports one until the player data sets didLikeOnFacebook, then reports zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Perets;

public class FacebookLikeComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		return Perets.gameData().didLikeOnFacebook ? 0 : 1;
	}
}
