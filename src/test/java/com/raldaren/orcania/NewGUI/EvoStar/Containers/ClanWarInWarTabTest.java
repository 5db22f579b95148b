package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.call;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.player;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static org.junit.Assert.assertEquals;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.orcania.perets.Models.LocalizationData;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Results.ClanWithMembersResult;
import com.raldaren.orcania.perets.Results.PeretsError;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * D14: in a war, the player attacks a member of the enemy clan; a member the player beat lately
 * is shielded. The server's stand-in matches no wars, so the war comes in as the war-start
 * handlers store it: the war's record, and the enemy clan with its members from the server.
 */
public class ClanWarInWarTabTest {
	static LocalizationData text;
	static String skarr, grukk;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		text = LocalizationManager.getCurrentData();
		String leader = player("Skarr");
		String enemy = call(leader, "spartania/character/addClan", "{\"clanName\":\"Bloodfang\",\"flagColorIndex\":1,\"emblemIndex\":1,\"emblemColorIndex\":1,\"requiresInvite\":false,\"minJoinTrophies\":0}")
				.getAsJsonArray("clans").get(0).getAsJsonObject().get("_id").getAsString();
		String member = player("Grukk");
		call(member, "spartania/character/joinClan", "{\"clanId\":\"" + enemy + "\"}");
		skarr = call(leader, "users/getMyUserData/spartania", null).get("_id").getAsString();
		grukk = call(member, "users/getMyUserData/spartania", null).get("_id").getAsString();
		PlayerSteps.createClan("Ironjaw", false);
		PlayerSteps.closePopups();
		long now = System.currentTimeMillis();
		ClanWarModel war = GsonHelper.gson().fromJson("{\"_id\":\"war1\",\"startDate\":" + (now - 3600000) + ",\"endDate\":" + (now + 3600000) + ",\"battles\":[],"
				+ "\"clanFrom\":{\"clanId\":\"" + Perets.gameData().clan.clanId + "\",\"warPoints\":0,\"members\":[{\"userId\":\"" + Perets.getUserId()
				+ "\",\"remainingAttacks\":2,\"warPoints\":0,\"activeCoolDown\":[{\"userId\":\"" + grukk + "\",\"winTime\":" + now + "}]}]},"
				+ "\"clanTo\":{\"clanId\":\"" + enemy + "\",\"warPoints\":0,\"members\":[{\"userId\":\"" + skarr + "\",\"remainingAttacks\":2,\"warPoints\":0},"
				+ "{\"userId\":\"" + grukk + "\",\"remainingAttacks\":2,\"warPoints\":0}]}}", ClanWarModel.class);
		GameHost.onGame(() -> {
			Perets.currClanData.war.isInWar = true;
			Perets.currClanData.war.warId = war._id;
			Perets.currClanWarData = war;
			Perets.setSeenClanWarTutorial(true);
			ClansRequestsHelper.getClanWithMembers(enemy, new LoadingActionListener<>(new IPeretsActionCompleteListener<ClanWithMembersResult>() {
				@Override
				public void onComplete(ClanWithMembersResult result) {
					Perets.currEnemyClanData = result.clan;
					Perets.cachedEnemyClanMembersList = result.getMembersByTrophies();
				}

				@Override
				public void onFail(PeretsError error) {
				}
			}));
		});
		GameHost.waitUntil(() -> Perets.cachedEnemyClanMembersList != null, 10);
	}

	/** Taps the attack button on the enemy member's row. */
	private static void attack(String id) throws Exception {
		tap(PlayerSteps.label(await(ClanWarParticipantRow.class, r -> r.player._id.equals(id)), text.SCOUT));
	}

	@Test
	public void anEnemyIsAttackedForTheWarUnlessShielded() throws Exception {
		PlayerSteps.openClans(10);
		tap(text.CLAN_WAR);
		attack(grukk);
		label(text.PARTICIPANT_UNDER_SHIELD);
		attack(skarr);
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && !((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp, 20);
		FightingScreen battle = GameHost.onGame(() -> (FightingScreen) GameHolder.instance.getScreen());
		assertEquals("war1", battle.levelResult.warId);
		assertEquals(skarr, battle.levelResult.opponent._id);
	}
}
