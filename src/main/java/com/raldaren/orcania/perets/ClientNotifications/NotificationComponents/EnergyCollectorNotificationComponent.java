/*
 * Notification source whose update always reports a count of zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

public class EnergyCollectorNotificationComponent extends NotificationComponent {

	@Override
	public int update() {
		return 0;
	}
}
