/*
 * Base type for notification sources: update returns the count to show, and -1 is named
 * IMPORTANT_NOTIFICATION.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

public abstract class NotificationComponent
{
	public abstract int update();
	
	public static final int IMPORTANT_NOTIFICATION = -1;
}
