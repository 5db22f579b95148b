/*
 * Returns one while the player has not changed their name and no tutorial is running, otherwise
 * zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.perets.Perets;

public class MainSettingsNotificationComponent extends NotificationComponent
{
	public MainSettingsNotificationComponent(){
	}
	
	@Override
	public int update()
	{
		if(Perets.getChangedName() == false && !GameHolder.instance.tutorial.isInTutorial())
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}
}
