/*
 * Walks one player through the war-start rules against the server. The steps are the tutorial,
 * then Start refused for a non-officer, refused for fewer than ten members, accepted but waiting
 * for an opponent, and finally paired once a second clan asks. The leader is another player made
 * in boot, so promotions and joins are sent as that player with call and PlayerSteps.join. Every
 * step then waits on Perets state, because the client learns of these changes only when the clan's
 * room pushes them.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;


import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.call;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.eventually;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.player;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** After the war tutorial, an officer of a clan of ten asks the server for a war; once another clan asks, the two are at war. */
public class ClanWarPeaceContainerTest {
	/**
	 * leader is what player returns for the Warchief device and is passed to call to act as that
	 * player; horde is its clan's id.
	 */
	static String leader, horde;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		leader = player("Warchief");
		horde = PlayerSteps.newClan(leader, "Horde", false);
		// Seven grunts and the leader make eight members; the player's own join makes nine, one
		// short of the ten needed later.
		for (int i = 1; i < 8; i++) {
			PlayerSteps.join(player("Grunt" + i), horde);
		}
	}

	/** The leader promotes a member; the server tells the clan's room. */
	private static void promote(String id) throws Exception {
		// The request is sent as the leader; the test waits on the client's clan data for its
		// effect, not on this call's reply.
		call(leader, "spartania/character/promoteClanUserToCoLeader", "{\"clan_id\":\"" + horde + "\",\"promoted_id\":\"" + id + "\",\"affectedName\":\"x\"}");
	}

	/** Taps Start, once the tab takes taps again (2 s apart). */
	private static void tapStart() throws Exception {
		// After any tap the container ignores taps until timeSinceLastClick reaches
		// timeBetweenClicksSec, so each Start waits up to 5 for that.
		ClanWarPeaceContainer peace = await(ClanWarPeaceContainer.class, c -> true);
		GameHost.waitUntil(() -> peace.timeSinceLastClick >= peace.timeBetweenClicksSec, 5);
		tap(PlayerSteps.label(peace, text().CLANWAR_START));
	}

	@Test
	public void onlyAnOfficerOfTenMembersStartsAWarThatAnotherClansAskMatches() throws Exception {
		PlayerSteps.openClans(5);
		// Joining Horde brings the clan to nine members.
		PlayerSteps.tapRow("Horde", text().JOIN);
		tap(text().CLAN_WAR);
		tap(text().NEXT);
		label(text().CLANWAR_TUTORIAL_STEP_2_TITLE);
		tap(text().NEXT);
		tap(text().FINISH);
		// The first Start is tried only once the tutorial is recorded as seen.
		GameHost.waitUntil(Perets::getSeenClanWarTutorial, 5);
		tapStart();
		label(text().CLANWAR_START_MUST_BE_OFFICER);
		promote(Perets.getUserId());
		// isSuperUser turns true only after the promotion reaches the client's clan data, up to
		// 30.
		GameHost.waitUntil(() -> Perets.currClanData.isSuperUser(), 30);
		tapStart();
		label(text().CLANWAR_START_NOT_ENOUGH_MEMBERS);
		// a tenth member joins; the clan's data comes again with the next promotion
		String grunt = player("Grunt8");
		PlayerSteps.join(grunt, horde);
		promote(PlayerSteps.id(grunt));
		// Ten members are the leader, seven grunts, Grunt8 and the player. Promoting Grunt8 is
		// what brings the refreshed member list to the client.
		GameHost.waitUntil(() -> Perets.currClanData.clanMembers.size() == 10, 30);
		tapStart();
		label(text().CLANWAR_CANT_FIND_OPPONENT);
		// The server's clan record shows war.wantsWar true, the stored request that the next
		// clan's request is paired with.
		eventually(() -> PlayerSteps.clan(horde).getAsJsonObject("war").get("wantsWar").getAsBoolean());

		// another clan asks: the server pairs the two and tells both clans' rooms
		String raider = player("Raider");
		String raiders = PlayerSteps.newClan(raider, "Raiders", false);
		call(raider, "spartania/character/startClanWar", "{\"clan_id\":\"" + raiders + "\"}");
		// The tab needs both the war record and the enemy members before it lists rows.
		GameHost.waitUntil(() -> Perets.currClanWarData != null && Perets.cachedEnemyClanMembersList != null, 30);
		// The Raiders asked last, so they are clanFrom and Horde is clanTo.
		assertEquals(raiders, Perets.currClanWarData.clanFrom.clanId);
		assertEquals(horde, Perets.currClanWarData.clanTo.clanId);
		assertTrue(Perets.currClanData.war.getIsInWar());
		// the player attacks the other clan's leader for the war
		PlayerSteps.openClans(10);
		tap(text().CLAN_WAR);
		String raiderId = PlayerSteps.id(raider);
		// The raider leads the Raiders, so their row is among the enemy rows.
		tap(PlayerSteps.label(await(ClanWarParticipantRow.class, r -> r.player._id.equals(raiderId)), text().SCOUT));
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && !((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp, 20);
		assertEquals(Perets.currClanWarData._id, GameHost.onGame(() -> ((FightingScreen) GameHolder.instance.getScreen()).levelResult.warId));
	}
}
