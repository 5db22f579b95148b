/*
 * Exercises the level-up prompts that offer a log-in or ask the player to like the page. Each one
 * is triggered by setting the main building's presentation level and refreshing the game, which
 * recomputes the level and decides whether the oracle appears. reachLevelWithFortress triggers the
 * check, and throughTheOracle taps past the oracle's two lines to reach the offer itself. The
 * single test runs three level-ups in order, and each depends on what the one before left behind:
 * the shown count, the everConnectedToFacebook flag set by hand, and the didLikeOnFacebook flag
 * that the like sets. Game data is read or changed only inside GameHost.onGame.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.GameHost.findOnTutorialStage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsSynchronizer;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;


import org.junit.BeforeClass;
import org.junit.Test;

/** The Facebook-login and like-us prompts on level-ups (levels 4, 6, 8... with ASK_FOR_LIKEUS_LEVEL_DELTA 4). */
public class LikeUsContainerTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** Never on Facebook: the login offer (not signed in: no reward); once connected: the like offer pays its reward once. */
	@Test
	public void loginThenLikePrompts() throws Exception {
		// Gems before any prompt; the login must leave them unchanged, and the like must add
		// exactly FACEBOOK_LIKE_REWARD.
		long gems = GameHost.onGame(() -> Perets.gameData().resources.gems);
		reachLevelWithFortress(10); // 9 upgrades: level 4
		throughTheOracle(LocalizationManager.getCurrentData().ASK_FACEBOOK);
		GameHost.waitUntil(() -> findOnTutorialStage(FacebookLoginContainer.class, a -> true) != null, 5);
		GameHost.onGame(() -> GameHost.tap(findOnTutorialStage(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().LOG_IN))));
		// An empty tutorial stage means the login offer has closed.
		GameHost.waitUntil(() -> GameHolder.instance.tutorialStage.getActors().isEmpty(), 5);
		// Setting everConnectedToFacebook here is what lets the next prompt be the like offer
		// rather than the login offer.
		GameHost.onGame(() -> {
			assertEquals(gems, (long) Perets.gameData().resources.gems);
			assertFalse(Perets.gameData().everConnectedToFacebook);
			assertEquals(1, (int) Perets.gameData().profile.history.likeus.likeusShownCount);
			Perets.gameData().everConnectedToFacebook = true; // as after an earlier connection
		});

		reachLevelWithFortress(16); // 15 upgrades: level 6
		throughTheOracle(LocalizationManager.getCurrentData().ASK_LIKE);
		GameHost.waitUntil(() -> findOnTutorialStage(LikeUsContainer.class, a -> true) != null, 5);
		GameHost.onGame(() -> GameHost.tap(findOnTutorialStage(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().LIKE))));
		// The reward text is formatted the same way the label is, so the wait below matches it
		// exactly.
		String reward = LocalizationManager.format(LocalizationManager.getCurrentData().LIKE_REWARD, GameConstants.getConstsData().FACEBOOK_LIKE_REWARD);
		GameHost.waitUntil(() -> findOnTutorialStage(Label.class, l -> l.textEquals(reward)) != null, 5);
		GameHost.onGame(() -> GameHost.tap(findOnTutorialStage(CallCharacterHelper.class, a -> true)));
		GameHost.waitUntil(() -> Perets.gameData().didLikeOnFacebook, 5);
		// The expected total is the starting gems plus one reward, checked first locally and then
		// on the server.
		long rewarded = gems + GameConstants.getConstsData().FACEBOOK_LIKE_REWARD;
		assertEquals(rewarded, (long) GameHost.onGame(() -> Perets.gameData().resources.gems));
		// Syncs and re-reads the server record up to 100 times, 50 ms apart, until both the like
		// flag and the new gem total arrive. The assertFalse fails on the last round (i == 99), so
		// a sync that never lands fails the test instead of ending the loop quietly.
		for (int i = 0; i < 100; i++) {
			GameHost.onGame(() -> PeretsSynchronizer.syncImmediately());
			JsonObject record = GameHost.serverRecord().getAsJsonObject("spartania");
			if (record.get("didLikeOnFacebook").getAsBoolean() && record.getAsJsonObject("resources").get("gems").getAsLong() == rewarded) break;
			assertFalse("the server never got the like", i == 99);
			Thread.sleep(50);
		}

		reachLevelWithFortress(22); // 21 upgrades: level 8, but the page is liked already
		// The stage must be empty and no oracle present, which shows that this level-up opened no
		// prompt.
		GameHost.waitUntil(() -> GameHolder.instance.tutorialStage.getActors().isEmpty(), 5);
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

	/** Taps through the oracle's two lines: the dream, then the request. */
	private static void throughTheOracle(String request) throws Exception {
		// Each line is awaited before its tap, so every tap advances the line it is meant to.
		for (String line : new String[] { LocalizationManager.getCurrentData().DREAM, request }) {
			GameHost.waitUntil(() -> findOnTutorialStage(Label.class, l -> l.textEquals(line)) != null, 5);
			GameHost.onGame(() -> GameHost.tap(findOnTutorialStage(CallCharacterHelper.class, a -> true)));
		}
	}
}
