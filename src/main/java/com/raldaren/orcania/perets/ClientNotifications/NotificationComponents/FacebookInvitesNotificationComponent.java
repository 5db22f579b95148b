/*
 * Returns one only when three things hold: the invites reward interval has elapsed,
 * StateManager.shouldShowFacebookInvitesReward is set, and no tutorial is running. Otherwise it
 * returns zero.
 */
package com.raldaren.orcania.perets.ClientNotifications.NotificationComponents;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Perets;

public class FacebookInvitesNotificationComponent extends NotificationComponent
{
	@Override
	public int update()
	{
		Number interval= (Perets.now() - Perets.gameData().profile.lastFacebookInvitesRewardCollected);
		
		// The comparison is inclusive, so an elapsed time exactly equal to the frequency already
		// counts.
		return ((interval.longValue() >= GameConstants.getConstsData().FACEBOOK_INVITES_PRIZE_FREQUENCY) && 
				StateManager.shouldShowFacebookInvitesReward &&
				!GameHolder.instance.tutorial.isInTutorial()) ? 1 : 0;
	}
}
