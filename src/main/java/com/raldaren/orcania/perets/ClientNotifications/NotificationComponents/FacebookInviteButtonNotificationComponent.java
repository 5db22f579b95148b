/*
 * Shows one notification when at least FACEBOOK_INVITES_PRIZE_FREQUENCY has passed since
 * lastFacebookInvitesRewardCollected and no tutorial is running; otherwise it shows zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;

public class FacebookInviteButtonNotificationComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		// The elapsed time is boxed as a Number and read back as a long for the comparison.
		Number interval= (Perets.now() - Perets.gameData().profile.lastFacebookInvitesRewardCollected);
		return (interval.longValue() >= GameConstants.getConstsData().FACEBOOK_INVITES_PRIZE_FREQUENCY && !GameHolder.instance.tutorial.isInTutorial()) ? 1 : 0;
	}
}
