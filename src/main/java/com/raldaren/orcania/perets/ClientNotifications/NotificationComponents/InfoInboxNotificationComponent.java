/*
 * Returns one when the "sp_nim" new-notification flag is true and the static info inbox holds at
 * least one message; otherwise it returns zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Perets;

public class InfoInboxNotificationComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		// An absent key yields null, which is treated as false.
		Boolean was = Perets.staticNewNotificationAvailable.get("sp_nim");
		
		return ((was != null && was)
					&& (Perets.staticInfoInboxData != null && Perets.staticInfoInboxData.messages.size()>0)) ? 1 : 0;
	}
}
