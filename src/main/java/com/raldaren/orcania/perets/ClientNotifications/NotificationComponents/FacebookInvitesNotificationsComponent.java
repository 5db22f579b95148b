/*
 * Returns one when the social service is logged in and accepted invites do not exceed rewarded
 * ones; otherwise it returns -1, the IMPORTANT_NOTIFICATION value.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Perets;

public class FacebookInvitesNotificationsComponent extends NotificationComponent
{
	public FacebookInvitesNotificationsComponent(){
		
	}
	
	@Override
	public int update()
	{
		Evostar data = Perets.gameData();

		int ret =  GameHolder.instance.getSocialService().isLoggedIn() ? 1 : -1;
		// More accepted than rewarded overrides the login result. For example, 5 accepted and 3
		// rewarded gives -1 even when logged in.
		ret = ((data.facebookInvitesAccepted<=data.facebookInvitesRewarded) ? ret : -1);
		
		return ret;
	}
}
