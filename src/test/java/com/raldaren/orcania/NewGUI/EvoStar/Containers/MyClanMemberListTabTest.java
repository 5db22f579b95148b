/*
 * Drives a clan leader's members tab against the server. In setup the player founds a clan with
 * the flag true, and other accounts then send join requests straight to the server. Each action on
 * screen (accept, decline, promote or kick) is followed by eventually, which re-reads the server's
 * clan until the change shows. Some actions are also followed by a wait on the stage, so the next
 * lookup sees the updated list. role reads a member's memberRole from the server's array: 0 after
 * joining, 1 after promotion and -1 once gone. That one check traces Grukk joining, rising and
 * leaving.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.call;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.eventually;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.icon;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.player;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.ClanRequestContainer;
import com.raldaren.orcania.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.orcania.assets.Assets;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The leader accepts and declines join requests, promotes a member and kicks one; the server's clan follows. */
public class MyClanMemberListTabTest {

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		PlayerSteps.createClan("Warband", true);
	}

	/**
	 * Looks the clan up by the player's current clan id, so it only works while the player is
	 * still in the clan made in setup.
	 */
	private static JsonObject clan() throws Exception {
		return PlayerSteps.clan(Perets.gameData().clan.clanId);
	}

	private static void asksToJoin(String token) throws Exception {
		// The request is sent with the other account's token, bypassing the screen; the leader's
		// tab must then show it arriving.
		PlayerSteps.join(token, Perets.gameData().clan.clanId);
	}

	/**
	 * Scans the array in order, and the first entry with a matching id wins.
	 */
	private static int role(JsonArray members, String id) {
		for (int i = 0; i < members.size(); i++) {
			if (members.get(i).getAsJsonObject().get("memberId").getAsString().equals(id)) {
				return members.get(i).getAsJsonObject().get("memberRole").getAsInt();
			}
		}
		// -1 means the id is not a member at all, as distinct from role 0.
		return -1;
	}

	@Test
	public void requestsAnsweredMembersPromotedAndKicked() throws Exception {
		String grukk = player("Grukk");
		String grukkId = PlayerSteps.id(grukk);
		// The members tab is open before the request is sent, and the CLAN_REQ label then shows
		// that a request has arrived.
		tap(text().CLAN_MEMBERS);
		asksToJoin(grukk);
		label(text().CLAN_REQ);
		// Rows are matched by the requester's name, since the tab can list several requests.
		ClanRequestContainer request = await(ClanRequestContainer.class, r -> r.player.spartania.name.equals("Grukk"));
		tap(PlayerSteps.label(request, text().ACCEPT));
		eventually(() -> role(clan().getAsJsonArray("clanMembers"), grukkId) == 0);
		// a second request is declined
		asksToJoin(player("Vorka"));
		tap(PlayerSteps.label(await(ClanRequestContainer.class, r -> r.player.spartania.name.equals("Vorka")), text().DECLINE));
		// Declining must empty the server's request list, and the wait below then needs every
		// request row gone from the stage.
		eventually(() -> clan().getAsJsonArray("clanRequestingToJoin").size() == 0);
		GameHost.waitUntil(() -> GameHost.find(PlayerSteps.stage(), ClanRequestContainer.class, r -> true) == null, 10);
		// the new member is promoted, then kicked
		RankPlayerContainer member = await(RankPlayerContainer.class, r -> !(r instanceof ClanRequestContainer) && r.player.spartania.name.equals("Grukk"));
		// The member icon on Grukk's row opens the promotion, and YES confirms it.
		tap(icon(member, GameHolder.instance.resourceManager.memberIcon));
		tap(text().YES);
		eventually(() -> role(clan().getAsJsonArray("clanMembers"), grukkId) == 1);
		// Looks the row up again and now requires the superUserIcon, so the kick is tapped only
		// once the row shows the promotion.
		member = await(RankPlayerContainer.class, r -> !(r instanceof ClanRequestContainer) && r.player.spartania.name.equals("Grukk")
				&& GameHost.find(r.getStage(), Image.class, i -> i.isDescendantOf(r) && PlayerSteps.drawn(i, GameHolder.instance.resourceManager.superUserIcon)) != null);
		tap(icon(member, Assets.Textures.kickIcon));
		tap(text().REMOVE);
		eventually(() -> role(clan().getAsJsonArray("clanMembers"), grukkId) == -1);
		GameHost.waitUntil(() -> GameHost.find(PlayerSteps.stage(), RankPlayerContainer.class, r -> r.player != null && r.player.spartania.name.equals("Grukk")) == null, 10);
		// The kicked account's own data shows an empty clan id.
		assertEquals("", call(grukk, "users/getMyUserData/spartania", null).getAsJsonObject("spartania").getAsJsonObject("clan").get("clanId").getAsString());
	}
}
