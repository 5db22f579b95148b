/*
 * Starts a bot battle from the first base in the sample base file, the way an opponent battle
 * begins, and waits for the hint shown on the tutorial stage as the battle starts. One test sets
 * the first-battle flag and FREE_STARTER_ATTACKS and expects the formatted free-soldiers text. The
 * other adds presenter steps and the challenge flag and expects the step's own message.
 */
package com.raldaren.orcania.aa.battle;

import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.orcania.storage.PreferencesStore;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

/** The oracle's hints when a battle starts (FightingScreen.showStartHints). */
public class FightingScreenStartHintsTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		GameHost.onGame(() -> D.skipTutorial());
	}

	/** The first battle after the tutorial: the oracle tells of the free starter attacks (FREE_STARTER_ATTACKS), once. */
	@Test
	public void freeSoldiersHintOnTheFirstBattle() throws Exception {
		GameHost.onGame(() -> {
			PreferencesStore.putBoolean("ssbo_v2", true); // set when the tutorial ends
			// With 2 free attacks, the expected hint is FREE_SOLDIERS formatted with 2.
			GameConstants.getConstsData().FREE_STARTER_ATTACKS = 2;
		});
		attack(null);
		String hint = LocalizationManager.format(LocalizationManager.getCurrentData().FREE_SOLDIERS, 2);
		GameHost.waitUntil(() -> GameHost.find(GameHolder.instance.tutorialStage, Label.class, l -> l.textEquals(hint)) != null, 10);
		// The flag is read with a default of true, so a false here proves it was cleared rather
		// than missing; the hint therefore shows only once.
		assertFalse(GameHost.onGame(() -> PreferencesStore.getBoolean("ssbo_v2", true)));
		// Tapping the character closes the hint; waiting for an empty tutorial stage keeps the
		// hint from carrying over into the next test.
		GameHost.onGame(() -> GameHost.tap(GameHost.find(GameHolder.instance.tutorialStage, CallCharacterHelper.class, a -> true)));
		GameHost.waitUntil(() -> GameHolder.instance.tutorialStage.getActors().isEmpty(), 5);
	}

	/** A challenge level's presenters speak their steps instead. */
	@Test
	public void challengeStepsAreSpoken() throws Exception {
		// A single ally oracle step whose message is the line expected on the tutorial stage.
		attack("[{\"type\":\"oracle\",\"level\":1,\"isAlly\":true,\"isPlacedFromLeft\":true,\"message\":\"Mind the towers\"}]");
		GameHost.waitUntil(() -> GameHost.find(GameHolder.instance.tutorialStage, Label.class, l -> l.textEquals("Mind the towers")) != null, 10);
	}

	/** Attacks the stand-in's first sample base as the enemy list's bot row does; with steps, as a challenge. */
	private static void attack(String steps) throws Exception {
		// The path is read relative to the working directory; the file holds an array of bases,
		// and the first one is used.
		JsonObject base = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/sample-base.json")))).getAsJsonArray().get(0).getAsJsonObject();
		if (steps != null) {
			// Setting both the steps and the isChallenge flag on the spartania object makes the
			// base a challenge.
			base.add("steps", JsonParser.parseString(steps));
			base.getAsJsonObject("spartania").addProperty("isChallenge", true);
		}
		OpponentIdentificationModel bot = GsonHelper.gson().fromJson(base, OpponentIdentificationModel.class);
		Screen before = GameHost.onGame(() -> GameHolder.instance.getScreen());
		GameHost.onGame(() -> GameHolder.instance.startOpponentBattle(bot));
		// Done once the screen is a new FightingScreen that is not the player's own camp, so home
		// is not mistaken for the battle.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && GameHolder.instance.getScreen() != before
				&& !((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp, 30);
	}
}
