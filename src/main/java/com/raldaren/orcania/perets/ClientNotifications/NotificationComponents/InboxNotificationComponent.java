/*
 * Reports one while the player's inboxUpdated flag is set, otherwise zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Perets;

public class InboxNotificationComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		return Perets.gameData().inboxUpdated ? 1 : 0;
	}
}
