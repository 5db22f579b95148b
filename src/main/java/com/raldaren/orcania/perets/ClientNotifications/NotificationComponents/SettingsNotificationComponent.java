/*
 * Sums two indicators, so the result ranges from zero to two. It adds one when the name has not
 * been changed, and one more when the "sp_nim" flag is true and the info inbox has messages.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.perets.Perets;

public class SettingsNotificationComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		Boolean was = Perets.staticNewNotificationAvailable.get("sp_nim");
		
		return ((Perets.getChangedName() == false) ? 1 : 0)
				+ (((was != null && was)
				&& (Perets.staticInfoInboxData != null )
				&& (Perets.staticInfoInboxData.messages.size()>0)) ? 1 : 0);
	}
}
