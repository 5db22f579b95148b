/*
 * Notification source whose update always reports one.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

public class PrivateMessageNotificationComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		return 1;
	}
}
