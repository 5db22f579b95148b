package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.call;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.openClans;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.player;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.LocalizationData;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** D7: the player finds clans, asks to join one that wants an invite, joins a free one and leaves it. */
public class JoinClanContainerTest {
	static LocalizationData text;
	static String fangs, tusks;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		text = LocalizationManager.getCurrentData();
		fangs = clanOf(player("Vorka"), "Fangs", true);
		tusks = clanOf(player("Grukk"), "Tusks", false);
	}

	private static String clanOf(String leader, String name, boolean invite) throws Exception {
		return call(leader, "spartania/character/addClan", "{\"clanName\":\"" + name + "\",\"flagColorIndex\":1,\"emblemIndex\":1,\"emblemColorIndex\":1,\"requiresInvite\":" + invite
				+ ",\"minJoinTrophies\":0}").getAsJsonArray("clans").get(0).getAsJsonObject().get("_id").getAsString();
	}

	private static JsonObject clan(String id) throws Exception {
		return call(Perets.getToken(), "spartania/character/getClanById/" + id, null).getAsJsonArray("clans").get(0).getAsJsonObject();
	}

	/** Taps the join/leave button on the row of the named clan. */
	private static void tapRow(String clan, String button) throws Exception {
		ClanRow row = await(ClanRow.class, r -> r.clanModel.name.equals(clan));
		tap(PlayerSteps.label(row, button));
	}

	@Test
	public void searchAskJoinAndLeave() throws Exception {
		openClans(5);
		label("Tusks");
		// searching by name lists only the matching clans
		type(await(CustomTextInput.class, t -> true), "Fang");
		tap(text.SEARCH);
		GameHost.waitUntil(() -> GameHost.find(PlayerSteps.stage(), ClanRow.class, r -> r.clanModel.name.equals("Tusks")) == null
				&& GameHost.find(PlayerSteps.stage(), ClanRow.class, r -> r.clanModel.name.equals("Fangs")) != null, 10);
		// an invite-only clan takes a request
		tapRow("Fangs", text.REQ);
		label(text.REQ_OK);
		assertFalse(GameHost.onGame(() -> Perets.gameData().clan.wasAccepted));
		assertEquals(Perets.getUserId(), clan(fangs).getAsJsonArray("clanRequestingToJoin").get(0).getAsJsonObject().get("memberId").getAsString());
		// a free clan takes the player in
		openClans(5);
		tapRow("Tusks", text.JOIN);
		label(text.JOINED_CLAN);
		label(text.CLAN_MEMBERS);
		assertTrue(GameHost.onGame(() -> Perets.gameData().clan.wasAccepted && Perets.gameData().clan.clanId.equals(tusks)));
		assertEquals(2, clan(tusks).getAsJsonArray("clanMembers").size());
		// leaving, from the clan's row in the chat tab
		tapRow("Tusks", text.LEAVE);
		tap(text.OK);
		label(text.LEFT_CLAN);
		label(text.CREATE);
		assertFalse(GameHost.onGame(() -> Perets.gameData().userHasClan()));
		assertEquals(1, clan(tusks).getAsJsonArray("clanMembers").size());
		// a one-letter search is refused
		type(await(CustomTextInput.class, t -> true), "T");
		tap(text.SEARCH);
		label(text.SEARCH_ERROR);
	}
}
