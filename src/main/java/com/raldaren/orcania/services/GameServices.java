/*
 * Declares one getter per platform service, gathering platform-specific implementations behind a
 * single object. Each getter returns an interface. For example, getLanguageProvider returns the
 * LanguageProvider that DefaultLanguageProvider implements, getDeviceIdProvider returns the
 * AssetLoader that DeviceIdentifier implements, and getInstantActionService returns the service
 * that checks, performs and tracks InstantActionType actions. Nothing here states when
 * implementations are created or whether a getter returns the same instance each time.
 */
package com.raldaren.orcania.services;

import com.raldaren.orcania.InAppPurchases.IPurchasesManager;
import com.raldaren.orcania.instantactions.InstantActionService;
import com.raldaren.orcania.localization2.LanguageProvider;
import com.raldaren.orcania.platform.AdProvider;
import com.raldaren.orcania.platform.AnalyticsManager2;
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
import com.raldaren.orcania.ads.RewardCallback;
import com.raldaren.orcania.social.SocialAuthenticator;

/**
 * Registry of platform service implementations, each getter named for what its service does.
 */
public interface GameServices {
    LoginService getLoginService();

    RewardManager getStatisticsService();

    ClanService getStorageService();

    PopupManager getRatingService();

    NetworkService getGamePlatformService();

    InputService getPushService();

    LanguageProvider getLanguageProvider();

    AdProvider getSoundService();

    IPurchasesManager getPurchasesManager();

    UserService getPlatformService();

    AssetLoader getDeviceIdProvider();

    DebugConsole getLoggingService();

    RemoteConfig getAttributionService();

    SocialAuthenticator getSocialService();

    AnalyticsManager2 getEventLogService();

    RewardCallback getRewardedAdService();

    InstantActionService getInstantActionService();

    EventTracker getLifecycleService();
}
