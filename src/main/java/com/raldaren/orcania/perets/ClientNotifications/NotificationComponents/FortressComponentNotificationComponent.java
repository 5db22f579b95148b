/*
 * Notification source that always returns zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

public class FortressComponentNotificationComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		return 0;
	}
}
