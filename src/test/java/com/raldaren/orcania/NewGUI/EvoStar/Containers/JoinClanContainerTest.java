/*
 * Drives one player's clan screens from start to finish against a running game host. Two other
 * accounts each found a clan in setup, and then a single test walks through search, a join
 * request, a direct join and leaving, in that order. Each step taps a widget and then waits on a
 * label or polls the stage, so the checks after it run only once the screen has caught up. The
 * checks read both the client's clan state, through GameHost.onGame, and the server's clan record,
 * through clan(id). The steps depend on their order: leaving needs the earlier join.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.clan;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.newClan;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.openClans;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.player;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tapRow;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The player finds clans, asks to join one that wants an invite, joins a free one and leaves it. */
public class JoinClanContainerTest {
	/**
	 * Clan ids returned by newClan, used to fetch each clan's server record; fangs is made with
	 * the flag true and tusks with false, which the test treats as invite-only and free.
	 */
	static String fangs, tusks;

	@BeforeClass
	public static void boot() throws Exception {
		// The host must be up before the accounts and clans below are created through it.
		GameHost.start();
		fangs = newClan(player("Vorka"), "Fangs", true);
		tusks = newClan(player("Grukk"), "Tusks", false);
	}

	@Test
	public void searchAskJoinAndLeave() throws Exception {
		// Waiting for the Tusks label confirms that the full list has loaded before a search
		// narrows it.
		openClans(5);
		label("Tusks");
		// searching by name lists only the matching clans
		type(await(CustomTextInput.class, t -> true), "Fang");
		tap(text().SEARCH);
		// The wait needs both halves: Fangs present and Tusks gone, so a list that has not yet
		// refreshed does not pass as filtered.
		GameHost.waitUntil(() -> GameHost.find(PlayerSteps.stage(), ClanRow.class, r -> r.clanModel.name.equals("Tusks")) == null
				&& GameHost.find(PlayerSteps.stage(), ClanRow.class, r -> r.clanModel.name.equals("Fangs")) != null, 10);
		// an invite-only clan takes a request
		tapRow("Fangs", text().REQ);
		label(text().REQ_OK);
		// A request alone must not make the player a member, so wasAccepted stays false.
		assertFalse(GameHost.onGame(() -> Perets.gameData().clan.wasAccepted));
		// The server keeps the request in clanRequestingToJoin, and the player's id must be its
		// first entry.
		assertEquals(Perets.getUserId(), clan(fangs).getAsJsonArray("clanRequestingToJoin").get(0).getAsJsonObject().get("memberId").getAsString());
		// a free clan takes the player in
		openClans(5);
		tapRow("Tusks", text().JOIN);
		label(text().JOINED_CLAN);
		label(text().CLAN_MEMBERS);
		assertTrue(GameHost.onGame(() -> Perets.gameData().clan.wasAccepted && Perets.gameData().clan.clanId.equals(tusks)));
		// Two members: the founder and the player.
		assertEquals(2, clan(tusks).getAsJsonArray("clanMembers").size());
		// leaving, from the clan's row in the chat tab
		tapRow("Tusks", text().LEAVE);
		tap(text().OK);
		label(text().LEFT_CLAN);
		label(text().CREATE);
		assertFalse(GameHost.onGame(() -> Perets.gameData().userHasClan()));
		// Back to the founder alone.
		assertEquals(1, clan(tusks).getAsJsonArray("clanMembers").size());
		// a one-letter search is refused
		type(await(CustomTextInput.class, t -> true), "T");
		tap(text().SEARCH);
		label(text().SEARCH_ERROR);
	}
}
