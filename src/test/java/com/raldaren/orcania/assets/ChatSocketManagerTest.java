/*
 * Exercises ChatSocketManager's long poll end to end. Messages and clan actions are posted to the
 * local server over HTTP with the player's own token. The tests then wait for the game to react
 * through ChatMessage events on EventBus, the StateManager counter, the notification flag or the
 * player's clan data. Methods run in name order because they share one game session and its clan
 * state.
 */
package com.raldaren.orcania.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ChatMessage;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Perets;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The chat long poll brings what others post to the player's rooms into the game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatSocketManagerTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** A call to the server as another client of this player's account makes it. */
	private static JSONObject post(String path, JSONObject body) throws Exception {
		// Paths are relative to the character API, and the player's token makes the server treat
		// the call as coming from this player.
		return new JSONObject(GameHost.http("spartania/character/" + path, Perets.getToken(), body.toString()));
	}

	/** Another client's message to the clan room, as the server relays it. */
	private static void send(String senderId, String text) throws Exception {
		// The room id is built from the player's current clan, so gameData().clan must be
		// non-null; the kick test, which clears it, sorts last by name.
		JSONObject message = new JSONObject().put("senderID", senderId).put("timeStamp", Perets.now()).put("msg", text).put("sender", "Other")
				.put("roomId", "clanID_" + Perets.gameData().clan.clanId);
		post("sendChatMessageToRoom", new JSONObject().put("chatMessage", message.toString()));
	}

	/** A message from someone else is counted, flagged and posted to the chat; the player's own echo is not. */
	@Test
	public void chatFromOthersReachesTheGame() throws Exception {
		// A CopyOnWriteArrayList, because the subscriber adds on the game thread while the test
		// thread reads.
		List<ChatMessage> received = new CopyOnWriteArrayList<ChatMessage>();
		Object chat = new Object() {
			@Subscribe
			public void onMessage(ChatMessage message) {
				received.add(message);
			}
		};
		// Registering and reading the counter in one game-thread call fixes the baseline before
		// either message is sent.
		int before = GameHost.onGame(() -> {
			EventBus.register(chat, true);
			return StateManager.newChatMessages;
		});
		// Sent with the player's own id, so the game should drop this echo and count only the next
		// message.
		send(Perets.getUserId(), "mine");
		send("someone-else", "hello clan");
		GameHost.waitUntil(() -> received.size() > 0, 25);
		// the echo was sent first, so it would have come first
		// the chat box reads the sender's name from text and the line from sender (ClanChatContainer.addMessage)
		assertEquals("hello clan", received.get(0).sender);
		assertEquals("Other", received.get(0).text);
		// One more, not two: the echo sent first adds nothing to the counter.
		assertEquals(before + 1, StateManager.newChatMessages);
		assertTrue(Perets.staticNewNotificationAvailable.get("nccm"));
	}

	/** A clan event (a member edits the clan) that comes after the player left the clan room, in the poll asked before, still reaches the chat. */
	@Test
	public void clanEditArrivingAfterTheRoomWasLeftReachesTheChat() throws Exception {
		// Creates a clan through the server and takes the id of the first entry in the answer's
		// clans array.
		String clanId = post("addClan", new JSONObject().put("clanName", "Editors")).getJSONArray("clans").getJSONObject(0).getString("_id");
		List<ChatMessage> received = new CopyOnWriteArrayList<ChatMessage>();
		Object chat = new Object() {
			@Subscribe
			public void onMessage(ChatMessage message) {
				received.add(message);
			}
		};
		// Records every HTTP request the game sends from here on, so the test can see which rooms
		// a poll asked for.
		List<Net.HttpRequest> sent = GameHost.recordRequests(Gdx.net);
		GameHost.onGame(() -> {
			EventBus.register(chat, true);
			ChatSocketManager.getInstance().joinRoom(ChatSocketManager.clanRoomPrefix + clanId);
		});
		// a message ends the poll held for the rooms before; the next one asks for the clan's room too, and is held
		send("someone-else", "hello");
		// Waits until a long-poll request naming the new clan room has gone out; that is the poll
		// still held when the room is left next.
		GameHost.waitUntil(() -> sent.stream().anyMatch(r -> r.getUrl().endsWith("testingLongPoll_v2") && r.getContent().contains(ChatSocketManager.clanRoomPrefix + clanId)), 25);
		GameHost.onGame(() -> ChatSocketManager.getInstance().leaveCurrentRoom());
		// Editing the clan raises a clan event for its room. The test passes only if the held
		// poll's answer is still handled after the room was left, with the text built from the
		// userName given here.
		post("editClan", new JSONObject().put("clanId", clanId).put("userName", "Other").put("flagColorIndex", 2).put("emblemIndex", 1).put("emblemColorIndex", 1)
				.put("requiresInvite", false).put("minJoinTrophies", 0).put("participateInWar", false));
		GameHost.waitUntil(() -> received.stream().anyMatch(m -> "Other edited the clan".equals(m.sender)), 25);
	}

	/** A clan event for the player (kicked out by a clan's leader) clears the player's clan and tells the player. */
	@Test
	public void clanKickReachesThePlayer() throws Exception {
		String clanId = post("addClan", new JSONObject().put("clanName", "Kickers")).getJSONArray("clans").getJSONObject(0).getString("_id");
		// The kicked_id is the player's own id, so this game is the affected side.
		post("kickClanMember", new JSONObject().put("clan_id", clanId).put("kicked_id", Perets.getUserId()).put("affectedName", "Player"));
		// The clan is cleared once the event is handled; the toast is then checked on the game
		// thread.
		GameHost.waitUntil(() -> Perets.gameData().clan == null, 25);
		assertTrue(GameHost.onGame(() -> TempTextMessageHelper.isMessageShown()));
	}
}
