/*
 * Runs the client side of in-game chat as a lazily created singleton. connectSocket builds a
 * SocketEventRouter once, joins the player's clan room and maps named server events to handler
 * objects. joinRoom, leaveRoom and sendMessage issue Perets requests whose results come back
 * through listener classes. The static update method, fed each frame, starts a long poll when
 * forcePoll is set, or when leavePending is set and the poll interval has passed since
 * lastPollTimestamp. currentRoomId and userRoomId are shared by joining, leaving, polling and
 * sending, and most network calls are skipped when the socket feature flag is off or StateManager
 * reports a failed socket.
 */
package com.raldaren.orcania.assets;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ChatMessage;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.loading.LoadingScreen;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatSocketManager {
    public static String globalChatRoomId = "globalChat";
    /**
     * Room ids are one of these prefixes followed by an id, such as "clanID_" plus the clan id.
     */
    public static String clanRoomPrefix = "clanID_";
    public static String userRoomPrefix = "userID_";
    /**
     * Created only in initSocket; connectSocket uses a null value here to subscribe the handlers
     * exactly once.
     */
    SocketEventRouter socket;
    /**
     * Room that messages are sent to and history is read from; set by joinRoom, cleared by
     * leaveCurrentRoom, and null while no room is joined.
     */
    String currentRoomId;
    int connectionAttempts = 0;
    /**
     * Start timestamp sent with each long poll; reset to now by connectSocket and by
     * scheduleLeave(false).
     */
    public long pollTimestamp = Perets.now();
    /**
     * Compared in update against the poll interval; startPolling overwrites it with pollTimestamp.
     */
    public long lastPollTimestamp = 0;
    private long lastEventTime = 0;
    /**
     * While true, update polls on a timer; set by scheduleLeave and cleared by clearLeavePending.
     */
    private boolean leavePending = false;
    /**
     * Counts setup failures of repeat polls only; first attempts are not counted.
     */
    int failedPollCount = 0;

    /**
     * The player's personal room, "userID_" plus the user id, set in initSocket and included in
     * joins and polls.
     */
    private String userRoomId;

    private ChatSocketManager() {

    }

    private static ChatSocketManager instance;

    /**
     * Creates the single instance on first call; the static update does nothing until an instance
     * exists.
     */
    public static ChatSocketManager getInstance() {
        if (instance == null) {
            instance = new ChatSocketManager();
        }
        return instance;
    }

   /**
    * True while a long poll is in flight, so startPolling does nothing while it is set; here it is
    * cleared only when setting up the request throws.
    */
   boolean  polling = false;

    /**
     * Enables polling; unless immediate, the poll timestamp is reset to now.
     */
    public void scheduleLeave(boolean immediate) {
        if (!immediate) pollTimestamp = Perets.now();
        leavePending = true;
    }

    /**
     * Static, so requestImmediatePoll can be called before any instance exists, but update acts on
     * it only once one does.
     */
    private static boolean forcePoll = false;

    public static void requestImmediatePoll() {
        forcePoll = true;
    }

    public static void update(float delta) {
        if (instance != null) {
            long now = Perets.now();
            // With SECONDS_BETWEEN_POLLS of 5 the threshold is 5000 ms, so a lastPollTimestamp of
            // 10000 first allows a timed poll at now = 15000.
            if (getInstance().forcePoll || (getInstance().leavePending && now - (getInstance().lastPollTimestamp) >= (GameConstants.getConstsData().SECONDS_BETWEEN_POLLS * 1000.0F))) {
                // Cleared before polling so one request yields one poll.
                getInstance().forcePoll = false;
                getInstance().lastPollTimestamp = now;
                getInstance().pollNow();
            }
        }
    }

    /****************** EVENTS. *******************/

    final void postEvent(String host, String message, long serverTimestamp) {
        // Each overload wraps the text in a ChatMessage and hands it to EventBus.postOnMainThread;
        // they differ only in the colour, played and temporary-message arguments.
        EventBus.postOnMainThread(new ChatMessage(message, host, serverTimestamp));
    }

    final void postEvent(String host, String message, long serverTimestamp, Color color) {
        EventBus.postOnMainThread(new ChatMessage(message, host, serverTimestamp, color));
    }

    final void postEvent(String host, String message, long serverTimestamp, boolean played, Color color) {
        EventBus.postOnMainThread(new ChatMessage(message, host, serverTimestamp, played, color));
    }

    final void postEvent(String host, String message, long serverTimestamp, boolean played, boolean tempMessage) {
        EventBus.postOnMainThread(new ChatMessage(message, host, serverTimestamp, played, tempMessage));
    }

    private void startPolling(boolean firstAttempt) {
        if(!polling) {
            polling = true;
            try {
                // Polls the current room and the user room, skipping any that is null; with both
                // null an empty array is sent.
                JSONArray items = new JSONArray();
                if(currentRoomId != null) items.put(currentRoomId);
                if(userRoomId != null) items.put(userRoomId);
                // Both lastPollTimestamp and the game's startTime take the poll start timestamp,
                // not the current time.
                lastPollTimestamp = pollTimestamp;
                GameHolder.instance.startTime = pollTimestamp;

                PollListener listener = new PollListener(this, firstAttempt);
                Perets.startLongPoll(pollTimestamp, items, new LoadingActionListener<>(listener, false, false));
                // The current room's user count is requested alongside the poll and delivered to
                // LongResultListener.
                Perets.getRoomUsersCount(currentRoomId, new LoadingActionListener<>(new LongResultListener(this)));
            } catch(Exception e) {
               // Clearing the flag lets a later update retry.
               polling = false;
                if(!firstAttempt) {
                    failedPollCount++;
                }
            }
        }
    }

    private void initSocket() {
        // socket must be assigned before joinRoom, because joinRoom calls connectSocket, which
        // would otherwise see null and call initSocket again.
        socket = new SocketEventRouter();
        userRoomId = userRoomPrefix + Perets.getUserId();
        joinRoom(clanRoomPrefix + Perets.gameData().clan.clanId);
    }

    private void pollNow() {
        // Always a repeat attempt, so a setup failure here increments failedPollCount.
        startPolling(false);
    }

    public void loadClanMembers(final AfterMethod afterMethod)
    {
        // Results for the player's own clan go to ClanDataListener, which receives afterMethod.
        ClansRequestsHelper.getClanWithMembers(new LoadingActionListener<ClanWithMembersResult>(new ClanDataListener(this, afterMethod)));
    }

    public void joinRoom(final String roomId)
    {
        if (GameConstants.getConstsData().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed) {
            // Makes sure the socket exists and polling is enabled before the join request.
            connectSocket();
            JSONArray items = new JSONArray();
            // Set before the requests so the history fetch, later polls and sent messages all use
            // the new room.
            currentRoomId = roomId;
            // The user room is listed first, then the room being joined.
            if (userRoomId != null)
                items.put(userRoomId);
            items.put(currentRoomId);
            Perets.joinRoom(items, new LoadingActionListener<>(new BooleanResultListener(this)));
            Perets.getRoomChatHistory(currentRoomId, new LoadingActionListener<>(new ChatHistoryListener(this)));
        }
        else {
            // Nothing is joined and currentRoomId keeps its previous value; the player only sees
            // the localized unavailable notice.
            TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().CHAT_UNAVAILABLE);
        }
    }

    public void loadClanMembers(String clanId, final AfterMethod afterMethod) {
        // Same request for a clan given by id, with results going to EnemyClanListener.
        ClansRequestsHelper.getClanWithMembers(clanId, new LoadingActionListener<ClanWithMembersResult>(new EnemyClanListener(this, afterMethod)));
    }

    public void leaveRoom(boolean keepUserRoom) {
        JSONArray items = new JSONArray();
        // When keepUserRoom is true the user room is added to the leave list along with the
        // current room.
        if(keepUserRoom && userRoomId != null) items.put(userRoomId);
        if(currentRoomId != null) items.put(currentRoomId);
        // Sent without checking the feature flag, and currentRoomId is left as it is.
        Perets.leaveRoom(items, new LoadingActionListener<>(new LeaveRoomListener(this)));
    }

    /**
     * Stops polling and leaves the current room together with the user room.
     */
    public void exitChat() {
        clearLeavePending();
        leaveRoom(true);
    }

    public void loadClanWarData(final AfterMethod afterMethod) {
        ClansRequestsHelper.getMyClanWarData(new LoadingActionListener<>(new ClanWarListener(this, afterMethod)));
    }

    public void sendMessage(String msg) {
        if (GameConstants.getConstsData().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed) {
            JSONObject inputMessage = new JSONObject();
            try {
                // Each message carries sender id, local timestamp, text, player name and target
                // room.
                inputMessage.put("senderID", Perets.getUserId());
                inputMessage.put("timeStamp", Perets.now());
                inputMessage.put("msg", msg);
                inputMessage.put("sender", Perets.gameData().name);
                inputMessage.put("roomId", currentRoomId);
                Perets.sendChatMessage(inputMessage, new LoadingActionListener<>(new SendMessageListener(this)));
            } catch (JSONException e) {
                // On a JSON error the message is only logged and never sent.
                Logger.logError("SocketIO", "Error sending message " + e);
            }
        }
    }

    public void leaveCurrentRoom(){
        if (GameConstants.getConstsData().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed) {
            leaveRoom(false);
            // Cleared after the request is built, because leaveRoom reads currentRoomId to name
            // the room.
            currentRoomId = null;
        }
    }

    public void loadClan(final AfterMethod afterMethod){
        ClansRequestsHelper.getClan(new LoadingActionListener<>(new ClanListListener(this, afterMethod)));

    }

    public void connectSocket() {
        if (GameConstants.getConstsData().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed) {
            // Every call re-arms polling with a fresh pollTimestamp, even when the socket already
            // exists.
            scheduleLeave(false);
            if(socket == null) {
                initSocket();
                // Each subscribe returns the router so the calls chain, mapping a server event
                // name to the handler that parses its payload.
                socket.subscribe("connect", new ResetCounterHandler(this))

                        //CONTACTS OPERATIONS
                        .subscribe("socketID",
                                new ClanChannelSubscribeHandler(this))
                        .subscribe("newContactee", new UserInfoHandler(this))
                        .subscribe("incomeMessage",
                                new ChatMessageHandler2(this))

                        //CLANS' OPERATIONS
                        .subscribe(
                                "ClanAcceptedNotification",
                                new ClanAcceptedHandler(this))

                        .subscribe(
                                "ClanRejectedNotification",
                                new ClanDeniedHandler(this))
                        .subscribe(
                                "ClanRequestReceived",
                                new ClanRequestHandler(this))
                        .subscribe(
                                "acceptMemberToClan",
                                new ClanChatMessageHandler(this))
                        .subscribe(
                                "editClan",
                                new ChatMessageHandler(this))
                        .subscribe(
                                "promoteClanUser",
                                new ClanPromotionEventHandler(this))
                        .subscribe(
                                "updateClanTrophies",
                                new ClanIdEventHandler(this))
                        .subscribe(
                                "demoteClanUser",
                                new DemotedHandler(this))
                        .subscribe(
                                "memberLeaveClan",
                                new MemberLeftHandler(this))
                        .subscribe(
                                "kickClanMember",
                                new KickedFromClanHandler(this))
                        .subscribe(
                                "ClanWarFinished",
                                new WarEndedHandler(this))
                        .subscribe(
                                "ClanWarBattleEnded",
                                new ClanWarWinHandler(this))
                        .subscribe(
                                "ClanWarStarted",
                                new ClanWarMessageHandler(this))

                ;
            }
        }
    }

    /**
     * Copies the current clan's flag colour, emblem and emblem colour indexes into every cached
     * member and into the player's own clan data, then calls afterMethod synchronously; without a
     * cached member list only the player's data changes.
     */
    public void syncClanFlags(AfterMethod afterMethod){
        if (Perets.cachedClanMembersList!=null) {

            for (OpponentIdentificationModel opponentIdentificationModel : Perets.cachedClanMembersList) {
                opponentIdentificationModel.spartania.clan.flagColorIndex = Perets.currClanData.flagColorIndex;
                opponentIdentificationModel.spartania.clan.emblemIndex = Perets.currClanData.emblemIndex;
                opponentIdentificationModel.spartania.clan.emblemColorIndex = Perets.currClanData.emblemColorIndex;
            }
        }
        Perets.gameData().clan.flagColorIndex = Perets.currClanData.flagColorIndex;
        Perets.gameData().clan.emblemIndex = Perets.currClanData.emblemIndex;
        Perets.gameData().clan.emblemColorIndex = Perets.currClanData.emblemColorIndex;

        afterMethod.after();
    }

    public void clearLeavePending() {
        leavePending = false;
    }

    /**
     * Same effect as clearLeavePending, since clearing a false flag changes nothing.
     */
    public void resetIfLeavePending() {
        if(leavePending){
            clearLeavePending();
        }
    }

    // Polling is not scheduled while the loading screen is shown.
    public void onScreenLeft() {
        // Passing true leaves pollTimestamp unchanged.
        if(!(GameHolder.instance.getScreen() instanceof LoadingScreen)) scheduleLeave(true);
    }
}
