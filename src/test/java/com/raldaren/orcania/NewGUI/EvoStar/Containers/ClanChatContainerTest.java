/*
 * Chats between the game's player and a second account, Grukk, which is created once through
 * PlayerSteps and driven only by direct server calls. says posts as Grukk the way a client would.
 * say types in the open chat tab, taps Send, then reads the room's history on the server until the
 * newest line is the player's. sees waits for a label in that tab ending with the line. The clan
 * test also checks the 140-character cut and that blank text is refused; the global test first
 * turns on the chat's constant at runtime.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;


import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.call;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.eventually;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.player;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.type;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** Clan and global chat carry messages both ways through the server's long poll. */
public class ClanChatContainerTest {
	/**
	 * Token of the second player, set once in boot and used for every server call made on that
	 * player's behalf.
	 */
	static String grukk;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		grukk = player("Grukk");
	}

	/** Another player says this in the room, as its client sends it. */
	private static void says(String token, String room, String message) throws Exception {
		JsonObject line = new JsonObject();
		// The sender ID is looked up from the token, so the line belongs to Grukk's own account.
		line.addProperty("senderID", PlayerSteps.id(token));
		line.addProperty("timeStamp", System.currentTimeMillis());
		line.addProperty("msg", message);
		line.addProperty("sender", "Grukk");
		line.addProperty("roomId", room);
		JsonObject body = new JsonObject();
		// The line travels as a JSON string inside the outer body's chatMessage field, not as a
		// nested object.
		body.addProperty("chatMessage", line.toString());
		call(token, "spartania/character/sendChatMessageToRoom", body.toString());
	}

	/** Says the message from the chat tab shown, then waits until the room on the server holds it. */
	private static void say(ClanChatContainer chat, String room, String message) throws Exception {
		type(chat.messageText, message);
		tap(PlayerSteps.label(chat, text().SEND));
		eventually(() -> {
			JsonArray history = call(grukk, "spartania/character/getRoomChatHistory", "{\"roomId\":\"" + room + "\"}").getAsJsonArray("result");
			// Only the newest line, at size minus one, is checked, so an older identical message
			// does not count.
			JsonObject last = history.get(history.size() - 1).getAsJsonObject().getAsJsonObject("res");
			// Both the text and the sender must match, so a line from Grukk with the same words is
			// not taken for the player's.
			return last.get("msg").getAsString().equals(message) && last.get("senderID").getAsString().equals(Perets.getUserId());
		});
	}

	private static void sees(ClanChatContainer chat, String line) throws Exception {
		// Matched with endsWith, so a label that holds more text before the line still counts.
		await(Label.class, l -> l.isDescendantOf(chat) && l.getText().toString().endsWith(line));
	}

	@Test
	public void clanMatesChat() throws Exception {
		PlayerSteps.createClan("Chatters", false);
		// The room ID is "clanID_" followed by the clan's ID; substring(7) drops that
		// seven-character prefix again, giving Grukk the bare clan ID to join.
		String room = "clanID_" + GameHost.onGame(() -> Perets.gameData().clan.clanId);
		PlayerSteps.join(grukk, room.substring(7));
		tap(text().CLAN_CHAT);
		ClanChatContainer chat = await(ClanChatContainer.class, c -> true);
		says(grukk, room, "Lok'tar");
		sees(chat, "Grukk: Lok'tar");
		say(chat, room, "Ogar");
		sees(chat, "Player: Ogar");
		// a line over 140 characters is cut back as it is typed; an empty line is not sent
		type(chat.messageText, new String(new char[145]).replace('\0', 'a'));
		// The warning label is expected with 144 and 140 filled into the message.
		label(LocalizationManager.format(text().MESSAGE_LONG, 144, 140));
		// 145 typed characters must be cut back to 140 in the field.
		GameHost.waitUntil(() -> chat.messageText.getText().length() == 140, 5);
		// Three spaces count as empty, so Send must show the cannot-send label.
		type(chat.messageText, "   ");
		tap(PlayerSteps.label(chat, text().SEND));
		label(text().CANT_SEND);
	}

	@Test
	public void globalChatWhenItsConstIsOn() throws Exception {
		// The constant is changed in the running game, so it stays on for any test that runs after
		// this one in the same JVM.
		GameHost.onGame(() -> GameConstants.getConstsData().IS_GLOBAL_CHAT_AVAILABLE = true);
		// Popups left by the clan test are closed first so the settings icon can be found and
		// tapped.
		PlayerSteps.closePopups();
		PlayerSteps.tapIcon(GameHolder.instance.resourceManager.settingsIconTexture);
		tap(text().GLOBAL_CHAT);
		ClanChatContainer chat = await(ClanChatContainer.class, c -> true);
		says(grukk, "globalChat", "Who wants a fight");
		sees(chat, "Grukk: Who wants a fight");
		say(chat, "globalChat", "Me");
	}
}
