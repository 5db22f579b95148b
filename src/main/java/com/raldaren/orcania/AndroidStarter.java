/*
 * The activity builds every platform manager in onCreate, starts the libGDX game with them, joins
 * the event bus and then publishes itself through instance under instanceLock. The lifecycle
 * callbacks, back presses and activity results are passed on to the managers that need them, with
 * results routed by request code. On every resume, an interaction stored when the player opened a
 * push is read once from shared preferences and held in openedPush. It is posted to the game when
 * the first BattleShownEvent arrives. The GameServices getters only return the objects built in
 * onCreate, and one standIns object serves several of them.
 */
package com.raldaren.orcania;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Base64Coder;
import com.raldaren.orcania.InAppPurchases.IPurchasesManager;
import com.raldaren.orcania.PushNotifications.PushNotificationsManager;
import com.raldaren.orcania.ads.AdsManager;
import com.raldaren.orcania.ads.RewardCallback;
import com.raldaren.orcania.analytics.FacebookLoggerManager;
import com.raldaren.orcania.analytics.FlurryLoggerManager;
import com.raldaren.orcania.attribution.AppsFlyerTracker;
import com.raldaren.orcania.callbacks.GamePlatformManager;
import com.raldaren.orcania.callbacks.Toggleable;
import com.raldaren.orcania.device.DeviceIdentifier;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.BattleShownEvent;
import com.raldaren.orcania.events.sound.InAppMessageEvent;
import com.raldaren.orcania.host.PlatformStandIns;
import com.raldaren.orcania.host.PlayServices;
import com.raldaren.orcania.instantactions.InstantActionManager;
import com.raldaren.orcania.instantactions.InstantActionService;
import com.raldaren.orcania.localization2.DefaultLanguageProvider;
import com.raldaren.orcania.localization2.LanguageProvider;
import com.raldaren.orcania.login.LoginManager2;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;
import com.raldaren.orcania.platform.AdProvider;
import com.raldaren.orcania.platform.AnalyticsManager2;
import com.raldaren.orcania.platform.AndroidPlatformHandler;
import com.raldaren.orcania.platform.AssetLoader;
import com.raldaren.orcania.platform.ClanService;
import com.raldaren.orcania.platform.DebugConsole;
import com.raldaren.orcania.platform.EventTracker;
import com.raldaren.orcania.platform.InputService;
import com.raldaren.orcania.platform.LoginService;
import com.raldaren.orcania.platform.NetworkService;
import com.raldaren.orcania.platform.PopupManager;
import com.raldaren.orcania.platform.RemoteConfig;
import com.raldaren.orcania.platform.RewardManager;
import com.raldaren.orcania.platform.UserService;
import com.raldaren.orcania.purchase.PurchaseManager;
import com.raldaren.orcania.services.GameServices;
import com.raldaren.orcania.social.SocialAuthenticator;
import com.squareup.otto.Subscribe;

/**
 * The activity players launch: creates the Android services, hands them to the game through
 * GameServices and passes the activity's lifecycle on to them.
 */
public class AndroidStarter extends AndroidApplication implements GameServices
{
	/**
	 * Set at the end of onCreate and cleared at the start of onDestroy, always while holding
	 * instanceLock, so it is null before creation and after destruction and readers must check for
	 * that.
	 */
	public static AndroidStarter instance = null;
	/**
	 * Guards every write of instance; readers that need a consistent view should hold it too.
	 */
	public static final Object instanceLock = new Object();
	/** Play Games' result code for "signed out in its own screens". */
	private static final int RECONNECT_REQUIRED = 10001;

	public PlayServices services = new PlayServices();

	private LoginManager2 loginManager;
	private GamePlatformManager gamePlatformManager;
	private PushNotificationsManager pushNotificationsManager;
	private PurchaseManager purchaseManager;
	private AdsManager adsManager;
	private FlurryLoggerManager flurryLoggerManager;
	private FacebookLoggerManager facebookLoggerManager;
	private AppsFlyerTracker appsFlyerTracker;
	private DeviceIdentifier deviceIdentifier;
	private AndroidPlatformHandler platformHandler;
	private LanguageProvider languageProvider;
	/**
	 * A single object returned by five getters: statistics, storage, rating, sound and social.
	 */
	private PlatformStandIns standIns;
	private InstantActionService instantActionService;
	/** The interaction of the push the player opened the game from, until the game's session shows its base. */
	private volatile InAppMessageEvent openedPush;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loginManager = new LoginManager2(this);
		gamePlatformManager = new GamePlatformManager(this, new Toggleable());
		pushNotificationsManager = new PushNotificationsManager(this);
		adsManager = new AdsManager(this);
		flurryLoggerManager = new FlurryLoggerManager();
		facebookLoggerManager = new FacebookLoggerManager(this);
		appsFlyerTracker = new AppsFlyerTracker(this);
		deviceIdentifier = new DeviceIdentifier();
		platformHandler = new AndroidPlatformHandler(this);
		languageProvider = new DefaultLanguageProvider();
		standIns = new PlatformStandIns();
		instantActionService = new InstantActionManager();

		// PurchaseManager takes the game, so it can only be built once GameHolder exists; the
		// other managers are already in place for the game to use.
		GameHolder game = new GameHolder(this);
		purchaseManager = new PurchaseManager(this, game);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Hands the game to the libGDX backend with the default configuration.
		initialize(game, config);
		platformHandler.onCreate();
		// Registration is what delivers BattleShownEvent to onBattleShown; onDestroy undoes it.
		EventBus.register(this, true);

		// The activity is published only after every manager and the game exist.
		synchronized (instanceLock)
		{
			instance = this;
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		adsManager.onStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		adsManager.onResume();
		facebookLoggerManager.activateApp();
		platformHandler.onResume();
		// Runs on every resume, not just the first, so a push opened while the activity is already
		// alive is picked up too.
		readPendingInteraction();
	}

	@Override
	protected void onPause()
	{
		// Pause and stop forwarding happen before the superclass call, the reverse of start and
		// resume.
		adsManager.onPause();
		facebookLoggerManager.deactivateApp();
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		adsManager.onStop();
		pushNotificationsManager.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		synchronized (instanceLock)
		{
			// Cleared first so other threads stop reaching a dying activity before its managers
			// are torn down.
			instance = null;
		}
		// Unregistering before the managers are destroyed means no more events arrive for them.
		EventBus.unregister(this);
		adsManager.onDestroy();
		platformHandler.onDestroy();
		purchaseManager.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// The ads manager returns true when it consumed the press; only otherwise does the default
		// handling run, which finishes the activity.
		if (!adsManager.onBackPressed())
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1001 and 1002 belong to the login flow.
		if (requestCode == 1001 || requestCode == 1002)
		{
			loginManager.onActivityResult(requestCode, resultCode, data);
		}
		else if (requestCode == 10001)
		{
			// Request code 10001 results go to the purchase manager.
			purchaseManager.handleActivityResult(requestCode, resultCode, data);
		}
		else if ((requestCode == 21 || requestCode == 100) && resultCode == RECONNECT_REQUIRED)
		{
			// the player signed out of Play Games from the achievements or leaderboard screen
			gamePlatformManager.signOut();
		}
	}

	/**
	 * The interaction of a push the player opened the game from, stored by GcmIntentService, is
	 * kept once read: on a cold start the game's InteractionsManager does not exist before
	 * startGameSession.
	 */
	private void readPendingInteraction()
	{
		// Opens the shared preferences file in mode 0, Context.MODE_PRIVATE.
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("es", 0);
		String stored = prefs.getString("nsp_cur_in", null);
		// A missing value means no push was opened since the last read.
		if (stored == null)
		{
			return;
		}
		// The key is removed before decoding, so the same value is never read twice, even when it
		// does not decode to a model.
		prefs.edit().remove("nsp_cur_in").apply();
		// The stored text is Base64; it is decoded to a string and then deserialized. A null model
		// is dropped without posting anything.
		InteractionModel interaction = InteractionModel.deserialize(Base64Coder.decodeString(stored));
		if (interaction != null)
		{
			// openedPush is volatile so this write is seen by whichever thread delivers the battle
			// event.
			openedPush = new InAppMessageEvent(interaction);
		}
	}

	/** startGameSession has run and a base shows: the opened push goes to the game as an in-app message, once. */
	@Subscribe
	public void onBattleShown(BattleShownEvent event)
	{
		// Read and clear, so each opened push is posted at most once and later BattleShownEvents
		// find null.
		InAppMessageEvent pending = openedPush;
		openedPush = null;
		if (pending != null)
		{
			// The in-app message is posted on the main thread, whatever thread delivered the
			// battle event.
			EventBus.postOnMainThread(pending);
		}
	}

	/**
	 * All of these return fields set in onCreate, so they return null if called before it.
	 */
	@Override public LoginService getLoginService() { return loginManager; }
	@Override public RewardManager getStatisticsService() { return standIns; }
	@Override public ClanService getStorageService() { return standIns; }
	@Override public PopupManager getRatingService() { return standIns; }
	@Override public NetworkService getGamePlatformService() { return gamePlatformManager; }
	@Override public InputService getPushService() { return pushNotificationsManager; }
	@Override public LanguageProvider getLanguageProvider() { return languageProvider; }
	@Override public AdProvider getSoundService() { return standIns; }
	@Override public IPurchasesManager getPurchasesManager() { return purchaseManager; }
	/**
	 * The platform name is always the fixed string "android", supplied by a lambda.
	 */
	@Override public UserService getPlatformService() { return () -> "android"; }
	@Override public AssetLoader getDeviceIdProvider() { return deviceIdentifier; }
	@Override public DebugConsole getLoggingService() { return flurryLoggerManager; }
	@Override public RemoteConfig getAttributionService() { return appsFlyerTracker; }
	@Override public SocialAuthenticator getSocialService() { return standIns; }
	@Override public AnalyticsManager2 getEventLogService() { return facebookLoggerManager; }
	@Override public RewardCallback getRewardedAdService() { return adsManager; }
	@Override public InstantActionService getInstantActionService() { return instantActionService; }
	@Override public EventTracker getLifecycleService() { return platformHandler; }
}
