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
 * Registry of platform service implementations. Several getter names differ from the type they
 * return, so pick callers by return type rather than by name.
 */
public interface GameServices {
    LoginService getTrackingService();

    RewardManager getTimerService();

    ClanService getStorageService();

    PopupManager getConfigService();

    NetworkService getNotificationService();

    InputService getSessionService();

    LanguageProvider getLanguageProvider();

    AdProvider getSoundService();

    IPurchasesManager getPurchasesManager();

    UserService getNetworkService();

    /**
     * Returns the AssetLoader that DeviceIdentifier implements, the source of getDeviceId.
     */
    AssetLoader getDeviceIdProvider();

    DebugConsole getLoggingService();

    RemoteConfig getAdRewardService();

    SocialAuthenticator getSocialService();

    AnalyticsManager2 getCacheService();

    RewardCallback getStatisticsService();

    /**
     * Entry point for the checks and actions defined by InstantActionType.
     */
    InstantActionService getInstantActionService();

    EventTracker getAdService();
}
