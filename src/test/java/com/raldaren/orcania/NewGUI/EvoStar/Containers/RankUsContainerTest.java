/*
 * Exercises the rate-us prompt raised on level-ups, using the same trigger as the like-us tests:
 * set the main building's level, then refresh the game. toTheStars taps past the oracle's two
 * lines and waits for the rating container. The test then rates, reads what the game stored
 * locally and on the server, and moves on to the next level. The three level-ups depend on one
 * another: a rating of three leads to the mail offer, a rating of five is stored, and the last
 * level-up shows that after five stars the prompt no longer appears.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.GameHost.findOnTutorialStage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsSynchronizer;
import com.raldaren.orcania.perets.Models.User.Profile.RankUsProfileModel;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;


import org.junit.BeforeClass;
import org.junit.Test;

/** The rate-us prompt on level-ups (levels 3, 5, 7... with ASK_FOR_RANKUS_LEVEL_DELTA 3). */
public class RankUsContainerTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** A low rating leads to the mail offer; five stars end the prompt, which is then not asked again. */
	@Test
	public void rateUsOnLevelUps() throws Exception {
		reachLevelWithFortress(7); // 6 upgrades: level 3
		toTheStars();
		GameHost.onGame(() -> {
			// Taps the star at index 2 among its siblings, which the server later stores as rank
			// 3, then confirms with OK.
			GameHost.tap(findOnTutorialStage(RankUsStar.class, s -> s.getParent().getChildren().indexOf(s, true) == 2));
			GameHost.tap(findOnTutorialStage(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().OK)));
		});
		// After the three-star rating the oracle says PASS_REQS, and tapping it leads to the mail
		// offer.
		GameHost.waitUntil(() -> findOnTutorialStage(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().PASS_REQS)) != null, 5);
		GameHost.onGame(() -> GameHost.tap(findOnTutorialStage(CallCharacterHelper.class, a -> true)));
		GameHost.waitUntil(() -> findOnTutorialStage(MailToOracleContainer.class, a -> true) != null, 5);
		// NOT_NOW turns the mail offer down, which the server counts as rankusDeclinedCount 1.
		GameHost.onGame(() -> GameHost.tap(findOnTutorialStage(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().NOT_NOW))));
		GameHost.waitUntil(() -> GameHolder.instance.tutorialStage.getActors().isEmpty(), 5);
		JsonObject rankUs = null;
		// Up to 100 syncs, 50 ms apart, until the server's record shows one decline; if it never
		// does, the loop just ends and the checks below fail.
		for (int i = 0; i < 100 && (rankUs == null || rankUs.get("rankusDeclinedCount").getAsInt() != 1); i++) {
			GameHost.onGame(() -> PeretsSynchronizer.syncImmediately());
			rankUs = GameHost.serverRecord().getAsJsonObject("spartania").getAsJsonObject("profile").getAsJsonObject("history").getAsJsonObject("rankus");
			Thread.sleep(50);
		}
		assertEquals(3, rankUs.get("rankusLatestRank").getAsInt());
		assertEquals(1, rankUs.get("rankusShownCount").getAsInt());

		reachLevelWithFortress(13); // 12 upgrades: level 5
		toTheStars();
		// Only OK is tapped, with no star chosen, and the rank stored below is 5.
		GameHost.onGame(() -> GameHost.tap(findOnTutorialStage(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().OK))));
		GameHost.waitUntil(() -> GameHolder.instance.tutorialStage.getActors().isEmpty(), 5);
		RankUsProfileModel local = GameHost.onGame(() -> Perets.gameData().profile.history.rankus);
		assertEquals(5, (int) local.rankusLatestRank);
		// The shown count rises to 2, one for each prompt.
		assertEquals(2, (int) local.rankusShownCount);

		reachLevelWithFortress(19); // 18 upgrades: level 7, but the game was rated 5
		// The level did reach 7, so a missing oracle means the prompt was skipped, not that no
		// level-up happened.
		assertEquals(7, (int) GameHost.onGame(() -> Perets.gameData().level));
		assertNull(GameHost.onGame(() -> findOnTutorialStage(CallCharacterHelper.class, a -> true)));
	}

	/** A finished upgrade refreshes the game, which checks the level. */
	private static void reachLevelWithFortress(int level) throws Exception {
		GameHost.onGame(() -> {
			// Both steps run on the game thread; the new level counts only once refreshGame checks
			// it.
			Perets.gameData().defenseCamp.mainBuilding.presentationLevel = level;
			GameHolder.instance.refreshGame();
		});
	}

	/** Taps through the oracle's two lines to the stars. */
	private static void toTheStars() throws Exception {
		for (String line : new String[] { LocalizationManager.getCurrentData().DREAM_1, LocalizationManager.getCurrentData().ASK_RATE }) {
			GameHost.waitUntil(() -> findOnTutorialStage(Label.class, l -> l.textEquals(line)) != null, 5);
			GameHost.onGame(() -> GameHost.tap(findOnTutorialStage(CallCharacterHelper.class, a -> true)));
		}
		// The stars are looked up only once the rating container is on stage.
		GameHost.waitUntil(() -> findOnTutorialStage(RankUsContainer.class, a -> true) != null, 5);
	}
}
