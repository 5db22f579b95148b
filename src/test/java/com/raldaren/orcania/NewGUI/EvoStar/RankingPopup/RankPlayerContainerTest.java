/*
 * Checks rows of the rankings popup opened from the HUD scroll icons: the player's own row, a
 * visit to another player's base, and the place each row shows. Each test starts its own game,
 * skips the tutorial, starts a home level, and finds actors through GameHost on the game's thread.
 * The server is called directly with raw HTTP, and the replies are cut apart as strings.
 */
package com.raldaren.orcania.NewGUI.EvoStar.RankingPopup;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.find;
import static com.raldaren.orcania.GameHost.http;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.ScrollIcons;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.PlayerRankAttachment;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsSynchronizer;

import java.util.function.Predicate;

import org.junit.Test;

/** Visiting another player's base from the rankings. */
public class RankPlayerContainerTest {

	/** The own row only cheers; another player's row visits a read-only base, and Back returns home. */
	@Test
	public void visitShowsTheBaseReadOnlyAndBackReturnsHome() throws Exception {
		GameHost.start();
		GameHost.onGame(D::skipTutorial);
		// Splitting the reply on quotes puts the first string value at index 3. For example,
		// {"token":"abc"} splits into {, token, :, abc, }. This only works if the token is the
		// reply's first field.
		String rivalToken = http("users/public/login/device/spartania", null, "{\"deviceId\":\"rival\"}").split("\"")[3];
		// The same split is used here, so _id must be the first field of the user data.
		String rivalId = http("users/getMyUserData/spartania", rivalToken, null).split("\"")[3];
		// Sets the rival's name, which the rival's row is later found by. The character is a JSON
		// string, escaped inside the body.
		http("spartania/character/syncCharacterV2", rivalToken, "{\"character\":\"{\\\"spartania.name\\\":\\\"Rival\\\"}\"}");
		GameHost.onGame(() -> GameHolder.instance.startFakeLevel(true, false, false));
		// The second scroll icon opens the rankings.
		tap(await(() -> find(ScrollIcons.class, icons -> true)).getChildren().get(1));

		// the player's own row only cheers
		tap(await(() -> rowButton(LocalizationManager.getCurrentData().IM_AWSOME)));
		assertNotNull(await(() -> find(Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().YOURE_AWSOME))));

		tap(await(() -> rowButton("Rival")));
		// Waits until the screen is a fight screen for a camp other than the player's own and its
		// Back label is shown, then returns that screen.
		FightingScreen visit = await(() -> GameHolder.instance.getScreen() instanceof FightingScreen && !((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp
				&& find(Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().BACK)) != null ? (FightingScreen) GameHolder.instance.getScreen() : null);
		assertEquals(rivalId, visit.levelResult.opponent._id);
		assertTrue(visit.levelResult.isVisitOnly);
		assertEquals(BattleState.visit, GameHost.onGame(() -> visit.getHud().getState()));
		// No start-battle actor is present, so the visit offers no fight.
		assertFalse(GameHost.onGame(() -> find(Actor.class, a -> "PreFightStartBattle".equals(a.getName())) != null));

		// The Back label's parent is the actor that takes the tap.
		tap(await(() -> find(Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().BACK))).getParent());
		// The return is complete once the fight screen shows the player's own camp again.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && ((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp, 20);
	}

	/** Each row of the ranking shows the player's place in the server's list, the player's own row too. */
	@Test
	public void rowsShowEachPlayersPlace() throws Exception {
		GameHost.start();
		GameHost.onGame(D::skipTutorial);
		// Syncs at once so that the server's rank for the player arrives before the list is read.
		GameHost.onGame(() -> PeretsSynchronizer.syncImmediately());
		GameHost.waitUntil(() -> Perets.gameData().realRank != null, 20);
		GameHost.onGame(() -> GameHolder.instance.startFakeLevel(true, false, false));
		tap(await(() -> find(ScrollIcons.class, icons -> true)).getChildren().get(1));
		// the sample bases hold the most trophies: Ironjaw 40, Grimtusk 20
		assertEquals("#1", await(() -> rank(r -> "Ironjaw".equals(r.player.spartania.name))));
		assertEquals("#2", await(() -> rank(r -> "Grimtusk".equals(r.player.spartania.name))));
		assertEquals("#" + Perets.gameData().realRank, await(() -> rank(r -> r.player._id.equals(Perets.getUserId()))));
	}

	/** The rank shown on the first row of the trophies ranking that passes the test. */
	private static String rank(Predicate<RankPlayerContainer> test) {
		// The exact class match skips subclasses of RankingListTab, so only the trophies tab is
		// searched.
		RankingListTab tab = find(RankingListTab.class, t -> t.getClass() == RankingListTab.class);
		RankPlayerContainer row = tab == null ? null : find(RankPlayerContainer.class, r -> r.isDescendantOf(tab) && test.test(r));
		// The place is the Label whose parent is a PlayerRankAttachment inside the row. Each step
		// returns null while any part of the chain is missing.
		Label rank = row == null ? null : GameHost.find(row.getStage(), Label.class, l -> l.isDescendantOf(row) && l.getParent() instanceof PlayerRankAttachment);
		return rank == null ? null : rank.getText().toString();
	}

	/** The clickable button of the ranking row that shows the text (a name or the button's own text). */
	private static Actor rowButton(String text) {
		RankPlayerContainer row = find(RankPlayerContainer.class, r -> GameHost.find(r.getStage(), Label.class, l -> l.isDescendantOf(r) && l.getText().toString().equals(text)) != null);
		// Finds the named action button inside the row and returns its parent, the actor that
		// takes taps. A row matches if any of its labels has the text.
		return row == null ? null : GameHost.find(row.getStage(), Actor.class, a -> a.isDescendantOf(row) && "OPPONENT_ACTION_BUTTON".equals(a.getName())).getParent();
	}
}
