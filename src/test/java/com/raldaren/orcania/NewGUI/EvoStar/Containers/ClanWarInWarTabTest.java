/*
 * Builds an enemy clan of two players on the server, puts the player in a new clan of their own,
 * and stores a war between the two as the war-start handlers would. The war carries a cooldown on
 * Grukk in the player's own member entry. The test opens the war tab, checks that a war bar closed
 * with its popup keeps its two flags when a settings event is posted, and that Grukk's attack
 * shows the shield text. Attacking Skarr must start a battle tied to war1 against him.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.player;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup.ClanWarRow;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.assets.ChatSocketManager;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * In a war, the player attacks a member of the enemy clan; a member the player beat lately
 * is shielded. The war (with a shield the server would have set) comes in as the war-start
 * handlers store it: the war's record, then the enemy clan and its members loaded from the server.
 */
public class ClanWarInWarTabTest {
	/**
	 * Server ids of the two enemy members, read in boot.
	 */
	static String skarr, grukk;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		String leader = player("Skarr");
		String enemy = PlayerSteps.newClan(leader, "Bloodfang", false);
		String member = player("Grukk");
		PlayerSteps.join(member, enemy);
		skarr = PlayerSteps.id(leader);
		grukk = PlayerSteps.id(member);
		PlayerSteps.createClan("Ironjaw", false);
		PlayerSteps.closePopups();
		// The war runs from one hour before now to one hour after, and Grukk's cooldown win time
		// is now, so the shield is in force during the test.
		long now = System.currentTimeMillis();
		ClanWarModel war = GsonHelper.gson().fromJson("{\"_id\":\"war1\",\"startDate\":" + (now - 3600000) + ",\"endDate\":" + (now + 3600000) + ",\"battles\":[],"
				+ "\"clanFrom\":{\"clanId\":\"" + Perets.gameData().clan.clanId + "\",\"warPoints\":0,\"members\":[{\"userId\":\"" + Perets.getUserId()
				+ "\",\"remainingAttacks\":2,\"warPoints\":0,\"activeCoolDown\":[{\"userId\":\"" + grukk + "\",\"winTime\":" + now + "}]}]},"
				+ "\"clanTo\":{\"clanId\":\"" + enemy + "\",\"warPoints\":0,\"members\":[{\"userId\":\"" + skarr + "\",\"remainingAttacks\":2,\"warPoints\":0},"
				+ "{\"userId\":\"" + grukk + "\",\"remainingAttacks\":2,\"warPoints\":0}]}}", ClanWarModel.class);
		// The war id, the in-war flag and the war record are set together; the members' callback
		// is empty, so the wait below polls cachedEnemyClanMembersList instead.
		GameHost.onGame(() -> {
			Perets.currClanData.war.isInWar = true;
			Perets.currClanData.war.warId = war._id;
			Perets.currClanWarData = war;
			Perets.setSeenClanWarTutorial(true);
			ChatSocketManager.getInstance().loadClanMembers(enemy, () -> {
			});
		});
		GameHost.waitUntil(() -> Perets.cachedEnemyClanMembersList != null, 10);
	}

	/** Taps the attack button on the enemy member's row. */
	private static void attack(String id) throws Exception {
		// The row is found by the member's id; its attack button carries the SCOUT text.
		tap(PlayerSteps.label(await(ClanWarParticipantRow.class, r -> r.player._id.equals(id)), text().SCOUT));
	}

	@Test
	public void anEnemyIsAttackedForTheWarUnlessShielded() throws Exception {
		PlayerSteps.openClans(10);
		tap(text().CLAN_WAR);
		// a war bar closed with its popup no longer redraws its flags when the clan's settings change
		ClanWarRow bar = await(ClanWarRow.class, r -> true);
		List<ClanFlag> flags = new ArrayList<>();
		// find is used only to visit the flags: add always returns true, so the negated predicate
		// never matches and every ClanFlag in the bar is collected.
		GameHost.onGame(() -> PlayerSteps.find(ClanFlag.class, f -> f.isDescendantOf(bar) && !flags.add(f)));
		PlayerSteps.closePopups();
		GameHost.onGame(() -> EventBus.post(new UpdateClanSettingsEvent(Perets.currClanData)));
		// The same two flags must still sit inside the closed bar after the settings event.
		assertTrue(flags.size() == 2 && flags.stream().allMatch(f -> f.isDescendantOf(bar)));
		PlayerSteps.openClans(10);
		tap(text().CLAN_WAR);
		attack(grukk);
		label(text().PARTICIPANT_UNDER_SHIELD);
		attack(skarr);
		// The wait is for a FightingScreen that is not the home camp, which means the attack on
		// Skarr started.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && !((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp, 20);
		FightingScreen battle = GameHost.onGame(GameHost::home);
		// The battle's result is tied to war1 and to Skarr as the opponent.
		assertEquals("war1", battle.levelResult.warId);
		assertEquals(skarr, battle.levelResult.opponent._id);
	}
}
