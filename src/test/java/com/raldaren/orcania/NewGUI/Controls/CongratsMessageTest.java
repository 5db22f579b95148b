/*
 * Checks the level-up path end to end: after a raised fortress level and refreshGame, the game
 * shows the congratulations, raises the level and sends it to the server. A second refresh after
 * OK must not bring the popup back.
 */
package com.raldaren.orcania.NewGUI.Controls;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The level-up congratulations (GameHolder.checkLevelUp). */
public class CongratsMessageTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** Enough upgrades for level 2: congratulations, the level is kept and synced at once; no second popup after. */
	@Test
	public void levelUpIsCongratulatedAndSynced() throws Exception {
		GameHost.onGame(() -> {
			// a finished upgrade (fortress 1 -> 4: 3 upgrades, level 2) refreshes the game
			Perets.gameData().defenseCamp.mainBuilding.presentationLevel = 4;
			// The change and the refresh run in one call on the game's thread, so the refresh sees
			// the new presentation level before any frame draws.
			GameHolder.instance.refreshGame();
		});
		GameHost.waitUntil(() -> find(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().LEVEL_UP_TITLE)) != null, 5);
		assertEquals(2, (int) GameHost.onGame(() -> Perets.gameData().level));
		// Polls the server's record up to 50 times, 100 ms apart (about 5 s), because the sync is
		// not tied to the popup; the assert after it reports the last value.
		for (int i = 0; i < 50 && GameHost.serverRecord().getAsJsonObject("spartania").get("level").getAsInt() != 2; i++)
			Thread.sleep(100);
		assertEquals(2, GameHost.serverRecord().getAsJsonObject("spartania").get("level").getAsInt());
		GameHost.onGame(() -> GameHost.tap(find(Actor.class, a -> "CongratsOk".equals(a.getName()))));
		GameHost.waitUntil(() -> find(CongratsMessage.class, a -> true) == null, 5);
		// A second refresh at the same level is what would raise a duplicate popup, so the null
		// that follows shows the level-up is congratulated only once.
		GameHost.onGame(() -> GameHolder.instance.refreshGame());
		assertNull(GameHost.onGame(() -> find(CongratsMessage.class, a -> true)));
	}
}
