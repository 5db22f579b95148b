/*
 * Notification source whose update always yields zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

public class GemsCollectorNotificationComponent extends NotificationComponent {

	@Override
	public int update() {
		return 0;
	}
}
