/*
 * Getters hand out this object for login, network, push, device id, logging, attribution, event
 * log, rewarded ads, lifecycle and purchases. They give one shared PlatformStandIns for
 * statistics, storage, rating, sound and social, plus the injected InstantActionService, a
 * DefaultLanguageProvider and a lambda that always names "desktop". Callbacks are answered at once
 * on the calling thread: signIn with onCanceled, Buy with NoPurchaseMade for the key, and
 * initialize with a ReferrerModel whose mediaSource is "Undefined". getDeviceId reads the
 * "desktop" preferences on every call and treats an empty stored value as missing, so the first
 * call saves and flushes a random UUID and later calls return it.
 */
package com.raldaren.orcania.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.raldaren.orcania.InAppPurchases.IPurchaseObserver;
import com.raldaren.orcania.InAppPurchases.IPurchasesManager;
import com.raldaren.orcania.ads.RewardCallback;
import com.raldaren.orcania.buildingmenu.PurchaseListener;
import com.raldaren.orcania.buildingmenu.StoreItemData;
import com.raldaren.orcania.host.PlatformStandIns;
import com.raldaren.orcania.instantactions.InstantActionService;
import com.raldaren.orcania.localization2.DefaultLanguageProvider;
import com.raldaren.orcania.localization2.LanguageProvider;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.platform.AdProvider;
import com.raldaren.orcania.platform.AnalyticsManager2;
import com.raldaren.orcania.platform.AssetLoader;
import com.raldaren.orcania.platform.ClanService;
import com.raldaren.orcania.platform.DebugConsole;
import com.raldaren.orcania.platform.EventTracker;
import com.raldaren.orcania.platform.InputService;
import com.raldaren.orcania.platform.LoginService;
import com.raldaren.orcania.platform.NetworkService;
import com.raldaren.orcania.platform.PlatformLoginEvents;
import com.raldaren.orcania.platform.PopupManager;
import com.raldaren.orcania.platform.RemoteConfig;
import com.raldaren.orcania.platform.RewardManager;
import com.raldaren.orcania.platform.UserService;
import com.raldaren.orcania.services.GameServices;
import com.raldaren.orcania.social.SocialAuthenticator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import talreTor.request.model.ReferrerModel;
import talreTor.request.model.ReferrerReadyListener;

/**
 * The desktop host's GameServices (a stand-in for the platform services a phone gives the game):
 * the device login goes to the game's server through Perets; the device id is kept in libGDX
 * preferences; there is no platform sign-in (not signed in), no store (nothing is ever paid), no
 * ads, no push (not allowed) and no attribution; analytics are only logged.
 */
public class DesktopServices implements GameServices, LoginService, NetworkService, InputService, AssetLoader, DebugConsole,
		RemoteConfig, AnalyticsManager2, EventTracker, RewardCallback, IPurchasesManager {
	private static final String TAG = "Desktop";
	private final PlatformStandIns standIns = new PlatformStandIns();
	private final LanguageProvider languageProvider = new DefaultLanguageProvider();
	private final InstantActionService instantActionService;

	public DesktopServices(InstantActionService instantActionService) {
		this.instantActionService = instantActionService;
	}

	public LoginService getLoginService() { return this; }
	public RewardManager getStatisticsService() { return standIns; }
	public ClanService getStorageService() { return standIns; }
	public PopupManager getRatingService() { return standIns; }
	public NetworkService getGamePlatformService() { return this; }
	public InputService getPushService() { return this; }
	public LanguageProvider getLanguageProvider() { return languageProvider; }
	public AdProvider getSoundService() { return standIns; }
	public IPurchasesManager getPurchasesManager() { return this; }
	public UserService getPlatformService() { return () -> "desktop"; }
	public AssetLoader getDeviceIdProvider() { return this; }
	public DebugConsole getLoggingService() { return this; }
	public RemoteConfig getAttributionService() { return this; }
	public SocialAuthenticator getSocialService() { return standIns; }
	public AnalyticsManager2 getEventLogService() { return this; }
	public RewardCallback getRewardedAdService() { return this; }
	public InstantActionService getInstantActionService() { return instantActionService; }
	public EventTracker getLifecycleService() { return this; }

	// LoginService: a desktop has no account of its own, so both forms log in by device
	public void login(String deviceId, LoadingActionListener<Token> listener) { loginWithDevice(deviceId, listener); }
	public void loginWithDevice(String deviceId, LoadingActionListener<Token> listener) { Perets.loginByDevice(deviceId, listener); }

	// NetworkService: no platform games service on desktop
	public void signIn(PlatformLoginEvents callback) { callback.onCanceled(); }
	public boolean isSignedIn() { return false; }
	public void signOut() { }
	public boolean isAvailable() { return false; }
	public void submitScore(long score) { Logger.logMessage(TAG, "score: " + score); }
	public void unlockAchievement(String achievementId) { Logger.logMessage(TAG, "achievement: " + achievementId); }
	public void notifySignInFailed() { }
	public void showAchievements() { Logger.logMessage(TAG, "achievements: not signed in"); }
	public void showLeaderboards() { Logger.logMessage(TAG, "leaderboards: not signed in"); }
	public String getServerAuthCode() { return null; }
	public String getPlayerId() { return null; }

	// InputService: push is not allowed on desktop
	public void initPush() { }
	public void sendRegistrationId() { }
	public void onStop() { }
	public boolean isEnabled() { return false; }

	// AssetLoader: the device id is made once and kept in the preferences
	public String getDeviceId() {
		Preferences prefs = Gdx.app.getPreferences("desktop");
		String id = prefs.getString("DeviceId", "");
		if (id.isEmpty()) {
			id = UUID.randomUUID().toString();
			prefs.putString("DeviceId", id);
			prefs.flush();
		}
		return id;
	}

	public String getDeviceName() { return System.getProperty("os.name"); }
	public String getLanguageCode() { return languageProvider.getLanguageCode(); }

	// DebugConsole, AnalyticsManager2, EventTracker: logged
	public void endTimedEvent(String eventName) { Logger.logMessage(TAG, "end event: " + eventName); }
	public void logError(String errorId, String message, Throwable throwable) { Logger.logMessage(TAG, "error: " + errorId + " " + message); }
	public void logEvent(String eventName, HashMap<String, String> params) { Logger.logMessage(TAG, "event: " + eventName + " " + params); }
	public void logTutorialCompleted() { Logger.logMessage(TAG, "tutorial completed"); }
	public void logAchievedLevel(double level) { Logger.logMessage(TAG, "level: " + level); }
	public void logEvent(String eventName) { Logger.logMessage(TAG, "event: " + eventName); }
	public void logPurchase(String subject, BigDecimal amount, Currency currency) { Logger.logMessage(TAG, "purchase: " + subject); }
	public void onCreate() { }
	public void onResume() { }
	public void onDestroy() { }

	// RemoteConfig: no attribution service, so the referrer is undefined at once
	public void trackEvent(String eventName) { Logger.logMessage(TAG, "track: " + eventName); }
	public void trackPurchase(String inAppId, String price, String currency) { Logger.logMessage(TAG, "track purchase: " + inAppId); }
	public void initialize(String userId, ReferrerReadyListener listener) {
		ReferrerModel model = new ReferrerModel();
		model.mediaSource = "Undefined";
		listener.onReferrerModelReceived(model);
	}

	// RewardCallback: no ads
	public boolean requestRewardedVideo(boolean isRewards) { return false; }

	// IPurchasesManager: no store, nothing is paid
	public void consumeAllUnconsumedConsumables() { }
	public void Connect() { }
	public void Buy(String key, PurchaseListener onPurchaseListener, boolean subscription) { onPurchaseListener.NoPurchaseMade(key); }
	public void Consume(String key) { }
	public void addObserver(IPurchaseObserver observer) { }
	public void removeObserver(IPurchaseObserver observer) { }
	public boolean WasItemBought(String sku) { return false; }
	public String GetItemPrice(String sku) { return null; }
	public List<StoreItemData> GetInventory() { return new ArrayList<StoreItemData>(); }
}
