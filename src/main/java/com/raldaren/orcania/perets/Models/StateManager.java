/*
 * Process-wide static state shared across the client: cached opponent lists, login status,
 * deep-link credentials, a clans timestamp, counters and UI flags. Every field is public and
 * static, so any code can read or reset it, and values persist until changed or the process ends.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.Enums.PlatformLoginStatus;
import com.raldaren.orcania.perets.Results.OpponentsListResult;
import com.raldaren.orcania.social.Credentials;

public class StateManager
{
    public static OpponentsListResult	cachedMyRankingOpponents	= null;
    public static OpponentsListResult	cachedLeaderboardOpponents	= null;
    public static OpponentsListResult cachedTopFriends = null;
    public static PlatformLoginStatus platformLoginStatus = null;
    public static Credentials facebookDeepLinkData = null;

	public static long   ClansLastUpdatedTime       = 0;
    public static boolean isSocketFailed = false;
    public static int newChatMessages = 0;
    public static boolean isFightPaused = false;
    public static boolean shouldLoadWhenGoBack = false;
    /**
     * Unlike the other flags, this one starts as true.
     */
    public static boolean shouldShowFacebookInvitesReward = true;

    public static boolean isDefenseMenuOpened = false;
    public static boolean isOffenseMenuOpened = false;

//    flag to open the clan wars tab
    public static boolean shouldShowClanWarTab = false;

//	flag marking that an ad was just seen before a battle
	public static boolean didJustSeeAdBeforeBattle = false;
}
