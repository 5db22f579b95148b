/*
 * One object with no state serves all five interfaces, so a host can hand the same instance out
 * under several getters; its social login answers at once through onFail.
 */
package com.raldaren.orcania.host;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.platform.AdProvider;
import com.raldaren.orcania.platform.ClanService;
import com.raldaren.orcania.platform.PopupManager;
import com.raldaren.orcania.platform.RewardManager;
import com.raldaren.orcania.social.SocialAuthenticator;
import com.raldaren.orcania.social.SocialCallback;
import com.raldaren.orcania.social.SocialEvent;

/**
 * Plain stand-ins for the host platform's services that the project has no class for on any
 * platform: the battle/gems reporting (RewardManager), the cloud-save hooks (ClanService), the store's
 * rating dialog (PopupManager), the ad provider (AdProvider) and the social sign-in
 * (SocialAuthenticator: never signed in). Calls are logged; nothing is sent anywhere.
 */
public class PlatformStandIns implements RewardManager, ClanService, PopupManager, AdProvider, SocialAuthenticator {
	private static final String TAG = "PlatformStandIns";

	public void reportBattleResult(Long battleTime, boolean won, String mode, Integer level, Boolean ranked) {
		Logger.logMessage(TAG, "battle result: " + mode + " won=" + won + " time=" + battleTime);
	}

	public void onOfferShown(String sku) { Logger.logMessage(TAG, "offer shown: " + sku); }
	public void logGemsGained(String source, long amount) { Logger.logMessage(TAG, "gems gained: " + source + " " + amount); }
	public void logGemsSpent(String source, long amount) { Logger.logMessage(TAG, "gems spent: " + source + " " + amount); }

	public void initialize() { Logger.logMessage(TAG, "save service: initialize"); }
	public void save() { Logger.logMessage(TAG, "save service: save"); }
	public void onBattleStarted() { Logger.logMessage(TAG, "save service: battle started"); }

	public void rateApp() { Logger.logMessage(TAG, "rate app: no store here"); }
	public void onRated() { Logger.logMessage(TAG, "rated"); }

	public void stopFightMusic() { Logger.logMessage(TAG, "ads: stop fight music"); }
	public void refresh() { Logger.logMessage(TAG, "ads: none available"); }

	public boolean isLoggedIn() { return false; }
	public void login(SocialCallback<String> callback) { callback.onFail("not signed in"); }
	public void disconnect() { }
	public String getToken() { return null; }
	public void setToken(String token) { }
	public String getSocialId() { return null; }
	public String getUserName() { return null; }
	public String getInviteTitle() { return ""; }
	public void inviteFriends(String message) { Logger.logMessage(TAG, "social: not signed in"); }
	public void openLikePage() { Logger.logMessage(TAG, "social: not signed in"); }
	public void onSocialEvent(SocialEvent listener) { }
}
