/*
 * Drives the ranking popup through the game's own UI steps against one shared game host. The class
 * setup creates a player Grukk at level 7 with 120 trophies who founds the clan Iron Tusks, then
 * opens the rankings from the rank icon. The tab test swaps the game services for reflective
 * proxies to fake a signed-in social session and restores them afterwards. The profile test finds
 * Grukk's row and checks that its popup shows the values set in setup.
 */
package com.raldaren.orcania.NewGUI.EvoStar.RankingPopup;


import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.player;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static org.junit.Assert.assertFalse;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.PlayerProfilePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanRow;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClanFlag;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.services.GameServices;
import com.raldaren.orcania.social.SocialAuthenticator;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rankings list the server's players and clans; a row's Profile shows that player. */
public class PlayerRankingPopupTest {

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		// The level 7 and trophy count 120 set here are the values the profile test later looks
		// for.
		String rival = player("Grukk", "level", "7", "resources.newTrophies", "120");
		PlayerSteps.newClan(rival, "Iron Tusks", false);
		PlayerSteps.tapIcon(GameHolder.instance.resourceManager.rankIconTexture);
	}

	@Test
	public void rankingTabsListPlayersClansAndNeedFacebookForFriends() throws Exception {
		label("Grukk");
		// A predicate that always returns true only waits until some row of this type exists.
		await(RankingStickyRow.class, row -> true);
		tap(text().TOP_CLANS);
		await(ClanRow.class, row -> true);
		label("Iron Tusks");
		tap(text().LEGENDARY);
		await(RankPlayerContainer.class, row -> true);
		// no Facebook session on this host: connecting fails and says so
		tap(text().TOP_FRIENDS);
		tap(text().CONNECT);
		label(text().CANT_GET_FRIENDS);
		// signed in, with no friends playing: the panel's Invite invites friends and keeps the sign-in
		GameServices services = GameHolder.instance.services;
		List<String> calls = new CopyOnWriteArrayList<>();
		// Records every call made on the social service and answers isLoggedIn with true and
		// getToken with "token"; every other method returns null.
		SocialAuthenticator signedIn = (SocialAuthenticator) Proxy.newProxyInstance(SocialAuthenticator.class.getClassLoader(), new Class<?>[] { SocialAuthenticator.class }, (proxy, method, args) -> {
			calls.add(method.getName());
			return method.getName().equals("isLoggedIn") ? (Object) true : method.getName().equals("getToken") ? "token" : null;
		});
		// Only getSocialService is redirected to the proxy; every other call goes to the real
		// services captured just above.
		GameHolder.instance.services = (GameServices) Proxy.newProxyInstance(GameServices.class.getClassLoader(), new Class<?>[] { GameServices.class },
				(proxy, method, args) -> method.getName().equals("getSocialService") ? signedIn : method.invoke(services, args));
		try {
			// Popups are closed and the rankings reopened after the swap, so the friends tab is
			// shown while the proxy is in place.
			PlayerSteps.closePopups();
			PlayerSteps.tapIcon(GameHolder.instance.resourceManager.rankIconTexture);
			tap(text().TOP_FRIENDS);
			tap(text().INVITE);
			GameHost.waitUntil(() -> calls.contains("inviteFriends"), 5);
			// No setToken call means the invite kept the existing sign-in.
			assertFalse(calls.contains("setToken"));
		} finally {
			// Restored in finally so later tests get the real services even when an assertion
			// fails.
			GameHolder.instance.services = services;
		}
		tap(text().TOP_PLAYERS);
	}

	@Test
	public void profileOnARowShowsThatPlayer() throws Exception {
		// Rows can have a null player, so that is checked before the name is compared.
		RankPlayerContainer row = await(RankPlayerContainer.class, r -> r.player != null && "Grukk".equals(r.player.spartania.name));
		tap(PlayerSteps.label(row, text().PROFILE));
		PlayerProfilePopup profile = await(PlayerProfilePopup.class, p -> true);
		label(profile, "Grukk");
		label(profile, "7");
		label(profile, "120");
		await(ClanFlag.class, flag -> flag.isDescendantOf(profile));
		GameHost.onGame(() -> PopupHelper.closePopup());
	}
}
