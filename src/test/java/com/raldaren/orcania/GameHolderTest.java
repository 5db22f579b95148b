/*
 * Pauses and resumes the running game on its own thread, then checks the server's copy of the
 * player's gold and which screen is shown. Both tests share the one game started in boot. The
 * name-ordered runner makes the short-pause test run first, because the long-pause test restarts
 * the game and replaces both the home screen and the login token.
 */
package com.raldaren.orcania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.loading.LoadingScreen;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsSynchronizer;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** What the game does when the app is paused and resumed. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameHolderTest {
	@BeforeClass
	public static void boot() throws Exception {
		// Waits for a first data sync (lastDataSync above zero), so that both tests start from a
		// logged-in session that the server already answers.
		GameHost.start();
		GameHost.waitUntil(() -> PeretsSynchronizer.lastDataSync > 0, 10);
	}

	/** Pausing sends the pending changes at once and stops the music; resuming soon after carries on syncing and playing. */
	@Test
	public void pauseSyncsAndSilencesResumeCarriesOn() throws Exception {
		FightingScreen home = GameHost.onGame(GameHost::home);
		// The gold change, the pause and the read of the local gold all run in one call on the
		// game's thread, so no frame runs between them and the value returned is the one the pause
		// had to send.
		long gold = GameHost.onGame(() -> {
			D.addGold(-11);
			GameHolder.instance.pause();
			assertFalse(GameHolder.instance.resourceManager.menuMusic.isPlaying());
			return Perets.gameData().resources.gold;
		});
		GameHost.waitForServerGold(gold);
		long later = GameHost.onGame(() -> {
			GameHolder.instance.resume();
			assertTrue(GameHolder.instance.resourceManager.menuMusic.isPlaying());
			D.addGold(-7);
			return Perets.gameData().resources.gold;
		});
		GameHost.waitForServerGold(later);
		// The same FightingScreen instance as before shows that a short pause resumed in place
		// rather than restarting.
		assertEquals(home, GameHost.onGame(() -> GameHolder.instance.getScreen()));
	}

	/** After a pause longer than TIME_TO_RESTART_GAME_AFTER_PAUSE_MINUTES the game restarts from the loading screen and logs in again. */
	@Test
	public void resumeAfterLongPauseRestarts() throws Exception {
		FightingScreen home = GameHost.onGame(GameHost::home);
		String token = Perets.getToken();
		GameHost.onGame(() -> {
			GameHolder.instance.pause();
			// a minute past the limit
			PeretsSynchronizer.lastDataSync = Perets.now() - (long) ((GameConstants.getConstsData().TIME_TO_RESTART_GAME_AFTER_PAUSE_MINUTES + 1) * 60000);
			// The test backdates lastDataSync instead of waiting out the pause; for a limit of 5
			// minutes it lands (5 + 1) × 60000 = 360000 ms before Perets.now().
			GameHolder.instance.resume();
		});
		// The loading screen must show first, then a FightingScreen that is not the old instance,
		// which tells a full restart apart from a resume to the same screen.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof LoadingScreen, 30);
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && GameHolder.instance.getScreen() != home, 30);
		// A changed token shows that the restart logged in again instead of keeping the old
		// session.
		assertNotEquals(token, Perets.getToken());
	}
}
