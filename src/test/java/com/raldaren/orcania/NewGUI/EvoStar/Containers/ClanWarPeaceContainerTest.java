package com.raldaren.orcania.NewGUI.EvoStar.Containers;


import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.call;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.eventually;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.player;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** D13: after the war tutorial, an officer of a clan of ten asks the server for a war. */
public class ClanWarPeaceContainerTest {
	static String leader, horde;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		leader = player("Warchief");
		horde = PlayerSteps.newClan(leader, "Horde", false);
		for (int i = 1; i < 8; i++) {
			PlayerSteps.join(player("Grunt" + i), horde);
		}
	}

	/** The leader promotes a member; the server tells the clan's room. */
	private static void promote(String id) throws Exception {
		call(leader, "spartania/character/promoteClanUserToCoLeader", "{\"clan_id\":\"" + horde + "\",\"promoted_id\":\"" + id + "\",\"affectedName\":\"x\"}");
	}

	/** Taps Start, once the tab takes taps again (2 s apart). */
	private static void tapStart() throws Exception {
		ClanWarPeaceContainer peace = await(ClanWarPeaceContainer.class, c -> true);
		GameHost.waitUntil(() -> peace.timeSinceLastClick >= peace.timeBetweenClicksSec, 5);
		tap(PlayerSteps.label(peace, text().CLANWAR_START));
	}

	@Test
	public void onlyAnOfficerOfTenMembersStartsAWar() throws Exception {
		PlayerSteps.openClans(5);
		PlayerSteps.tapRow("Horde", text().JOIN);
		tap(text().CLAN_WAR);
		tap(text().NEXT);
		label(text().CLANWAR_TUTORIAL_STEP_2_TITLE);
		tap(text().NEXT);
		tap(text().FINISH);
		GameHost.waitUntil(Perets::getSeenClanWarTutorial, 5);
		tapStart();
		label(text().CLANWAR_START_MUST_BE_OFFICER);
		promote(Perets.getUserId());
		GameHost.waitUntil(() -> Perets.currClanData.isSuperUser(), 30);
		tapStart();
		label(text().CLANWAR_START_NOT_ENOUGH_MEMBERS);
		// a tenth member joins; the clan's data comes again with the next promotion
		String grunt = player("Grunt8");
		PlayerSteps.join(grunt, horde);
		promote(PlayerSteps.id(grunt));
		GameHost.waitUntil(() -> Perets.currClanData.clanMembers.size() == 10, 30);
		tapStart();
		label(text().CLANWAR_CANT_FIND_OPPONENT);
		eventually(() -> PlayerSteps.clan(horde).getAsJsonObject("war").get("wantsWar").getAsBoolean());
	}
}
