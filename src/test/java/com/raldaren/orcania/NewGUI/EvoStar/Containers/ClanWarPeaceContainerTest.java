package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.call;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.eventually;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.player;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;

import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.LocalizationData;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** D13: after the war tutorial, an officer of a clan of ten asks the server for a war. */
public class ClanWarPeaceContainerTest {
	static LocalizationData text;
	static String leader, horde;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		text = LocalizationManager.getCurrentData();
		leader = player("Warchief");
		horde = call(leader, "spartania/character/addClan", "{\"clanName\":\"Horde\",\"flagColorIndex\":1,\"emblemIndex\":1,\"emblemColorIndex\":1,\"requiresInvite\":false,\"minJoinTrophies\":0}")
				.getAsJsonArray("clans").get(0).getAsJsonObject().get("_id").getAsString();
		for (int i = 1; i < 8; i++) {
			join(player("Grunt" + i));
		}
	}

	private static String join(String token) throws Exception {
		call(token, "spartania/character/joinClan", "{\"clanId\":\"" + horde + "\"}");
		return call(token, "users/getMyUserData/spartania", null).get("_id").getAsString();
	}

	/** The leader promotes a member; the server tells the clan's room. */
	private static void promote(String id) throws Exception {
		call(leader, "spartania/character/promoteClanUserToCoLeader", "{\"clan_id\":\"" + horde + "\",\"promoted_id\":\"" + id + "\",\"affectedName\":\"x\"}");
	}

	private static void tapStart() throws Exception {
		tap(PlayerSteps.label(await(ClanWarPeaceContainer.class, c -> true), text.CLANWAR_START));
	}

	@Test
	public void onlyAnOfficerOfTenMembersStartsAWar() throws Exception {
		PlayerSteps.openClans(5);
		ClanRow row = await(ClanRow.class, r -> r.clanModel.name.equals("Horde"));
		tap(PlayerSteps.label(row, text.JOIN));
		tap(text.CLAN_WAR);
		tap(text.NEXT);
		label(text.CLANWAR_TUTORIAL_STEP_2_TITLE);
		tap(text.NEXT);
		tap(text.FINISH);
		GameHost.waitUntil(Perets::getSeenClanWarTutorial, 5);
		tapStart();
		label(text.CLANWAR_START_MUST_BE_OFFICER);
		promote(Perets.getUserId());
		GameHost.waitUntil(() -> Perets.currClanData.isSuperUser(), 30);
		tapStart();
		label(text.CLANWAR_START_NOT_ENOUGH_MEMBERS);
		// a tenth member joins; the clan's data comes again with the next promotion
		promote(join(player("Grunt8")));
		GameHost.waitUntil(() -> Perets.currClanData.clanMembers.size() == 10, 30);
		Thread.sleep(2100);
		tapStart();
		label(text.CLANWAR_CANT_FIND_OPPONENT);
		eventually(() -> call(leader, "spartania/character/getClanById/" + horde, null).getAsJsonArray("clans").get(0).getAsJsonObject().getAsJsonObject("war").get("wantsWar").getAsBoolean());
	}
}
