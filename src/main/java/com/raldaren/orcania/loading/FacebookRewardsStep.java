/*
 * Decides, without a server call, whether the invites reward should be shown. The answer is stored
 * in StateManager.shouldShowFacebookInvitesReward, and the step then finishes immediately. The
 * flag is true only when the profile shows the reward is due and preferences hold no recent
 * timestamp under the checked key.
 */
package com.raldaren.orcania.loading;

import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.storage.PreferencesStore;

class FacebookRewardsStep extends RetryingHandler {
	final LoadingScreen controller;
	
    FacebookRewardsStep(LoadingScreen lh, int retryAttempts) {
		super(retryAttempts);
		this.controller = lh;
	}
    
	@Override
	public void start()
	{
		try
        {
            if (isInvitesRewardDue() && !wasInvitesRewardRecent())
            {
                StateManager.shouldShowFacebookInvitesReward = true;
            }
            else
            {
                StateManager.shouldShowFacebookInvitesReward = false;
            }

            this.onStepDone();
		}
		catch(Exception e)
		{
			// Only Exception is caught here, so an Error thrown by the checks propagates instead
			// of being shown.
			this.showError(getStepName() + LocalizationManager.getCurrentData().FAILED_FINISH, CalcHelper.stackTraceToString(e));
		}
	}
	
	@Override
	public String getLoadingMessage() 
	{
		return LocalizationManager.getCurrentData().FACEBOOK_REWARDS_STEP;
	}
	
	private boolean isInvitesRewardDue()
	{
        // The reward is due once at least one full frequency has passed since the last collection.
        // For example, with frequency 86400, collected at 100000 and now 190000, the gap of 90000
        // makes it due.
        return Perets.now() - Perets.gameData().profile.lastFacebookInvitesRewardCollected >= GameConstants.getConstsData().FACEBOOK_INVITES_PRIZE_FREQUENCY;
	}

    private boolean wasInvitesRewardRecent()
    {
        // This counts as recent only when the key exists and less than one frequency has passed
        // since the stored time. Because contains is checked first, a missing key counts as not
        // recent.
        if (PreferencesStore.contains("nfin") && Perets.now() - PreferencesStore.getLong("nfin", Perets.now()) < GameConstants.getConstsData().FACEBOOK_INVITES_PRIZE_FREQUENCY)
        {
            return true;
        }
        
        return false;
    }

	
	@Override
	public String getStepName() {
		return "SetFacebookRewardPrefs";
	}
}
