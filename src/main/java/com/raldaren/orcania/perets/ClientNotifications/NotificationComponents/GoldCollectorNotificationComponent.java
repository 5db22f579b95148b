/*
 * Notification source that always returns a count of zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

public class GoldCollectorNotificationComponent extends NotificationComponent {
	@Override
	public int update() {
		return 0;
	}
}
