/*
 * Builds the request addresses that the game client sends to its backend, as static methods that
 * join path segments onto a server base returned by PeretsServer.getBaseUrl. Most methods extend
 * one of a few shared prefixes: the users root, the installations root, or the game root, which
 * holds the character, levels, matches and facebook sub-roots. A change to a prefix method
 * therefore moves every address built on it. The base is read on every call and nothing is cached,
 * so a base changed at runtime reaches the next address built. A few methods take path arguments,
 * or read the current login provider from GameHolder, and splice them into the result.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.Enums.LoginProvider;
import com.raldaren.orcania.Enums.PurchaseProvider;
import com.raldaren.orcania.GameHolder;

public class PeretsApiConfig {

    /**
     * Default timeout for requests. It is not final, so any code can reassign it at runtime and
     * every later reader sees the new value; the unit is whatever its consumers treat it as.
     */
    public static int DEFAULT_REQUEST_TIMEOUT = 4500;

    /**
     * Segment placed between the server base and the game's sub-roots. Its trailing slash
     * separates it from the next segment, such as "character/".
     */
    public final static String GAME_PATH = "spartania/";

    /**
     * The same game identifier without the slash. Only URL_CHANGE_CHAR_NAME reads it; other
     * methods write the literal out themselves, so changing it here does not change their paths.
     */
    public final static String GAME_NAME = "spartania";

    public static String URL_GOOGLE = "google/";

    /**
     * Read by URL_FACEBOOK_BASE on each call. It is non-final, so reassigning it redirects every
     * facebook address built afterwards.
     */
    public static String URL_FACEBOOK = "facebook/";

    public final static String TOKEN = "ntoken";

    /**
     * The prefix comes from the caller's "version" argument rather than from PeretsServer and is
     * concatenated unchanged, so it must carry its own trailing separator: "p/" gives
     * "p/users/public/getRequiredClientVersion/spartania".
     */
    public static String URL_GET_REQUIRED_CLIENT_VERSION(String version) {
        return version + "users/public/getRequiredClientVersion/spartania";
    }

    public static String URL_GET_REQUIRED_IOS_CLIENT_VERSION(String version) {
        return version + "users/public/getRequiredIOSClientVersion/spartania";
    }

    /**
     * Each method built on URL_CHARACTER_BASE yields base + "spartania/character/" + endpoint; for
     * a base "B/" this one gives "B/spartania/character/getClanMessages".
     */
    public static String GET_CLAN_MESSAGES() {
        return URL_CHARACTER_BASE() + "getClanMessages";
    }

    /**
     * Endpoints under the "public/" segment share the character root; the segment is just part of
     * the literal path text.
     */
    public static String URL_GET_TEXTURE_CONFIG_PARAMS() {
        return URL_CHARACTER_BASE() + "public/getTextureParams";
    }

    public static String URL_ADD_CLAN() {
        return URL_CHARACTER_BASE() + "addClan";
    }

    public static String URL_EDIT_CLAN() {
        return URL_CHARACTER_BASE() + "editClan";
    }

    public static String URL_DEMOTE_CLAN_MEMBER() {
        return URL_CHARACTER_BASE() + "demoteClanUserToMember";
    }

    public static String URL_SEND_RATE_US() {
        return URL_CHARACTER_BASE() + "sendRateUs";
    }

    public static String URL_KICK_CLAN_MEMBER() {
        return URL_CHARACTER_BASE() + "kickClanMember";
    }

    public static String URL_PROMOTE_CLAN_MEMBER() {
        return URL_CHARACTER_BASE() + "promoteClanUserToCoLeader";
    }

    public static String URL_LEAVE_CLAN() {
        return URL_CHARACTER_BASE() + "leaveClan";
    }

    public static String URL_SEND_USER_FEEDBACK() {
        return URL_CHARACTER_BASE() + "sendFeedback";
    }

    public static String URL_JOIN_CLAN() {
        return URL_CHARACTER_BASE() + "joinClan";
    }

    public static String URL_ACCEPT_USER_JOIN_CLAN() {
        return URL_CHARACTER_BASE() + "acceptMemberToClan";
    }

    public static String URL_BUY_AMBROSIA_DEAL() {
        return URL_CHARACTER_BASE() + "userBoughtAmbrosiaDeal";
    }

    public static String URL_GET_CLANS() {
        return URL_CHARACTER_BASE() + "getClans";
    }

    public static String URL_SPECIAL_OFFER_DONT_SHOW() {
        return URL_CHARACTER_BASE() + "specialOfferDontShow";
    }

    public static String URL_DECLINE_USER_JOIN_CLAN() {
        return URL_CHARACTER_BASE() + "rejectMemberFromClan";
    }

    public static String URL_GET_CLANS_BY_NAME() {
        return URL_CHARACTER_BASE() + "getClansByName";
    }

    public static String URL_GET_CLAN_BY_ID_WITH_MEMBERS() {
        return URL_CHARACTER_BASE() + "getMyClanAndMembers";
    }

    /**
     * The id is appended as is after the slash: "7" gives "B/spartania/character/getClanById/7". A
     * null id becomes the text "null", because Java string concatenation renders null references
     * that way.
     */
    public static String URL_GET_CLAN_BY_ID(String clanID) {
        return URL_CHARACTER_BASE() + "getClanById/" + clanID;
    }

    public static String URL_GET_PRODUCTS_DATA() {
        // Paired with URL_CHECK_PRODUCTS_VERSION; both carry the _v3 suffix, so a suffix change on
        // one needs the same change on the other.
        return URL_CHARACTER_BASE() + "public/getProductsData_v3";
    }

    public static String URL_GET_RANKS_DATA() {
        return URL_CHARACTER_BASE() + "public/getRanksData";
    }

    public static String URL_GET_SCROLL_CHANCES_DATA() {
        return URL_CHARACTER_BASE() + "public/getScrollChances";
    }

    public static String URL_GET_WHEEL_PRIZES_DATA() {
        return URL_CHARACTER_BASE() + "public/getWheelPrizesData";
    }

    public static String URL_GET_HINTS() {
        return URL_CHARACTER_BASE() + "public/getHints";
    }

    public static String URL_GET_GARRISON_DATA() {
        return URL_CHARACTER_BASE() + "public/getGarrisonData";
    }

    public static String URL_GET_CONSTS_DATA() {
        return URL_CHARACTER_BASE() + "getConstsDataV2";
    }

    public static String URL_GET_INFO_INBOX_DATA() {
        return URL_CHARACTER_BASE() + "public/getInfoInboxData/";
    }

    public static String URL_GET_LOCALIZATION_DATA() {
        return URL_CHARACTER_BASE() + "getLocalizationData";
    }

    public static String URL_EQUIP_SUIT() {
        return URL_CHARACTER_BASE() + "equipSuit";
    }

    public static String URL_SEND_CHAT_MESSAGE() {
        return URL_CHARACTER_BASE() + "sendChatMessageToRoom";
    }

    public static String URL_GET_ROOM_CHAT_HISTORY() {
        return URL_CHARACTER_BASE() + "getRoomChatHistory";
    }

    public static String URL_GET_CLANS_RANKING() {
        return URL_CHARACTER_BASE() + "getClansRanking";
    }

    /**
     * The check*Version addresses end in a slash so that a caller can append a further segment
     * directly; without it, that segment would run into the endpoint name.
     */
    public static String URL_CHECK_CONSTS_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkConstsVersion/";
    }

    public static String URL_CHECK_RANKS_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkRanksListVersion/";
    }

    public static String URL_CHECK_INFO_INBOX_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkInfoInboxVersion/";
    }

    public static String URL_CHECK_SCROLL_CHANCES_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkScrollChancesVersion/";
    }

    public static String URL_CHECK_WHEEL_PRIZES_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkWheelPrizesVersion/";
    }

    public static String URL_CHECK_GARRISON_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkGarrisonVersion/";
    }

    /**
     * Root addresses append directly to getBaseUrl with no separator of their own, so the base
     * must end with a slash: "B/" gives "B/installations/".
     */
    public static String INSTALLATIONS_URL() {
        return PeretsServer.getBaseUrl() + "installations/";
    }

    public static String URL_FACEBOOK_BASE() {
        // Joins three parts: the base, GAME_PATH, and the mutable URL_FACEBOOK. With the default
        // values this gives base + "spartania/facebook/".
        return PeretsServer.getBaseUrl() + GAME_PATH + URL_FACEBOOK;
    }

    public static String URL_LEVELS_BASE() {
        return PeretsServer.getBaseUrl() + GAME_PATH + "levels/";
    }

    public static String URL_MATCHES_BASE() {
        return PeretsServer.getBaseUrl() + GAME_PATH + "matches/";
    }

    public static String URL_PURCHASE_BASE() {
        // Purchase addresses sit directly under the game root with no extra sub-root, so
        // URL_PURCHASE_BUY yields base + "spartania/buy/" + provider.
        return PeretsServer.getBaseUrl() + GAME_PATH;
    }

    public static String URL_CHARACTER_BASE() {
        // Most addresses in this class are built on this root, so editing it moves all of them at
        // once.
        return PeretsServer.getBaseUrl() + GAME_PATH + "character/";
    }

    public static String URL_BASE_RTIT_ADDRESS() {
        // Root for URL_RTIT_TRIGGER, which appends a trigger id straight after "request/".
        return PeretsServer.getBaseUrl() + "userInteractions/request/";
    }

    public static String URL_USERS() {
        return PeretsServer.getBaseUrl() + "users/";
    }

    public static String URL_DECRYPT() {
        // Built on URL_USERS, so it follows the users root rather than the game root.
        return URL_USERS() + "decrypt";
    }

    public static String URL_RTIT_TRIGGER(String triggerId) {
        // With trigger id "t", this gives base + "userInteractions/request/t"; a null id is
        // rendered as "null".
        return URL_BASE_RTIT_ADDRESS() + triggerId;
    }

    public static String URL_LEVEL_FINISH() {
        return URL_LEVELS_BASE() + "finish";
    }

    public static String URL_GET_AMBROSIA_DEALS(String gameVersion) {
        // The game version follows the trailing slash: "1.0" gives
        // ".../public/checkAvailableAmbrosiaDeals/1.0".
        return URL_CHARACTER_BASE() + "public/checkAvailableAmbrosiaDeals/" + gameVersion;
    }

    public static String URL_GET_SPECIAL_OFFERS(String gameVersion) {
        return URL_CHARACTER_BASE() + "public/checkAvailableOffers_v2/" + gameVersion;
    }

    public static String getAssetsBaseUrl() {
        return PeretsServer.getBaseUrl() + "static/routes/assets/";
    }

    public static String URL_START_LEVEL() {
        return URL_LEVELS_BASE() + "start";
    }

    public static String URL_TIME_DIFF() {
        return URL_USERS() + "getTimeDiff/";
    }

    public static String URL_GET_MY_DATA() {
        // The game name is a literal here, so it does not follow GAME_NAME.
        return URL_USERS() + "getMyUserData/spartania";
    }

    public static String URL_TUTORIAL_UPDATE_FALLBACK_MILESTONE() {
        return URL_CHARACTER_BASE() + "updateTutorialFallback";
    }

    public static String URL_GET_MY_CLAN_DATA() {
        return URL_CHARACTER_BASE() + "getMyClanData";
    }

    public static String URL_SEND_CLAN_MESSAGE() {
        return URL_CHARACTER_BASE() + "addClanMessage";
    }

    public static String URL_GET_LAST_CLAN_WAR() {
        return URL_CHARACTER_BASE() + "getMyLastClanWar";
    }

    public static String URL_START_CLAN_WAR() {
        return URL_CHARACTER_BASE() + "startClanWar";
    }

    public static String URL_COLLECT_GEMS() {
        return URL_CHARACTER_BASE() + "collectGems";
    }

    public static String URL_COLLECT_GOLD() {
        return URL_CHARACTER_BASE() + "collectGold";
    }

    public static String URL_COLLECT_ENERGY() {
        // The request goes to the collectFood endpoint.
        return URL_CHARACTER_BASE() + "collectFood";
    }

    public static String URL_USE_GEM() {
        return URL_CHARACTER_BASE() + "useGem";
    }

    public static String URL_USE_GOLD() {
        return URL_CHARACTER_BASE() + "useGold";
    }

    public static String URL_BUY_WITH_AMBROSIA() {
        return URL_CHARACTER_BASE() + "buyWithAmbrosia";
    }

    public static String URL_BUY_STAT() {
        return URL_CHARACTER_BASE() + "buyStat";
    }

    public static String URL_BUY_SUIT() {
        return URL_CHARACTER_BASE() + "buySuit";
    }

    public static String URL_UPGRADE_SUIT() {
        return URL_CHARACTER_BASE() + "upgradeSuit";
    }

    public static String URL_SELL_SUIT() {
        return URL_CHARACTER_BASE() + "sellSuit";
    }

    public static String URL_SACRIFICE_SUIT() {
        return URL_CHARACTER_BASE() + "sacrificeSuit";
    }

    public static String URL_LEAVE_ROOM() {
        return URL_CHARACTER_BASE() + "leaveRooms";
    }

    public static String URL_JOIN_ROOM() {
        return URL_CHARACTER_BASE() + "joinRoom";
    }

    public static String URL_GET_OPPONENT_BY_NEW_TROPHIES() {
        // Matches addresses come from URL_MATCHES_BASE, so they read base + "spartania/matches/" +
        // endpoint.
        return URL_MATCHES_BASE() + "getOpponentByNewTrophies";
    }

    public static String URL_RECEIVED_UPDATE() {
        // The request goes to the receivedUpgrade endpoint.
        return URL_CHARACTER_BASE() + "receivedUpgrade";
    }

    public static String URL_START_TRANFORMATION() {
        return URL_CHARACTER_BASE() + "startTransformation";
    }

    public static String URL_NEXT_DIMENSION() {
        return URL_CHARACTER_BASE() + "nextDimension";
    }

    public static String URL_GET_SPECIFIC_OPPONENT_BY_ID() {
        return URL_MATCHES_BASE() + "specificOpponent";
    }

    public static String URL_GET_IS_USER_BLOCKED() {
        return URL_CHARACTER_BASE() + "public/getIsUserBlocked";
    }

    public static String URL_LOGIN(LoginProvider provider) {
        // Joins the users root, "public/login/", the provider's toString, the literal
        // "/spartania/", and the loginProvider field read from GameHolder.instance at call time. A
        // null provider or a null GameHolder.instance throws NullPointerException; a null
        // loginProvider field appears as "null". With provider text "X" and field value "Y", the
        // result is URL_USERS() + "public/login/X/spartania/Y".
        return URL_USERS() + "public/login/" + provider.toString() + "/spartania/" + GameHolder.instance.loginProvider;
    }

    public static String URL_PURCHASE_BUY(PurchaseProvider provider) {
        // Each purchase method uses the provider's toString as the last segment. A null provider
        // therefore throws NullPointerException before any address is returned.
        return URL_PURCHASE_BASE() + "buy/" + provider.toString();
    }

    public static String URL_PURCHASE_BUY_CONSUMABLE(PurchaseProvider provider) {
        return URL_PURCHASE_BASE() + "buyConsumable/" + provider.toString();
    }

    public static String URL_PURCHASE_CONSUME(PurchaseProvider provider) {
        return URL_PURCHASE_BASE() + "consume/" + provider.toString();
    }

    public static String URL_PUSH_NOTIFICATION_REGISTER(String registrationId) {
        // The registration id follows the game name as the final segment; the unregister address
        // below builds the same shape with pushClear.
        return URL_USERS() + "pushRegister/spartania/" + registrationId;
    }

    public static String URL_PUSH_NOTIFICATION_INSTALLATION_OPENED(String objectID) {
        // Built on the installations root rather than the users root, with the object id as the
        // final segment.
        return INSTALLATIONS_URL() + "markInstallationAsOpened/spartania/" + objectID;
    }

    public static String URL_PUSH_NOTIFICATION_REGISTER_ON_INSTALLATION(String objectID, String registrationId) {
        // The two ids are joined by a slash: objectID "a" and registrationId "b" give
        // INSTALLATIONS_URL() + "public/addGCMOnInstall/spartania/a/b". An id that itself contains
        // a slash adds further path levels.
        return INSTALLATIONS_URL() + "public/addGCMOnInstall/spartania/" + objectID + "/" + registrationId;
    }

    public static String URL_PUSH_NOTIFICATION_UNREGISTER(String registrationId) {
        return URL_USERS() + "pushClear/spartania/" + registrationId;
    }

    public static String URL_PUSH_NOTIFICATION_SUCCEED() {
        return URL_USERS() + "pushSucceed/spartania";
    }

    public static String URL_PUSH_NOTIFICATION_REGISTER_POST() {
        return URL_USERS() + "pushRegisterV2/spartania";
    }

    public static String URL_UPDATE_LANG() {
        return URL_USERS() + "updateLang/spartania";
    }

    public static String URL_SEND_CLIENT_LOG() {
        return URL_USERS() + "clientLog/spartania";
    }

    public static String URL_SET_THEME(boolean isItHardTheme) {
        // Java renders the boolean as "true" or "false", so a hard theme gives URL_USERS() +
        // "changeTheme/spartania/true".
        return URL_USERS() + "changeTheme/spartania/" + isItHardTheme;
    }

    public static String URL_ASK_FOR_LEVEL() {
        return URL_CHARACTER_BASE() + "askForLevel";
    }

    public static String URL_ASK_FOR_SCROLL() {
        return URL_CHARACTER_BASE() + "askForScroll";
    }

    public static String URL_UPGRADE_SHIP_COMPONENT() {
        // The request goes to the upgradeBuilding endpoint.
        return URL_CHARACTER_BASE() + "upgradeBuilding";
    }

    public static String URL_STORE_VIEWED() {
        return URL_CHARACTER_BASE() + "storeViewed";
    }

    public static String URL_GET_ROOM_USER_COUNT() {
        return URL_CHARACTER_BASE() + "getRoomUsersCount";
    }

    public static String URL_GET_STAT_UPDATES() {
        return URL_CHARACTER_BASE() + "getStatsAndUpgrades";
    }

    public static String URL_GET_SHIP_UPDATES() {
        return URL_CHARACTER_BASE() + "getShipUpdates";
    }

    public static String URL_GET_GAME_DATA() {
        return URL_CHARACTER_BASE() + "public/getGameData";
    }

    public static String URL_GET_UNDER_MAINTENANCE() {
        return URL_CHARACTER_BASE() + "public/getIsUnderMaintenance";
    }

    public static String URL_SAVE_FACEBOOK_REQUEST() {
        // Built on the facebook root, so it moves with URL_FACEBOOK; facebookInviteReward and
        // claimFacebookReward further down use the character root instead.
        return URL_FACEBOOK_BASE() + "saveRequest";
    }

    public static String URL_GET_OPPONENTS() {
        return URL_MATCHES_BASE() + "getOpponentsV3";
    }

    public static String URL_MATCHES_GET_MATCH() {
        return URL_MATCHES_BASE() + "find";
    }

    public static String URL_MATCH_FINISH() {
        // The trailing slash lets a caller append a further segment after finish.
        return URL_MATCHES_BASE() + "finish/";
    }

    public static String URL_MATCHES_GET_BOT_OPPONENTS() {
        return URL_MATCHES_BASE() + "getBotOpponents";
    }

    public static String URL_MATCHES_GET_CHALLENGE_OPPONENT() {
        return URL_MATCHES_BASE() + "getChallengeOpponent";
    }

    public static String URL_MATCHES_GET_STRONGER_OPPONENTS() {
        return URL_MATCHES_BASE() + "getStrongerOpponents";
    }

    public static String URL_GET_REAL_TIME_OPPONENT() {
        // Also ends in a slash, for an appended segment, unlike the other matches getters.
        return URL_MATCHES_BASE() + "getRealTimeOpponent/";
    }

    public static String URL_MATCHES_GET_LEADER_BOARD() {
        return URL_MATCHES_BASE() + "leaderBoardV3";
    }

    public static String URL_MATCHES_GET_LEGENDARY_LEADER_BOARD() {
        return URL_MATCHES_BASE() + "legendaryLeaderBoard";
    }

    public static String URL_MATCHES_GET_MY_RANKING() {
        return URL_MATCHES_BASE() + "myRanking";
    }

    public static String URL_GET_ENEMY_CLAN_DATA() {
        return URL_CHARACTER_BASE() + "getEnemyClanData";
    }

    public static String URL_GET_CLAN_WAR() {
        return URL_CHARACTER_BASE() + "getMyClanWar";
    }

    public static String URL_CHARACTER_GET_REPLAY(String replayId) {
        // The replay id is the final segment, appended as is.
        return URL_CHARACTER_BASE() + "getReplay/" + replayId;
    }

    public static String URL_CHARACTER_PVC_FINISHED() {
        return URL_CHARACTER_BASE() + "pvcFinished";
    }

    public static String URL_CHARACTER_PVC_VS_BOT_FINISHED() {
        return URL_CHARACTER_BASE() + "pvbFinished";
    }

    public static String URL_CHARACTER_CONSUME_PVC_MESSAGE() {
        return URL_CHARACTER_BASE() + "consumePvcMessage";
    }

    public static String URL_CHECK_CHESTS_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkChestsListVersion/";
    }

    public static String URL_CHECK_HINTS_VERSION() {
        // Unlike the other check*Version addresses, this one ends in a fixed "/1" segment, so it
        // already names its full path.
        return URL_CHARACTER_BASE() + "public/checkHintsVersion/1";
    }

    public static String URL_GET_CHESTS_DATA() {
        return URL_CHARACTER_BASE() + "public/getChestsListData";
    }

    public static String URL_GET_COLLECTIBLES_DATA() {
        return URL_CHARACTER_BASE() + "public/getCollectiblesListData";
    }

    public static String URL_CHECK_COLLECTIBLES_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkCollectiblesListVersion/";
    }

    public static String URL_GET_COLLECTIBLES_PRIZE() {
        // Sits under "public/" like the collectibles list endpoints, but fetches a prize rather
        // than list data.
        return URL_CHARACTER_BASE() + "public/getCollectiblePrize";
    }

    public static String URL_GET_BUILDING_DATA() {
        return URL_CHARACTER_BASE() + "public/getBuildingsUpgradeData";
    }

    public static String URL_GET_BUILDING_DATA_V2() {
        return URL_CHARACTER_BASE() + "/getBuildingsUpgradeData_V2";
    }

    public static String URL_CHECK_BUILDING_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkBuildingsUpgradesVersion/";
    }

    public static String URL_CHECK_LOCALIZATION_DATA_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkLocalizationDataVersion/";
    }

    public static String URL_GET_SEASON_INFO() {
        // Uses the matches root, while the paired URL_SEASON_PRIZE_COLLECTED uses the character
        // root.
        return URL_MATCHES_BASE() + "getSeasonInfo";
    }

    public static String URL_SEASON_PRIZE_COLLECTED() {
        return URL_CHARACTER_BASE() + "seasonPrizeCollected";
    }

    public static String URL_TUTORIAL_MILESTONE() {
        // Uses the users root with the literal game name, while
        // URL_TUTORIAL_UPDATE_FALLBACK_MILESTONE sits under the character root.
        return URL_USERS() + "updateTutorialMilestone/spartania";
    }

    public static String URL_FACEBOOK_FRIENDS(String accessToken) {
        // String.format replaces %s with the token as given; a null token yields
        // "access_token=null". The token travels in the query string after the path.
        return String.format(URL_FACEBOOK_BASE() + "friendsV3?access_token=%s", accessToken);
    }

    public static String URL_FACEBOOK_REWARDS() {
        return URL_CHARACTER_BASE() + "facebookInviteReward";
    }

    public static String URL_FACEBOOK_SEND_REWARD() {
        // Uses the facebook root, while the reward getter and claimer around it use the character
        // root.
        return URL_FACEBOOK_BASE() + "sendReward";
    }

    public static String URL_FACEBOOK_ACCEPT_APP_REQUESTS(String accessToken) {
        // Built the same way as URL_FACEBOOK_FRIENDS: the token replaces %s in the access_token
        // query parameter.
        return String.format(URL_FACEBOOK_BASE() + "acceptRequests?access_token=%s", accessToken);
    }

    public static String URL_CLAIM_FACEBOOK_REWARD() {
        return URL_CHARACTER_BASE() + "claimFacebookReward";
    }

    public static String URL_CHECK_ACHIEVEMENTS_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkAchievementsVersion/";
    }

    public static String URL_GET_ACHIEVEMENTS_DATA() {
        return URL_CHARACTER_BASE() + "public/getAchievementsData";
    }

    public static String URL_CHARACTER_GET_INBOX() {
        return URL_CHARACTER_BASE() + "getInbox";
    }

    public static String URL_CHARACTER_SYNC() {
        // The request goes to the syncCharacterV2 endpoint.
        return URL_CHARACTER_BASE() + "syncCharacterV2";
    }

    public static String URL_CHARACTER_CLAIM_ACHIEVEMENT() {
        return URL_CHARACTER_BASE() + "claimAchievement";
    }

    public static String URL_CHARACTER_UPDATE_NAME() {
        // Not the same address as URL_CHANGE_CHAR_NAME: this one is under the character root, and
        // that one is under the users root, followed by the game name.
        return URL_CHARACTER_BASE() + "changeName";
    }

    public static String URL_CHARACTER_GET_ACHIEVEMENTS() {
        return URL_CHARACTER_BASE() + "getAchievements";
    }

    public static String URL_CHARACTER_UPDATE() {
        return URL_CHARACTER_BASE() + "update";
    }

    public static String URL_CHANGE_CHAR_NAME() {
        // The only method here that reads GAME_NAME; it appends it with no trailing slash, giving
        // URL_USERS() + "changeName/spartania".
        return URL_USERS() + "changeName/" + GAME_NAME;
    }

    public static String URL_CHECK_PRODUCTS_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkProductsVersion_v3/";
    }

    public static String URL_CLAN_WARS_PRIZE_COLLECTED() {
        return URL_CHARACTER_BASE() + "clanWarPrizeCollected";
    }

    public static String URL_GET_USER_LEVEL_CONSTRAINTS() {
        return URL_CHARACTER_BASE() + "public/getLevelData";
    }

    public static String URL_CHECK_USER_LEVEL_CONSTRAINTS() {
        // Despite the "constraints" wording, this targets checkLevelDataVersion/, the version
        // check paired with URL_GET_USER_LEVEL_CONSTRAINTS, which fetches getLevelData.
        return URL_CHARACTER_BASE() + "public/checkLevelDataVersion/";
    }

    public static String URL_GET_TRANSFORMATION_UPDATES() {
        return URL_CHARACTER_BASE() + "getTransformationUpdates";
    }

    public static String URL_GET_TRANSFORMATIONS_DATA() {
        return URL_CHARACTER_BASE() + "public/getTransformationsData";
    }

    public static String URL_CHECK_TRANSFORMATIONS_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkTransformationsVersion/";
    }

    public static String URL_GET_TIER_PRIZES_DATA() {
        return URL_CHARACTER_BASE() + "public/getTierPrizesData";
    }

    public static String URL_CHECK_TIER_PRIZES_VERSION() {
        return URL_CHARACTER_BASE() + "public/checkTierPrizesVersion/";
    }

    public static String URL_CHECK_PRIVATE_MESSAGES() {
        // This is not under "public/", but it ends in a slash like the version checks, so a
        // segment can be appended.
        return URL_CHARACTER_BASE() + "checkPrivateMessages/";
    }

    public static String WHEEL_PRIZE_URL() {
        // The wheel roll goes to the character root without the "public/" segment, while the prize
        // list data comes from public/getWheelPrizesData.
        return URL_CHARACTER_BASE() + "wheelRoll";
    }

    public static String URL_LONG_POLLING_TEST() {
        // The request goes to the testingLongPoll_v2 endpoint under the character root.
        return URL_CHARACTER_BASE() + "testingLongPoll_v2";
    }
}
