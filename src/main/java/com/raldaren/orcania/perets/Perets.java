/*
 * Static client facade for the game server. Most network methods build a body map or a URL from
 * their arguments and saved preferences, then pass it to PeretsRequest with a
 * LoadingActionListener, usually wrapping the caller's listener in a helper listener. Static
 * fields hold the logged-in user, the server clock offset, catalogue data and clan and opponent
 * caches, and any caller can read them; the class uses no locking. Each catalogue kind comes with
 * a version check that asks the server about a version number, a download method, and an is…Exists
 * method that parses the JSON saved in preferences back into its static field. Methods such as
 * getIsUserBlocked, joinRoom, getClansByName and suitRewarded read the logged-in user's id or game
 * data, so they belong after that user is loaded.
 */
package com.raldaren.orcania.perets;

import talreTor.response.GetUserTokenResponse;
import talreTor.responseHandler.IErrorHandler;
import talreTor.responseHandler.ISuccessHandler;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.google.gson.JsonSyntaxException;
import com.raldaren.orcania.Enums.LoginProvider;
import com.raldaren.orcania.Enums.PurchaseProvider;
import com.raldaren.orcania.Enums.PurchaseStates;
import com.raldaren.orcania.Enums.Triggers;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens.TiersPrizesData;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.CoinPurchaseModel;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup.WheelPrizeResult;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;
import com.raldaren.orcania.perets.Models.BuildingsData;
import com.raldaren.orcania.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.orcania.perets.Models.ConstsData;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.Inbox.InboxModel;
import com.raldaren.orcania.perets.Models.Inbox.ReplayModel;
import com.raldaren.orcania.perets.Models.InfoInboxData;
import com.raldaren.orcania.perets.Models.LocalizationData;
import com.raldaren.orcania.perets.Models.ProductsData;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Models.User.Evostar;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Models.User.PeretsUser;
import com.raldaren.orcania.perets.Models.User.PrivateMessageModel;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.orcania.perets.Models.User.TutorialBundle;
import com.raldaren.orcania.perets.Models.UserLevelConstraintsData;
import com.raldaren.orcania.perets.Models.WheelOfFortunePrizesData;
import com.raldaren.orcania.perets.Results.AmbrosiaDealResult;
import com.raldaren.orcania.perets.Results.BooleanResult;
import com.raldaren.orcania.perets.Results.ChestsDataResult;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.ClansResult;
import com.raldaren.orcania.perets.Results.CollectiblesDataResult;
import com.raldaren.orcania.perets.Results.FacebookRewardResult;
import com.raldaren.orcania.perets.Results.FinishLevelResult;
import com.raldaren.orcania.perets.Results.JsonArrayResult;
import com.raldaren.orcania.perets.Results.JsonResultWithActionName;
import com.raldaren.orcania.perets.Results.LongResult;
import com.raldaren.orcania.perets.Results.NumericResult;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.perets.Results.PeretsResult;
import com.raldaren.orcania.perets.Results.PeretsUnreflectedResult;
import com.raldaren.orcania.perets.Results.PurchaseResult;
import com.raldaren.orcania.perets.Results.PurchaseResults;
import com.raldaren.orcania.perets.Results.RanksDataResult;
import com.raldaren.orcania.perets.Results.SeasonInfoResult;
import com.raldaren.orcania.perets.Results.SpecialOfferResult;
import com.raldaren.orcania.perets.Results.TexturesConfigurationParametersData;
import com.raldaren.orcania.perets.Results.UnderMaintenanceResult;
import com.raldaren.orcania.storage.PreferencesStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Perets
{
    /**
     * Log tag used by loginByDevice and initializeAppsFlyer when writing through Logger.
     */
    public static final String TAG = "Perets";

    public static Preferences m_PreferenceFile;

    /**
     * Starts as an empty PeretsUser instead of null, so getUserId and gameData can be called
     * before login; they return whatever _id and spartania the object holds at that moment.
     */
    public static PeretsUser LoggedInUser = new PeretsUser();

    /**
     * Millisecond offset that now() adds to the local clock. While it is null, now() returns 0
     * rather than the local time, so anything stamped with now() before updateTimeDiff completes
     * carries 0.
     */
    public static Long timeDiff = null;

    /**
     * Filled by isProductsDataExists from the JSON saved under "nsp_p_v2"; it keeps its old value
     * when that method returns false before parsing.
     */
    public static ProductsData StaticProductsData;

    /**
     * Filled by isWheelOfFortuneDataExists from the JSON saved under "nsp_wd".
     */
    public static WheelOfFortunePrizesData StaticWheelPrizesData;
    /**
     * Filled by isTiersPrizesDataExists from the JSON saved under "nsp_td".
     */
    public static TiersPrizesData StaticTiersPrizesData;
    /**
     * Lazy cache for getSeenSeasonRewards; null means the preference has not been read yet in this
     * run.
     */
    public static Boolean SeenSeasonRewards;

    /**
     * Lazy caches for getChangedName and getChangedGender; null means not read yet, and both
     * default to true when the preference key was never written.
     */
    public static Boolean ChangedName;
    public static Boolean ChangedGender;

    /**
     * Filled by isRanksDataExists; its version sits one level down, under result.
     */
    public static RanksDataResult StaticRanksData;

    /**
     * Filled by isChestsDataExists; like the ranks data, the version is read from result.version.
     */
    public static ChestsDataResult StaticChestsListData;

    /**
     * Filled by isCollectiblesDataExists and read by getCollectiblesData, which dereferences
     * result without a check.
     */
    public static CollectiblesDataResult StaticCollectiblesListData;

    /**
     * Filled by isBuildingsDataExists from the JSON saved under "nsp_b_v2".
     */
    public static BuildingsData StaticBuildingsData;

    /**
     * Filled by isInfoInboxDataExists from the JSON saved under "sp_iid_v2".
     */
    public static InfoInboxData staticInfoInboxData;

    /**
     * Filled by isUserLevelConstraintsExist from its saved JSON.
     */
    public static UserLevelConstraintsData staticUserLevelConstraintsData;

    public static AmbrosiaDealResult staticAmbrosiaDeals;

    public static SpecialOfferResult staticSpecialOffers;

    public static SeasonInfoResult StaticSeasonInfo;

    public static TutorialBundle staticTutorialBundle;

    public static HashMap<String, Boolean> staticNewNotificationAvailable = new HashMap<String, Boolean>();

    /**
     * TexturesConfigurationParameters
     */
    public static TexturesConfigurationParametersData textureParamsResult;

    /**
     * Sends a tag and message to the client-log endpoint, stamped with the running client version
     * turned into text by concatenation with an empty string. The caller gets no callback; the
     * response only reaches ReportClientLogListener.
     */
    public static void ReportClientLog(String tag, String message)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("tag", tag);
        data.put("message", message);
        data.put("version", "" + GameConstants.clientVersion);

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_SEND_CLIENT_LOG(), data, new LoadingActionListener<BooleanResult>(new ReportClientLogListener()), BooleanResult.class);
    }

    /**
     * The Trigger overloads all end in Trigger(String, listener): an enum type is turned into text
     * with toString, and the listener-less forms pass null.
     */
    public static void Trigger(Triggers type)
    {
        Trigger(type, null);
    }

    public static void Trigger(Triggers type, LoadingActionListener<InteractionModel> listener)
    {
        Trigger(type.toString(), listener);
    }

    public static void Trigger(String type)
    {
        Trigger(type, null);
    }

    public static void Trigger(String type, final LoadingActionListener<InteractionModel> listener)
    {
    }

    /**
     * Maps the libGDX application type to a purchase provider: Android gives google, iOS gives
     * apple, and every other type, such as desktop or web, keeps the internal default set before
     * the switch.
     */
    private static PurchaseProvider getPurchaseProvider()
    {
        Application.ApplicationType aType = Gdx.app.getType();
        PurchaseProvider purProvider = PurchaseProvider.internal;

        switch(aType)
        {
            case Android:
            {
                purProvider = PurchaseProvider.google;
            }
            break;
            case iOS:
                purProvider = PurchaseProvider.apple;
                break;

            default:
        }
        return purProvider;
    }

    public static ArrayList<OpponentIdentificationModel> cachedClanMembersList;

    public static ArrayList<OpponentIdentificationModel> cachedEnemyClanMembersList;
    
    public static ArrayList<OpponentIdentificationModel> cachedClanRequesters;

    public static ClanModel currClanData;

    public static ClanModel currEnemyClanData;

    public static ClanWarModel lastClanWarData;

    public static ClanWarModel currClanWarData;

    public static Long ClanWar_CurrFightPrize;

    public static OpponentIdentificationModel currentOpponent;

    /**
     * The request ids travel in the URL of a GET; the outer wrapper is built with false, so no
     * loader is shown, and the caller's listener is handed to UnreflectedResultForwarder.
     */
    public static void handleFacebookAppRequests(String requestIds, final LoadingActionListener<PeretsUnreflectedResult> listener)
    {
        PeretsRequest.makeGetRequest(new LoadingActionListener<PeretsUnreflectedResult>(new UnreflectedResultForwarder(listener), false), PeretsUnreflectedResult.class, PeretsApiConfig.URL_FACEBOOK_ACCEPT_APP_REQUESTS(requestIds));
    }

    public static void getChallengeOpponent(final LoadingActionListener<OpponentIdentificationModel> listener, int challengeIndex)
    {
        // Sends the challenge index together with the language saved under "sp_lng", which may be
        // empty or absent if no language was stored.
        HashMap<String, Object> data = new HashMap<String, Object>(1);
        data.put("challengeIndex", challengeIndex);
        data.put("lang", PreferencesStore.getString("sp_lng"));

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_MATCHES_GET_CHALLENGE_OPPONENT(), data, new LoadingActionListener<OpponentIdentificationModel>(new OpponentIdentificationForwarder(listener)), OpponentIdentificationModel.class, true);

    }

    /**
     * Login the user by Apple login.
     * 
     * @param deviceId
     *            Id of the device.
     * @param playerId
     *            Apple player id.
     * @param listener
     *            Listener to fire on connect complete.
     */
    public static void loginWithApple(String deviceId, String playerId, final LoadingActionListener<Token> listener)
    {

        // Without a listener the request runs with no loader; the token is still stored and the
        // user fetched.
        boolean showLoader = false;
        if(listener != null)
        {
            // The loader choice follows the caller's listener and is passed to both the inner
            // token listener and the outer wrapper, so both get the same flag.
            showLoader = listener.isShouldShowLoader;
        }

        HashMap<String, Object> data = new HashMap<String, Object>(1);
        data.put("playerId", playerId);
        data.put("deviceId", deviceId);
        data.put("platformVersion", GameHolder.appVersion);
        data.put("device", GameHolder.instance.getDeviceIdProvider().getDeviceName());

        // adding installReferrer which we got from install listener
        String installReferrer = PreferencesStore.getString("nsp_install_referrer");

        // The referrer key is added only for a stored non-empty value; a null or empty preference
        // leaves the key out of the body altogether.
        if(installReferrer != null && installReferrer.equals("") == false)
        {
            data.put("referrer", installReferrer);
        }

        // Posts to the apple login URL; the token response goes to AppleLoginTokenListener, which
        // also receives the caller's listener, possibly null.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_LOGIN(LoginProvider.apple), data, new LoadingActionListener<Token>(new AppleLoginTokenListener(listener, showLoader), showLoader), Token.class, false);
    }

    /**
     * Login the user by Device login.
     * 
     * @param deviceId
     *            Id of the device.
     * @param listener
     *            Listener to fire on connect complete.
     */
    public static void loginByDevice(String deviceId, final LoadingActionListener<Token> listener)
    {
        // With no listener the loader stays off; otherwise the caller's isShouldShowLoader
        // decides.
        boolean showLoader = false;
        if(listener != null)
        {
            showLoader = listener.isShouldShowLoader;
        }

        HashMap<String, Object> data = new HashMap<String, Object>(1);
        // Writes the device id to the log before the request is built.
        Logger.logMessage(TAG, "DeviceId: " + deviceId);
        data.put("deviceId", deviceId);
        data.put("platformVersion", GameHolder.appVersion);
        // Only the device login sends the language, taken from the JVM default locale, for example
        // "en" for an English locale.
        data.put("language", Locale.getDefault().getLanguage());
        data.put("device", GameHolder.instance.getDeviceIdProvider().getDeviceName());

        // adding installReferrer which we got from install listener
        String installReferrer = PreferencesStore.getString("nsp_install_referrer");

        if(installReferrer != null && installReferrer.equals("") == false)
        {
            data.put("referrer", installReferrer);
        }

        // Uses the overload without the trailing boolean that the apple and google logins pass as
        // false.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_LOGIN(LoginProvider.device), data, new LoadingActionListener<Token>(new DeviceLoginTokenListener(listener, showLoader), showLoader), Token.class);
    }

    /**
     * Login the user by Google login.
     * 
     * @param deviceId
     *            Id of the device.
     * @param email
     *            Google account e-mail.
     * @param googleId
     *            Google account id.
     * @param listener
     *            Listener to fire on connect complete.
     */
    public static void loginWithGoogle(String deviceId, String email, String googleId, final LoadingActionListener<Token> listener)
    {
        // Same loader rule as the other logins: off without a listener, otherwise the caller's
        // flag.
        boolean showLoader = false;
        if(listener != null)
        {
            showLoader = listener.isShouldShowLoader;
        }

        HashMap<String, Object> data = new HashMap<String, Object>(1);
        // The google login adds the account email and id to the device and platform fields the
        // other logins send.
        data.put("email", email);
        data.put("googleId", googleId);
        data.put("deviceId", deviceId);
        data.put("platformVersion", GameHolder.appVersion);
        data.put("device", GameHolder.instance.getDeviceIdProvider().getDeviceName());

        // adding installReferrer which we got from install listener
        String installReferrer = PreferencesStore.getString("nsp_install_referrer");

        if(installReferrer != null && installReferrer.equals("") == false)
        {
            data.put("referrer", installReferrer);
        }

        // Response goes to GoogleLoginTokenListener with the caller's listener and the same loader
        // flag.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_LOGIN(LoginProvider.google), data, new LoadingActionListener<Token>(new GoogleLoginTokenListener(listener, showLoader), showLoader), Token.class, false);
    }

    /**
     * Deletes a local file named "ntoken" and clears the preferences key of the same name that
     * setToken and getToken use.
     */
    static void removeToken()
    {
        // Writes an empty string rather than removing the key; getToken turns that empty value
        // into null.
        PreferencesStore.putString("ntoken", "");
        FileHandle handle = Gdx.files.local("ntoken");
        // Deletes the local file only when it exists, so calling this with no file present does
        // nothing to the file system.
        if(handle.exists())
        {
            handle.delete();
        }
    }

    /**
     * Overwrites the "ntoken" preference that getToken reads; the value is not checked.
     */
    static void setToken(String token)
    {
        PreferencesStore.putString("ntoken", token);
    }

    /**
     * Reads the preference once and keeps it in SeenSeasonRewards, so later writes made straight
     * to the preference are not seen until the field is set back to null. Defaults to false.
     */
    public static boolean getSeenSeasonRewards()
    {
        if(SeenSeasonRewards == null)
        {
            SeenSeasonRewards = PreferencesStore.getBoolean("sp_ssr", false);
        }
        return SeenSeasonRewards;
    }

    /**
     * Defaults to true when "ChangedName" was never written; cached after the first read like the
     * other flags.
     */
    public static boolean getChangedName()
    {
        if(ChangedName == null)
        {
            ChangedName = PreferencesStore.getBoolean("ChangedName", true);
        }
        return ChangedName;
    }

    /**
     * Same pattern as getChangedName, with "ChangedGender" and a default of true.
     */
    public static boolean getChangedGender()
    {
        if(ChangedGender == null)
        {
            ChangedGender = PreferencesStore.getBoolean("ChangedGender", true);
        }
        return ChangedGender;
    }

    /**
     * Defaults to false; once read, the value comes from SeenClanWarTutorial until
     * setSeenClanWarTutorial replaces it.
     */
    public static boolean getSeenClanWarTutorial()
    {
        if(SeenClanWarTutorial == null)
        {
            SeenClanWarTutorial = PreferencesStore.getBoolean("SeenClanWarTutorial", false);
        }
        return SeenClanWarTutorial;
    }

    /**
     * Stores whether the clan war tutorial was seen.
     * 
     * @param state
     */
    public static boolean setSeenClanWarTutorial(boolean state)
    {
        // Writes the preference and the cached field together, so getSeenClanWarTutorial returns
        // the new value without reading preferences again.
        PreferencesStore.putBoolean("SeenClanWarTutorial", state);
        SeenClanWarTutorial = state;
        return SeenClanWarTutorial;
    }

    /**
     * Cache for the clan war tutorial flag; null until first read or written.
     */
    public static Boolean SeenClanWarTutorial;

    /**
     * Returns null instead of an empty string, so a token cleared by removeToken and a never-set
     * token look the same to callers.
     */
    public static String getToken()
    {
        String token = PreferencesStore.getString("ntoken");
        if(token.isEmpty())
        {
            token = null;
        }
        return token;
    }

    public static String getUserId()
    {
        return LoggedInUser._id;
    }

    /**
     * Returns the game state part of the logged-in user, or null when LoggedInUser is null;
     * callers such as getClansByName, getMyClanData and suitRewarded dereference the result
     * directly, so they need a loaded user.
     */
    public static Evostar gameData()
    {
        return LoggedInUser != null ? LoggedInUser.spartania : null;
    }

    // Under Maintenance
    public static void getIsUnderMaintenance(final LoadingActionListener<UnderMaintenanceResult> listener)
    {
        // Without a listener the loader is shown (true), unlike the login methods and
        // getMyUserData, where a missing listener means no loader.
        PeretsRequest.makeGetRequest(new LoadingActionListener<UnderMaintenanceResult>(new UnderMaintenanceListener(listener), listener == null ? true : listener.isShouldShowLoader), UnderMaintenanceResult.class, PeretsApiConfig.URL_GET_UNDER_MAINTENANCE());
    }

    // Is User Blocked
    public static void getIsUserBlocked(final LoadingActionListener<BooleanResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // Body holds only the user id from getUserId, which is whatever _id the current user
        // object has.
        data.put("userId", getUserId());
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_IS_USER_BLOCKED(), data, new LoadingActionListener<BooleanResult>(new UserBlockedListener(listener), listener == null ? true : listener.isShouldShowLoader), BooleanResult.class);
    }

    // Localization
    public static void getLocalizationData(String language, final LoadingActionListener<String> listener)
    {
        // The condition listener == null || isShouldShowLoader has the same meaning as the ternary
        // above: no listener shows the loader. The language is added as a path segment, so "de"
        // gives the base URL followed by "/de".
        PeretsRequest.makeGetRequest(new LoadingActionListener<String>(new LocalizationDataListener(listener), listener == null || listener.isShouldShowLoader), PeretsApiConfig.URL_GET_LOCALIZATION_DATA() + "/" + language);
    }

    public static void checkLocalizationVersion(double version, String language, LoadingActionListener<BooleanResult> listener)
    {
        // The caller's listener is used as is, with no wrapper. The double is turned into text
        // with Java's default formatting, so version 3 and language "en" give the base URL
        // followed by "3.0/en".
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_LOCALIZATION_DATA_VERSION() + version + "/" + language);
    }

    /**
     * Parses the JSON saved under "nsp_loc" and installs it into LocalizationManager before
     * testing it. It returns true only when the parsed data has a version; saved text "{}" is
     * still installed but yields false.
     */
    public static boolean isLocalizationDataExists()
    {
        String data = PreferencesStore.getString("nsp_loc");

        // An empty string means nothing was saved, so nothing is parsed and LocalizationManager is
        // left as it was.
        if(!data.equals(""))
        {
            try
            {
                LocalizationManager.setData(GsonHelper.gson().fromJson(data, LocalizationData.class));
                if(LocalizationManager.getData() != null && LocalizationManager.getData().version != null)
                {
                    return true;
                }
            }
            catch(JsonSyntaxException exp)
            {
                // Only JSON syntax errors are caught; fromJson throws before setData, so
                // LocalizationManager keeps its previous data.
                return false;
            }
        }
        return false;
    }

    // Consts
    public static void getConstsData(final LoadingActionListener<String> listener)
    {
        // Downloads the consts data with the same loader rule as the other catalogue downloads;
        // ConstsDataListener receives the text response along with the caller's listener.
        PeretsRequest.makeGetRequest(new LoadingActionListener<String>(new ConstsDataListener(listener), listener == null || listener.isShouldShowLoader), PeretsApiConfig.URL_GET_CONSTS_DATA());
    }

    public static void checkConstsVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        // The version is appended with default double formatting, so 12 becomes "12.0".
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_CONSTS_VERSION() + version);
    }

    public static boolean isConstsDataExists()
    {
        // Same parse-then-check pattern as the localization data, with "nsp_c_v2" installed into
        // GameConstants. Many methods here read GameConstants.getConstsData(), such as
        // TriggerPurchase and the purchase timeouts, so this data must be loaded before they run.
        String data = PreferencesStore.getString("nsp_c_v2");

        if(!data.equals(""))
        {
            try
            {
                GameConstants.setConstsData(GsonHelper.gson().fromJson(data, ConstsData.class));
                if(GameConstants.getConstsData() != null && GameConstants.getConstsData().version != null)
                {
                    return true;
                }
            }
            catch(JsonSyntaxException exp)
            {
                return false;
            }
        }
        return false;
    }

    // User Level Constraints
    public static void getUserLevelConstraints(final LoadingActionListener<String> listener)
    {
        // Downloads the user level constraints; the text goes to UserLevelConstraintsListener with
        // the caller's listener.
        PeretsRequest.makeGetRequest(new LoadingActionListener<String>(new UserLevelConstraintsListener(listener), listener == null || listener.isShouldShowLoader), PeretsApiConfig.URL_GET_USER_LEVEL_CONSTRAINTS());
    }

    public static void checkUserLevelsContstraionsVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_USER_LEVEL_CONSTRAINTS() + version);
    }

    public static boolean isUserLevelConstraintsExist()
    {
        String data = PreferencesStore.getString("nsp_co_v2 ");

        if(!data.equals(""))
        {
            try
            {
                // The static field is replaced as soon as parsing succeeds, even if version then
                // turns out null and the method returns false.
                staticUserLevelConstraintsData = GsonHelper.gson().fromJson(data, UserLevelConstraintsData.class);
                if(staticUserLevelConstraintsData != null && staticUserLevelConstraintsData.version != null)
                {
                    return true;
                }
            }
            catch(JsonSyntaxException exp)
            {
                return false;
            }
        }
        return false;
    }

    // Products
    public static void getProductsData(final LoadingActionListener<String> listener)
    {
        // Downloads the product catalogue; ProductsDataListener receives the text with the
        // caller's listener.
        PeretsRequest.makeGetRequest(new LoadingActionListener<String>(new ProductsDataListener(listener), listener == null || listener.isShouldShowLoader), PeretsApiConfig.URL_GET_PRODUCTS_DATA());
    }

    public static void checkProductsVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_PRODUCTS_VERSION() + version);
    }

    public static boolean isProductsDataExists()
    {
        String data = PreferencesStore.getString("nsp_p_v2");

        if(!data.equals(""))
        {
            try
            {
                // The field is assigned before the version test, so a parsed object without a
                // version stays in StaticProductsData while false is returned.
                StaticProductsData = GsonHelper.gson().fromJson(data, ProductsData.class);
                if(StaticProductsData != null && StaticProductsData.version != null)
                {
                    return true;
                }
            }
            catch(JsonSyntaxException exp)
            {
                return false;
            }
        }
        return false;
    }

    // Buildings
    public static void getBuildingsData(final LoadingActionListener<String> listener)
    {
        // Downloads the buildings data from the V2 URL, while checkBuildingsVersion uses the URL
        // without that suffix.
        PeretsRequest.makeGetRequest(new LoadingActionListener<String>(new StaticBuildingsDataListener(listener), listener == null || listener.isShouldShowLoader), PeretsApiConfig.URL_GET_BUILDING_DATA_V2());
    }

    public static void checkBuildingsVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_BUILDING_VERSION() + version);
    }

    public static boolean isBuildingsDataExists()
    {
        String data = PreferencesStore.getString("nsp_b_v2");

        if(!data.equals(""))
        {
            try
            {
                // Replaces StaticBuildingsData with the parsed value before checking its version.
                StaticBuildingsData = GsonHelper.gson().fromJson(data, BuildingsData.class);
                if(StaticBuildingsData != null && StaticBuildingsData.version != null)
                {
                    return true;
                }
            }
            catch(JsonSyntaxException exp)
            {
                return false;
            }
        }
        return false;
    }

    // Ranks
    public static void getRanksData(final LoadingActionListener<String> listener)
    {
        // Downloads the ranks data; RanksDataListener receives the text with the caller's
        // listener.
        PeretsRequest.makeGetRequest(new LoadingActionListener<String>(new RanksDataListener(listener), listener == null || listener.isShouldShowLoader), PeretsApiConfig.URL_GET_RANKS_DATA());
    }

    public static void checkRanksVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_RANKS_VERSION() + version);
    }

    public static boolean isRanksDataExists()
    {
        String data = PreferencesStore.getString("rd");

        if(!data.equals(""))
        {
            try
            {
                StaticRanksData = GsonHelper.gson().fromJson(data, RanksDataResult.class);
                // The ranks result wraps its data, so the object, its result and result.version
                // must all be non-null for true.
                if(StaticRanksData != null && StaticRanksData.result != null && StaticRanksData.result.version != null)
                {
                    return true;
                }
            }
            catch(JsonSyntaxException exp)
            {
                return false;
            }
        }
        return false;
    }

    // Wheel Prizes
    public static void getWheelPrizesData(final LoadingActionListener<String> listener)
    {
        // Downloads the wheel of fortune prizes; the text goes to WheelPrizesDataListener.
        PeretsRequest.makeGetRequest(new LoadingActionListener<String>(new WheelPrizesDataListener(listener), listener == null || listener.isShouldShowLoader), PeretsApiConfig.URL_GET_WHEEL_PRIZES_DATA());
    }

    public static void checkWheelPrizesVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_WHEEL_PRIZES_VERSION() + version);
    }

    public static boolean isWheelOfFortuneDataExists()
    {
        String data = PreferencesStore.getString("nsp_wd");

        if(!data.equals(""))
        {
            try
            {
                // Parses the wheel prize data into its static field before testing for a version.
                StaticWheelPrizesData = GsonHelper.gson().fromJson(data, WheelOfFortunePrizesData.class);
                if(StaticWheelPrizesData != null && StaticWheelPrizesData.version != null)
                {
                    return true;
                }
            }
            catch(JsonSyntaxException exp)
            {
                return false;
            }
        }
        return false;
    }

    // Tier Prizes
    public static void getTiersPrizesData(final LoadingActionListener<String> listener)
    {
        // Downloads tier prize data; TiersPrizesDataListener receives the text with the caller's
        // listener.
        PeretsRequest.makeGetRequest(new LoadingActionListener<String>(new TiersPrizesDataListener(listener), listener == null || listener.isShouldShowLoader), PeretsApiConfig.URL_GET_TIER_PRIZES_DATA());
    }

    public static void checkTiersPrizesVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_TIER_PRIZES_VERSION() + version);
    }

    public static boolean isTiersPrizesDataExists()
    {
        String data = PreferencesStore.getString("nsp_td");

        if(!data.equals(""))
        {
            try
            {
                // Same parse-then-check pattern, filling StaticTiersPrizesData.
                StaticTiersPrizesData = GsonHelper.gson().fromJson(data, TiersPrizesData.class);
                if(StaticTiersPrizesData != null && StaticTiersPrizesData.version != null)
                {
                    return true;
                }
            }
            catch(JsonSyntaxException exp)
            {
                return false;
            }
        }
        return false;
    }

    // Info Inbox
    public static void getInfoInboxData(final LoadingActionListener<String> listener)
    {
        // Downloads the info inbox data; StaticInfoInboxDataListener receives the text with the
        // caller's listener.
        PeretsRequest.makeGetRequest(new LoadingActionListener<String>(new StaticInfoInboxDataListener(listener), listener == null || listener.isShouldShowLoader), PeretsApiConfig.URL_GET_INFO_INBOX_DATA());
    }

    public static void checkInfoInboxVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_INFO_INBOX_VERSION() + version);
    }

    public static boolean isInfoInboxDataExists()
    {
        String data = PreferencesStore.getString("sp_iid_v2");

        if(!data.equals(""))
        {
            try
            {
                // Parses into staticInfoInboxData before checking for a version.
                staticInfoInboxData = GsonHelper.gson().fromJson(data, InfoInboxData.class);
                if(staticInfoInboxData != null && staticInfoInboxData.version != null)
                {
                    return true;
                }
            }
            catch(JsonSyntaxException exp)
            {
                return false;
            }
        }
        return false;
    }

    // Chest
    public static void getChestsListData(final LoadingActionListener<String> listener)
    {
        // Downloads the chest list; StaticChestsListDataListener receives the text with the
        // caller's listener.
        PeretsRequest.makeGetRequest(new LoadingActionListener<String>(new StaticChestsListDataListener(listener), listener == null || listener.isShouldShowLoader), PeretsApiConfig.URL_GET_CHESTS_DATA());
    }

    public static void checkChestsVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_CHESTS_VERSION() + version);
    }

    public static boolean isChestsDataExists()
    {
        String data = PreferencesStore.getString("sp_chld_v2");

        if(!data.equals(""))
        {
            try
            {
                StaticChestsListData = GsonHelper.gson().fromJson(data, ChestsDataResult.class);
                // Like the ranks data, the version is read one level down, so a missing result
                // gives false.
                if(StaticChestsListData != null && StaticChestsListData.result != null && StaticChestsListData.result.version != null)
                {
                    return true;
                }
            }
            catch(JsonSyntaxException exp)
            {
                return false;
            }
        }
        return false;
    }

    // Collectibles
    public static ArrayList<CollectiblesDataModel> getCollectiblesData()
    {
        // Dereferences StaticCollectiblesListData and its result with no check, so the field must
        // be filled first, which isCollectiblesDataExists confirms when it returns true.
        return StaticCollectiblesListData.result.data;
    }

    public static void getCollectiblesListData(String players, final LoadingActionListener<String> listener)
    {
        // The players value is added as a path segment after the collectibles URL.
        PeretsRequest.makeGetRequest(new LoadingActionListener<String>(new StaticCollectiblesListDataListener(listener), listener == null || listener.isShouldShowLoader), PeretsApiConfig.URL_GET_COLLECTIBLES_DATA() + "/" + players);
    }

    public static void checkCollectiblesVersion(double collectiblesVersion, double rejectedCollectiblesVersion, String players, LoadingActionListener<BooleanResult> listener)
    {
        // Both versions use default double formatting: versions 2 and 1 with players "p" give the
        // base URL followed by "2.0/1.0/p".
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_COLLECTIBLES_VERSION() + collectiblesVersion + "/" + rejectedCollectiblesVersion + "/"
                + players);
    }

    public static boolean isCollectiblesDataExists()
    {
        String data = PreferencesStore.getString("sp_cld_v2");

        if(!data.equals(""))
        {
            try
            {
                // Parses into StaticCollectiblesListData; true needs the object, its result and
                // result.version to be present.
                StaticCollectiblesListData = GsonHelper.gson().fromJson(data, CollectiblesDataResult.class);
                if(StaticCollectiblesListData != null && StaticCollectiblesListData.result != null && StaticCollectiblesListData.result.version != null)
                {
                    return true;
                }
            }
            catch(JsonSyntaxException exp)
            {
                return false;
            }
        }
        return false;
    }

    // Achievements
    public static void checkAchievementsVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_ACHIEVEMENTS_VERSION() + version);
    }

    public static boolean isAchievementsDataExists()
    {
        return true;
    }

    // Scrolls Chances
    public static void checkScrollsChancesVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        // Version check only; no download or local load for scroll chances appears in this class.
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_SCROLL_CHANCES_VERSION() + version);
    }

    // Levels
    public static void checkLevelsVersion(double version, LoadingActionListener<BooleanResult> listener)
    {
        PeretsRequest.makeGetRequest(listener, BooleanResult.class, PeretsApiConfig.URL_CHECK_GARRISON_VERSION() + version);
    }

    // Private message
    public static void checkForPrivateMessages(LoadingActionListener<PrivateMessageModel> listener)
    {
        // The language saved under "sp_lng" is appended straight after the URL with no separator
        // added here.
        String lang = PreferencesStore.getString("sp_lng");
        PeretsRequest.makeGetRequest(listener, PrivateMessageModel.class, PeretsApiConfig.URL_CHECK_PRIVATE_MESSAGES() + lang);
    }

    // Inbox
    public static void getInbox(final LoadingActionListener<InboxModel> listener)
    {
        // The caller's listener receives the InboxModel directly, with no wrapper.
        PeretsRequest.makeGetRequest(listener, InboxModel.class, PeretsApiConfig.URL_CHARACTER_GET_INBOX());
    }

    // Replay
    public static void getReplay(final LoadingActionListener<ReplayModel> listener, String replayId)
    {
        // The replay id is placed into the URL by PeretsApiConfig; the listener is passed through
        // unwrapped.
        PeretsRequest.makeGetRequest(listener, ReplayModel.class, PeretsApiConfig.URL_CHARACTER_GET_REPLAY(replayId));
    }

    // Consume
    public static void consumePvcMessage(String messageId, LoadingActionListener<BooleanResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // Body holds only the message id; the caller's listener receives the BooleanResult
        // directly.
        data.put("messageId", messageId);

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_CHARACTER_CONSUME_PVC_MESSAGE(), data, listener, BooleanResult.class);
    }

    // PVC VS Bot
    public static void finishPvcVsBot(FinishLevelResult pvcResult, String playedUserId, String playedUserClanId, String playedUserName, Integer playedLevel, Long playedTrophies,
            Boolean playedIsMale, final LoadingActionListener<LongResult> listener)
    {
        // Reports a battle against a bot. The statistics report below runs right after the request
        // is issued, not after the server answers, so it happens even if the request later fails.
        HashMap<String, Object> data = new HashMap<String, Object>();

        // pvcResult.opponent and its spartania must be non-null; both are dereferenced here and in
        // the clan check below.
        data.put("toUser", pvcResult.opponent._id);

        String fromUser = playedUserId;
        data.put("fromUser", fromUser);

        // The opponent clan id is sent only when a clan exists and its id is non-empty; the local
        // clan id is sent whenever it is non-null, so an empty local id "" is still sent.
        if(pvcResult.opponent.spartania.clan != null && !pvcResult.opponent.spartania.clan.clanId.isEmpty())
        {
            data.put("toUserClanId", pvcResult.opponent.spartania.clan.clanId);
        }

        if(playedUserClanId != null)
        {
            data.put("fromUserClanId", playedUserClanId);
        }

        data.put("playedUserName", playedUserName);
        data.put("playedUserLevel", playedLevel);
        data.put("playedUserTrophies", playedTrophies);
        data.put("playedIsMale", playedIsMale);
        data.put("localFoodStolen", pvcResult.localFoodStolen);
        data.put("localGotTrophies", pvcResult.localGotTrophies);
        data.put("localGoldStolen", pvcResult.localGoldStolen);
        data.put("playedUserWon", pvcResult.localPlayerWon);
        data.put("localSoldierDestroyed", pvcResult.localSoldierDestroyed);
        data.put("localArcherDestroyed", pvcResult.localArcherDestroyed);
        data.put("localMageDestroyed", pvcResult.localMageDestroyed);
        data.put("localTankDestroyed", pvcResult.localTankDestroyed);
        data.put("localHorsemanDestroyed", pvcResult.localHorsemanDestroyed);
        data.put("localElephantDestroyed", pvcResult.localElephantDestroyed);
        data.put("localLasherDestroyed", pvcResult.localLasherDestroyed);
        data.put("localCommanderDestroyed", pvcResult.localCommanderDestroyed);
        data.put("replayModel", pvcResult.levelReplayModel);
        data.put("isFacebookFriend", pvcResult.isFacebookFriend);
        data.put("battleTime", pvcResult.battleTime);

        // The war id goes in as is, null included.
        data.put("warId", pvcResult.warId);

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_CHARACTER_PVC_VS_BOT_FINISHED(), data, listener, LongResult.class);

        // Only opponent ids containing "Barbarians" are reported to statistics, with category
        // "mapbot"; other bot battles send the request but no statistics report.
        if(pvcResult.opponent._id.contains("Barbarians"))
        {
            GameHolder.instance.getStatisticsService().reportBattleResult(pvcResult.battleTime, pvcResult.localPlayerWon, "mapbot", null, true);
        }
    }

    // PVC
    /**
     * Finish pvc operation
     *
     * @param pvcResult
     *            Pvc result.
     * @param listener
     *            Listener to notify when complete.
     */
    public static void finishPvcLevel(FinishLevelResult pvcResult, String playedUserId, String playedUserClanId, String playedUserName, Integer playedLevel, Long playedTrophies,
            Boolean playedIsMale, Boolean isTutorialBot, final LoadingActionListener<LongResult> listener)
    {
        // Builds the same body as finishPvcVsBot plus isTutorialBot and facebookFriendName, then
        // picks a statistics category from the result.
        HashMap<String, Object> data = new HashMap<String, Object>();

        data.put("toUser", pvcResult.opponent._id);

        String fromUser = playedUserId;
        data.put("fromUser", fromUser);

        // Same rule as the bot variant: opponent clan id only when set and non-empty, local clan
        // id whenever non-null.
        if(pvcResult.opponent.spartania.clan != null && !pvcResult.opponent.spartania.clan.clanId.isEmpty())
        {
            data.put("toUserClanId", pvcResult.opponent.spartania.clan.clanId);
        }

        if(playedUserClanId != null)
        {
            data.put("fromUserClanId", playedUserClanId);
        }

        data.put("playedUserName", playedUserName);
        data.put("playedUserLevel", playedLevel);
        data.put("playedUserTrophies", playedTrophies);
        data.put("playedIsMale", playedIsMale);
        data.put("localFoodStolen", pvcResult.localFoodStolen);
        data.put("localGotTrophies", pvcResult.localGotTrophies);
        data.put("localGoldStolen", pvcResult.localGoldStolen);
        data.put("playedUserWon", pvcResult.localPlayerWon);
        data.put("localSoldierDestroyed", pvcResult.localSoldierDestroyed);
        data.put("localArcherDestroyed", pvcResult.localArcherDestroyed);
        data.put("localMageDestroyed", pvcResult.localMageDestroyed);
        data.put("localTankDestroyed", pvcResult.localTankDestroyed);
        data.put("localHorsemanDestroyed", pvcResult.localHorsemanDestroyed);
        data.put("localElephantDestroyed", pvcResult.localElephantDestroyed);
        data.put("localLasherDestroyed", pvcResult.localLasherDestroyed);
        data.put("localCommanderDestroyed", pvcResult.localCommanderDestroyed);
        data.put("replayModel", pvcResult.levelReplayModel);
        data.put("isFacebookFriend", pvcResult.isFacebookFriend);
        data.put("battleTime", pvcResult.battleTime);

        data.put("warId", pvcResult.warId);

        data.put("isTutorialBot", isTutorialBot);

        String facebookFriendName;

        // The social service is asked for a name only when logged in, and the name is cut to its
        // first 12 characters, so a 15-character name keeps characters 0 to 11. Any exception here
        // leaves the name null.
        try
        {
            facebookFriendName = GameHolder.instance.getSocialService().isLoggedIn() ? GameHolder.instance.getSocialService().getUserName() : "";

            if(facebookFriendName.length() > 12)
            {
                facebookFriendName = facebookFriendName.substring(0, 12);
            }
        }
        catch(Exception e)
        {
            facebookFriendName = null;
        }

        // A null or empty name falls back to the game character's name, or to "A friend" when
        // there is no game data; the game name itself is sent as found.
        if(facebookFriendName == null || facebookFriendName.equals(""))
        {
            facebookFriendName = gameData() != null ? gameData().name : "A friend";
        }

        data.put("facebookFriendName", facebookFriendName);

        // The request is sent before the statistics report, and that report does not wait for the
        // server's answer.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_CHARACTER_PVC_FINISHED(), data, listener, LongResult.class);

        // The category is chosen in order: a Facebook friend battle is "friendly" whatever the id;
        // an id equal to the fixed constant is "chapter" with the opponent level; an id containing
        // "FAKE" is "arena" with true; all others are "arena" with false.
        if(pvcResult.isFacebookFriend)
        {
            GameHolder.instance.getStatisticsService().reportBattleResult(pvcResult.battleTime, pvcResult.localPlayerWon, "friendly", null, null);
        }
        else if(pvcResult.opponent._id.equals("000000000000000000000000"))
        {
            GameHolder.instance.getStatisticsService().reportBattleResult(pvcResult.battleTime, pvcResult.localPlayerWon, "chapter", pvcResult.opponent.spartania.level, null);
        }
        else if(pvcResult.opponent._id.contains("FAKE"))
        {
            GameHolder.instance.getStatisticsService().reportBattleResult(pvcResult.battleTime, pvcResult.localPlayerWon, "arena", null, true);
        }
        else
        {
            GameHolder.instance.getStatisticsService().reportBattleResult(pvcResult.battleTime, pvcResult.localPlayerWon, "arena", null, false);
        }
    }

    /**
     * Sending the registration id to the server for push notification purpose.
     * 
     * @param registrationId
     */
    public static void sendRegistrationId(String registrationId)
    {
        // The key depends on the platform: "gcm" on Android, "apn" on iOS. On any other platform
        // the body is sent with no key.
        HashMap<String, Object> data = new HashMap<String, Object>();
        Application.ApplicationType type = Gdx.app.getType();

        switch(type)
        {
            case Android:
            {
                data.put("gcm", registrationId); // android
            }
            break;
            case iOS:
            {
                data.put("apn", registrationId); // ios
            }
            break;
            default:
                break;
        }

        // The loader is off and RegistrationIdResultListener gets no caller listener, so callers
        // learn nothing of the outcome.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_PUSH_NOTIFICATION_REGISTER_POST(), data, new LoadingActionListener<BooleanResult>(new RegistrationIdResultListener(), false), BooleanResult.class, true);
    }

    /**
     * Sends the finish level trigger.
     * @param playedUserWon Whether the local player won
     * @param starsEarned Stars earned in the level
     * @param shouldReplay Whether a revive was used
     */
    public static void TriggerFinishLevel(Boolean playedUserWon, int starsEarned, boolean shouldReplay)
    {

        // playedUserWon is unboxed here, so it must not be null. Example names: won with 3 stars
        // and no revive gives "Level_Win_3Stars_NoRevive"; won with 2 stars and a revive gives
        // "Level_Win_WithRevive"; a loss gives "Level_Lose_NoRevive" or "Level_Lose_WithRevive".
        String eventType = playedUserWon ? "Level_" + "Win_" : "Level_" + "Lose_";

        if(playedUserWon)
        {
            // The star part is added only on a win with exactly 3 stars; fewer stars add nothing.
            if(starsEarned == 3)
            {
                eventType += "3Stars_";
            }
        }

        eventType += shouldReplay ? "WithRevive" : "NoRevive";

        Perets.Trigger(eventType, null);
    }

    /**
     * Sends the purchase trigger, sized by the purchase amount.
     * @param purchaseState The state of the purchase
     * @param amount The purchase price
     */
    public static void TriggerPurchase(PurchaseStates purchaseState, Double amount)
    {
        // Any state other than Success, null excepted since equals is called on it, counts as
        // "Failed_". amount is unboxed in the comparisons, so it must be non-null, and the consts
        // data must be loaded.
        String eventType = purchaseState.equals(PurchaseStates.Success) ? "Purchase_" + "Success_" : "Purchase_" + "Failed_";

        // Each bound is inclusive and tested in rising order. If PRICES_SMALL were 5, MEDIUM 20
        // and BIG 50, then 5.0 gives "Small", 5.01 "Medium", 50 "Big" and 60 "Huge".
        if(amount <= GameConstants.getConstsData().PRICES_SMALL)
        {
            eventType += "Small";
        }
        else if(amount <= GameConstants.getConstsData().PRICES_MEDIUM)
        {
            eventType += "Medium";
        }

        else if(amount <= GameConstants.getConstsData().PRICES_BIG)
        {
            eventType += "Big";
        }
        else
        {
            eventType += "Huge";
        }

        Perets.Trigger(eventType, null);
    }

    public static void getSpecificOpponent(String specificOpponentId, boolean selectOpponentObject, boolean isForVisit, final LoadingActionListener<OpponentIdentificationModel> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // Sends the opponent id and both flags as given; the caller's listener receives the model
        // directly.
        data.put("opponentId", specificOpponentId);

        data.put("selectOpponentObject", selectOpponentObject);
        data.put("isForVisit", isForVisit);

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_SPECIFIC_OPPONENT_BY_ID(), data, listener,OpponentIdentificationModel.class,true);
    }

    public static void getOpponents(Integer minLevel, ArrayList<String> idsToForce, IPeretsActionCompleteListener<OpponentsListResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>(2);
        // Optional fields are left out of the body when null, so the server sees no baseLevel key
        // rather than a null value.
        if(minLevel != null)
        {
            data.put("baseLevel", minLevel);
        }
        if(idsToForce != null)
        {
            data.put("idsToForce", idsToForce);
        }

        // The caller's plain IPeretsActionCompleteListener is wrapped with the one-argument
        // LoadingActionListener constructor.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_OPPONENTS(), data, new LoadingActionListener<OpponentsListResult>(listener), OpponentsListResult.class, true);

    }

    public static void getOpponentByNewTrophies(String idSelector, Long newTrophiesIfExists, IPeretsActionCompleteListener<OpponentsListResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>(2);
        // Both fields are optional and are left out when null; with both null the body is an empty
        // map.
        if(newTrophiesIfExists != null)
        {
            data.put("newTrophies", newTrophiesIfExists);
        }
        if(idSelector != null)
        {
            data.put("id", idSelector);
        }

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_OPPONENT_BY_NEW_TROPHIES(), data, new LoadingActionListener<OpponentsListResult>(listener), OpponentsListResult.class, true);

    }

    public static void getFacebookFriends(String trophies, final LoadingActionListener<OpponentsListResult> listener)
    {
        // The trophies text is placed into the URL; CachedTopFriendsListener receives the caller's
        // listener.
        PeretsRequest.makeGetRequest(PeretsApiConfig.URL_FACEBOOK_FRIENDS(trophies), new LoadingActionListener<OpponentsListResult>(new CachedTopFriendsListener(listener)), OpponentsListResult.class, true);
    }

    /**
     * Asks the server to reward the user for accepted Facebook invites.
     * @param listener
     */
    public static void rewardFacebookInvites(final LoadingActionListener<FacebookRewardResult> listener)
    {
        // Posts with a null body and an explicit true for the loader; the reward result goes to
        // FacebookRewardListener with the caller's listener.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_FACEBOOK_REWARDS(), null, new LoadingActionListener<FacebookRewardResult>(new FacebookRewardListener(listener), true), FacebookRewardResult.class);
    }

    public static void getLeaderBoard(final LoadingActionListener<OpponentsListResult> listener)
    {
        // The leaderboard goes through CachedLeaderboardListener, while the legendary leaderboard
        // below uses the plain OpponentsListForwarder.
        PeretsRequest.makeGetRequest(PeretsApiConfig.URL_MATCHES_GET_LEADER_BOARD(), new LoadingActionListener<OpponentsListResult>(new CachedLeaderboardListener(listener)), OpponentsListResult.class, true);
    }

    public static void getLegendaryLeaderBoard(final LoadingActionListener<OpponentsListResult> listener)
    {
        PeretsRequest.makeGetRequest(PeretsApiConfig.URL_MATCHES_GET_LEGENDARY_LEADER_BOARD(), new LoadingActionListener<OpponentsListResult>(new OpponentsListForwarder(listener)), OpponentsListResult.class, true);
    }

    public static void getStrongerOpponents(final LoadingActionListener<OpponentsListResult> listener, int amount, ArrayList<String> existingIds)
    {
        HashMap<String, Object> data = new HashMap<String, Object>(1);
        data.put("amount", amount);
        // existingIds is sent only when it holds at least one id; an empty list is treated like
        // null.
        if(existingIds != null && !existingIds.isEmpty())
        {
            data.put("existingIds", existingIds);
        }

        // Every call sends a levelOffset of -3, whatever amount is requested.
        data.put("levelOffset", -3);
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_MATCHES_GET_STRONGER_OPPONENTS(), data, new LoadingActionListener<OpponentsListResult>(new OpponentsListForwarder(listener)), OpponentsListResult.class, true);
    }

    public static void getMyRankingOpponents(final LoadingActionListener<OpponentsListResult> listener)
    {
        // The response goes through CachedOpponentsListListener, which getRandomOpponent relies on
        // to fill StateManager.cachedMyRankingOpponents.
        PeretsRequest.makeGetRequest(PeretsApiConfig.URL_MATCHES_GET_MY_RANKING(), new LoadingActionListener<OpponentsListResult>(new CachedOpponentsListListener(listener)), OpponentsListResult.class, true);
    }

    public static void getRandomOpponent(final LoadingActionListener<OpponentIdentificationModel> listener)
    {
        // Uses the cached ranking list when present, so a random match can come without a network
        // call. The fetch path below fills that cache (CachedOpponentsListListener) before
        // RandomOpponentListener picks from it.
        if(StateManager.cachedMyRankingOpponents != null)
        {
            // On this path the listener is called on the caller's thread before the method
            // returns, and it must be non-null; the fetch path answers later instead.
            listener.onComplete(StateManager.cachedMyRankingOpponents.getRandomMatch());
        }
        else
        {
            getMyRankingOpponents(new LoadingActionListener<OpponentsListResult>(new RandomOpponentListener(listener)));
        }
    }

    public static void getBotOpponents(final LoadingActionListener<OpponentsListResult> listener, int amount, boolean asReal)
    {
        HashMap<String, Object> data = new HashMap<String, Object>(2);
        // amount and asReal are sent as given; the caller's listener is reached through
        // OpponentsListForwarder.
        data.put("amount", amount);
        data.put("asReal", asReal);

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_MATCHES_GET_BOT_OPPONENTS(), data, new LoadingActionListener<OpponentsListResult>(new OpponentsListForwarder(listener)), OpponentsListResult.class, true);
    }

    public static void getSpecialOffers(String userId, LoadingActionListener<SpecialOfferResult> listener)
    {
        // The user id is placed into the URL; the caller's listener gets the result directly.
        PeretsRequest.makeGetRequest(listener, SpecialOfferResult.class, PeretsApiConfig.URL_GET_SPECIAL_OFFERS(userId));
    }

    // Version Check
    /***
     * Make a explicit server version check
     * 
     * @param versionCode
     *            - the client version sent to the server
     * @param numericListener
     *            - a listener that receives the required client version
     */
    public static void getServerVersion(String versionCode, final NumericListener numericListener)
    {
        // Only iOS uses its own required-version URL; Android, desktop and every other type use
        // the general one. Both paths pass the result to NumericCallbackForwarder with the
        // caller's NumericListener.
        if(Gdx.app.getType().equals(Application.ApplicationType.iOS))
        {
            PeretsRequest.makeGetRequest(PeretsApiConfig.URL_GET_REQUIRED_IOS_CLIENT_VERSION(versionCode), new LoadingActionListener<NumericResult>(new NumericCallbackForwarder(numericListener)), NumericResult.class, false);
        }
        else
        {
            PeretsRequest.makeGetRequest(PeretsApiConfig.URL_GET_REQUIRED_CLIENT_VERSION(versionCode), new LoadingActionListener<NumericResult>(new NumericCallbackForwarder(numericListener)), NumericResult.class, false);
        }
    }

    /**
     * Joins the given rooms.
     * @param arr ids of the rooms
     * @param listener
     */
    public static void joinRoom(JSONArray arr, final LoadingActionListener<BooleanResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The room ids go as the JSON array's text, for example ["a","b"], under the singular key
        // roomId, together with the current user id.
        data.put("roomId", arr.toString());
        data.put("userId", Perets.getUserId());

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_JOIN_ROOM(), data, new LoadingActionListener<BooleanResult>(new BooleanResultForwarder(listener)), BooleanResult.class);
    }

    /**
     * Leaves the given rooms.
     * @param arr ids of the rooms
     * @param listener
     */
    public static void leaveRoom(JSONArray arr, final LoadingActionListener<BooleanResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // Unlike joinRoom, no user id is added to the body.
        data.put("roomId", arr.toString());

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_LEAVE_ROOM(), data, new LoadingActionListener<BooleanResult>(new BooleanResultForwarder(listener)), BooleanResult.class);
    }

    /**
     * Send chat message
     * @param chatMessage message itself
     * @param listener
     */
    public static void sendChatMessage(JSONObject chatMessage, final LoadingActionListener<BooleanResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The chat message object is sent as its JSON text, not as a nested map.
        data.put("chatMessage", chatMessage.toString());

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_SEND_CHAT_MESSAGE(), data, new LoadingActionListener<BooleanResult>(new BooleanResultForwarder(listener)), BooleanResult.class);
    }

    /**
     * Getting the room chat history
     * @param roomId
     * @param listener
     */
    public static void getRoomChatHistory(String roomId, final LoadingActionListener<JsonArrayResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("roomId", roomId);

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_ROOM_CHAT_HISTORY(), data, new LoadingActionListener<JsonArrayResult>(new JsonArrayResultForwarder(listener)), JsonArrayResult.class);
    }

    /**
     * Getting the number of users in a room
     * @param roomId
     * @param listener
     */
    public static void getRoomUsersCount(String roomId, final LoadingActionListener<LongResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("roomId", roomId);
        // peretsTime comes from now(), so it is 0 when updateTimeDiff has not yet set the offset.
        data.put("peretsTime", now());

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_ROOM_USER_COUNT(), data, new LoadingActionListener<LongResult>(new LongResultForwarder(listener)), LongResult.class);
    }

    /**
     * Start long polling mechanism
     * @param listener
     */
    public static void startLongPoll(Long lastPollTime, JSONArray arr, final LoadingActionListener<JsonResultWithActionName> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("roomId", arr.toString());
        // lastPollTime must be non-null because toString is called on it; the value is sent as
        // text.
        data.put("lastPollTime", lastPollTime.toString());
        data.put("userId", Perets.getUserId());

        // The trailing 0 fills the same int parameter that informPurchaseApple fills with the
        // purchase timeout.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_LONG_POLLING_TEST(), data, new LoadingActionListener<JsonResultWithActionName>(new JsonResultWithActionNameForwarder(listener)), JsonResultWithActionName.class, 0);
    }

    public static void sendSeasonPrizeCollected(final LoadingActionListener<BooleanResult> listener)
    {
        // Posts with a null body; the outcome reaches the caller through BooleanResultForwarder.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_SEASON_PRIZE_COLLECTED(), null, new LoadingActionListener<BooleanResult>(new BooleanResultForwarder(listener)), BooleanResult.class);
        
    }

    public static void sendClanWarPrizeCollected(final LoadingActionListener<BooleanResult> listener)
    {
        // Same null-body post as the season prize, to the clan war prize URL.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_CLAN_WARS_PRIZE_COLLECTED(), null, new LoadingActionListener<BooleanResult>(new BooleanResultForwarder(listener)), BooleanResult.class);        
    }

    public static void getClansByName(String clanName, boolean require, final LoadingActionListener<ClansResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>(1);
        data.put("clanName", clanName);
        data.put("requiresInvite", require);
        // Reads trophies from gameData().resources, so the user's game data must be loaded before
        // searching.
        data.put("userTrophies", Perets.gameData().resources.trophies);

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_CLANS_BY_NAME(), data, new LoadingActionListener<ClansResult>(new ClansResultForwarder(listener)), ClansResult.class, true);
    }

    public static void getAmbrosiaDeals(String userId, final LoadingActionListener<AmbrosiaDealResult> listener)
    {
        // The user id goes into the URL; the listener is passed through unwrapped.
        PeretsRequest.makeGetRequest(listener, AmbrosiaDealResult.class, PeretsApiConfig.URL_GET_AMBROSIA_DEALS(userId));
    }
    
    public static void buyAmbrosiaDeal(String dealType, int dealIndex, LoadingActionListener<BooleanResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The deal type and index are sent as given; the caller's listener receives the
        // BooleanResult directly.
        data.put("dealType", dealType);
        data.put("dealIndex", dealIndex);
        
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_BUY_AMBROSIA_DEAL(), data, listener, BooleanResult.class);
    }
    
    public static void buyProductWithAmbrosia(String prodId, LoadingActionListener<CoinPurchaseModel> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The product id is sent under the key "product_id"; the listener receives the
        // CoinPurchaseModel directly.
        data.put("product_id", prodId);
        
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_BUY_WITH_AMBROSIA(), data, listener, CoinPurchaseModel.class);
    }
    
    /**
     * Set to true when an apple receipt is posted; it is package-private, so other classes in this
     * package can read or clear it.
     */
    static boolean hasUnrespondedRequest = false;

    public static void informPurchaseApple(String productId, String applesReceiptData, final LoadingActionListener<PurchaseResults> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>(2);
        data.put("appStoreReceiptData", applesReceiptData);
        // The multiple-purchase flag is sent as a boolean here, while the google path adds it to
        // the receipt as the text "true".
        data.put("canHandleMultiplePurchases", true);

        // The flag is raised before the request is sent, so it is already true while the response
        // is pending.
        hasUnrespondedRequest = true;
        
        // The timeout comes from the consts data, so it must be loaded; ApplePurchaseListener
        // receives the product id with the caller's listener.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_PURCHASE_CONSUME(PurchaseProvider.apple), data, 
                new LoadingActionListener<PurchaseResults>(new ApplePurchaseListener(productId, listener)), PurchaseResults.class,GameConstants.getConstsData().TIMEOUT_FOR_PURCHASES.intValue());
    }

    public static void informConsumedGoogle(String productId, String googleReceipt, final LoadingActionListener<PurchaseResults> listener)
    {
        // Expects a JSON object text whose last character is the closing brace and which already
        // has a field. Example: {"a":1} becomes {"a":1,"canHandleMultiplePurchases" : "true"}.
        googleReceipt = googleReceipt.substring(0, googleReceipt.length() - 1) // remove the closing } of the receipt json
                + ",\"canHandleMultiplePurchases\" : \"true\"" + googleReceipt.substring(googleReceipt.length() - 1, googleReceipt.length()); // append the flag and put the closing } back

        // The edited receipt text is posted as the body instead of a map; PurchaseResultsListener
        // receives the product id and listener.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_PURCHASE_CONSUME(PurchaseProvider.google), googleReceipt, new LoadingActionListener<PurchaseResults>(new PurchaseResultsListener(productId, listener)), PurchaseResults.class);
    }

    public static void informPurchaseAmazon(String productId, String userId, String amazonReceiptData, final LoadingActionListener<PurchaseResults> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>(2);
        // Sends the user id and receipt id; the same PurchaseResultsListener handles the result as
        // on the google path.
        data.put("userId", userId);
        data.put("receiptId", amazonReceiptData);

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_PURCHASE_CONSUME(PurchaseProvider.amazon), data, new LoadingActionListener<PurchaseResults>(new PurchaseResultsListener(productId, listener)), PurchaseResults.class);
    }

    public static void informPurchaseConsumableGoogle(String googleReceipt, LoadingActionListener<PeretsResult> listener)
    {
        // The consumable and non-consumable google purchases differ only in the URL; both post the
        // receipt text unchanged through informServer.
        informServer(PeretsApiConfig.URL_PURCHASE_BUY_CONSUMABLE(PurchaseProvider.google), googleReceipt, listener);
    }

    public static void informPurchaseGoogle(String googleReceipt, LoadingActionListener<PeretsResult> listener)
    {
        informServer(PeretsApiConfig.URL_PURCHASE_BUY(PurchaseProvider.google), googleReceipt, listener);
    }

    // Posts the purchase data directly, with the purchase timeout
    private static void informServer(String url, String content, final LoadingActionListener<PeretsResult> listener)
    {
        // Builds a POST carrying the raw content and the stored token, which is null when no token
        // is saved.
        Net.HttpRequest httpRequest = PeretsRequest.getHttpRequest(url, "POST", content, true, getToken());
        // The purchase timeout from consts data replaces any default, so consts must be loaded
        // before any purchase is reported.
        httpRequest.setTimeOut(GameConstants.getConstsData().TIMEOUT_FOR_PURCHASES);

        // Sent straight through Gdx.net rather than makePostRequest; InformServerListener handles
        // the HTTP response on the caller's behalf.
        Gdx.net.sendHttpRequest(httpRequest, new InformServerListener(listener));
    }

    public static void consumeAllPurchasesAmazon(String userId, String amazonReceiptData, final LoadingActionListener<PurchaseResult> listener)
    {
    }

    public static void initializeAppsFlyer(final ISuccessHandler<GetUserTokenResponse> handler, IErrorHandler errorHandler)
    {
        Logger.logMessage(TAG, "initializeAppsFlyer1");

        // Does nothing unless a user with game data and a saved client version is loaded.
        if(LoggedInUser != null && gameData() != null && gameData().clientVersion != null)
        {
            // the client was updated since the last save
            if(gameData().clientVersion.doubleValue() != GameConstants.clientVersion)
            {
                LocalPerets.saveClientVersion();
                if(GameHolder.instance.getInteractionsManager() != null)
                {
                    GameHolder.instance.getInteractionsManager().removeActivePackOffer();
                }
            }

            // In every loaded case the attribution service is started with the user id, and
            // AppsFlyerReferrerListener receives the success handler.
            GameHolder.instance.getAttributionService().initialize(LoggedInUser._id, new AppsFlyerReferrerListener(handler));
        }
    }
    
    public static void getMyClanData(LoadingActionListener<ClansResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // Reads the clan id from the user's game data, so the user must belong to a clan.
        data.put("clanId", Perets.gameData().clan.clanId);
        
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_MY_CLAN_DATA(), data, listener, ClansResult.class);
    }

    public static void getEnemyClanData(LoadingActionListener<ClansResult> listener)
    {        
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("clanId", Perets.gameData().clan.clanId);
        // currClanData and its war must already be set, since the war id is read from them.
        data.put("clanWarId", Perets.currClanData.war.warId);
        
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_ENEMY_CLAN_DATA(), data, listener, ClansResult.class);
    }

    public static void getMyUserData(final LoadingActionListener<PeretsUser> listener)
    {
        // Without a listener no loader is shown; MyUserDataListener still receives the null
        // listener.
        boolean showLoader = false;
        if(listener != null)
        {
            showLoader = listener.isShouldShowLoader;
        }
        
        PeretsRequest.makeGetRequest(new LoadingActionListener<PeretsUser>(new MyUserDataListener(listener), showLoader), PeretsUser.class, PeretsApiConfig.URL_GET_MY_DATA());
    }

    public static Long now()
    {
        // Server time estimate: local 1000000 with timeDiff 2500 gives 1002500; before the offset
        // exists the result is 0, not the local time.
        return timeDiff != null ? System.currentTimeMillis() + timeDiff : 0L;
    }

    public static void updateTimeDiff(final LoadingActionListener<NumericResult> listener)
    {
        HashMap<String, Object> data = new HashMap<String, Object>();
        // Sends the local clock so the server can compute the offset; TimeDiffListener stores it
        // in timeDiff before the listener receives the result.
        data.put("time", System.currentTimeMillis());

        // No loader is shown; TimeDiffListener receives the caller's listener.
        PeretsRequest.makePostRequest(PeretsApiConfig.URL_TIME_DIFF(), data, new LoadingActionListener<NumericResult>(new TimeDiffListener(listener), false), NumericResult.class, true);
    }
    
    public static boolean isLocalUser(String id)
    {
        // A null id is never local; any other id is compared with getUserId by equals.
        return id != null && getUserId().equals(id);
    }

    public static void setTheme(boolean isVip, final LoadingActionListener<BooleanResult> listener)
    {
        // The VIP flag goes into the URL; the caller's listener receives the result directly.
        PeretsRequest.makeGetRequest(PeretsApiConfig.URL_SET_THEME(isVip), listener, BooleanResult.class, true);
    }
    
    public static void getCurrentSeasonInfo(final LoadingActionListener<SeasonInfoResult> listener)
    {
        // Posts an empty map rather than the null body that the prize-collected calls send.
        HashMap<String, Object> data = new HashMap<String, Object>();

        PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_SEASON_INFO(), data, new LoadingActionListener<SeasonInfoResult>(new SeasonInfoResultForwarder(listener)), SeasonInfoResult.class);
    }

    public static void requestInteraction(String url, final LoadingActionListener<InteractionModel> listener)
    {
        // The full URL comes from the caller; the loader is off and InteractionModelListener
        // receives the caller's listener.
        PeretsRequest.makeGetRequest(new LoadingActionListener<InteractionModel>(new InteractionModelListener(listener), false), InteractionModel.class, url);
    }

    /**
     * Returns the reward tier reached by the not yet rewarded Facebook invites, or null if none.
     */
    public static Integer suitRewarded()
    {
        // Tiers are tested from the highest down, so crossing several at once returns the top one.
        // Rewarded 1 and accepted 6 gives 5 unrewarded; 6 is below 10 but at least 5, so 2.
        // Rewarded 3 and accepted 4 fail every test and return null.
        if(gameData().facebookInvitesRewarded.intValue() < 10 && gameData().facebookInvitesRewarded.intValue() + unrewardedFriends() >= 10)
        {
            return 3;
        }
        if(gameData().facebookInvitesRewarded.intValue() < 5 && gameData().facebookInvitesRewarded.intValue() + unrewardedFriends() >= 5)
        {
            return 2;
        }
        if(gameData().facebookInvitesRewarded.intValue() < 2 && gameData().facebookInvitesRewarded.intValue() + unrewardedFriends() >= 2)
        {
            return 1;
        }
        return null;
    }

    public static int unrewardedFriends()
    {
        // Accepted minus rewarded; the result is negative whenever more invites were rewarded than
        // accepted.
        return gameData().facebookInvitesAccepted.intValue() - gameData().facebookInvitesRewarded.intValue();
    }

    public static void getWheelOfFortunePrize(final LoadingActionListener<WheelPrizeResult> listener)
    {
        // Posts with a null body; the prize result reaches the caller through
        // WheelPrizeResultForwarder.
        PeretsRequest.makePostRequest(PeretsApiConfig.WHEEL_PRIZE_URL(), null,new LoadingActionListener<WheelPrizeResult>(new WheelPrizeResultForwarder(listener)) , WheelPrizeResult.class);
    }
}
