/*
 * Checks PeretsSynchronizer against the GameServerStandIn. A gold change made on the game side
 * must show up in the server record. A change made while the server is stopped must count one
 * retry, then arrive once the server is back, with retryCounter reset to 0. The last test calls
 * handleError directly with chosen retry counts and expects the SyncFailed box on messageStage
 * only past RETRY_POLICY; then a token the server refuses leads to the same box, and each OK must
 * bring a new FightingScreen.
 */
package com.raldaren.orcania.perets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import server.GameServerStandIn;

/** The periodic character sync, its retry rules, and the reset after a hard sync error. */
public class PeretsSynchronizerTest {
	@BeforeClass
	public static void boot() throws Exception {
		// the server's stand-in keeps its records on disk, so a restarted stand-in still knows the player
		System.setProperty("orcania.server.store", Files.createTempDirectory("orcania-server").toString());
		GameHost.start();
	}

	private static Actor syncFailedBox() {
		return GameHost.find(GameHolder.instance.messageStage, Actor.class, a -> "SyncFailed".equals(a.getName()));
	}

	/** A local change reaches the server's record on the next periodic sync. */
	@Test
	public void localChangeReachesTheServer() throws Exception {
		// Returns the new local total, so the test compares the exact value the server must reach.
		long gold = GameHost.onGame(() -> {
			D.addGold(-37);
			return Perets.gameData().resources.gold;
		});
		// The server must still differ here, so the wait proves a later sync carried the change.
		assertNotEquals(gold, GameHost.serverGold());
		GameHost.waitForServerGold(gold);
	}

	/** A change made while the server cannot be reached is kept and sent once it can. */
	@Test
	public void changeMadeOfflineIsSentWhenTheServerIsBack() throws Exception {
		int port = GameHost.server.getPort();
		// Waits for a finished first sync with none running, so the stop affects the sync that
		// follows the change.
		GameHost.waitUntil(() -> PeretsSynchronizer.lastDataSync > 0 && !PeretsSynchronizer.currentlySynching, 10);
		GameHost.server.stop();
		long gold = GameHost.onGame(() -> {
			D.addGold(-13);
			return Perets.gameData().resources.gold;
		});
		// One counted failure means the change was tried and held.
		GameHost.waitUntil(() -> PeretsSynchronizer.retryCounter == 1, 10);
		GameHost.server = GameServerStandIn.start(port);
		GameHost.waitForServerGold(gold);
		assertEquals(0, PeretsSynchronizer.retryCounter);
	}

	/** Taps OK on the no-connection box and waits for the game to come back to a new home base. */
	private static void okResetsTheGame() throws Exception {
		// Held so the wait can tell a new home screen from the old one.
		FightingScreen before = GameHost.onGame(GameHost::home);
		GameHost.waitUntil(() -> syncFailedBox() != null, 15);
		GameHost.onGame(() -> GameHost.tap(syncFailedBox()));
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && GameHolder.instance.getScreen() != before, 30);
	}

	/** Transport errors are retried quietly up to RETRY_POLICY, then, like a sync the server rejects, show no-connection, whose OK resets the game. */
	@Test
	public void hardSyncErrorShowsNoConnectionThenResets() throws Exception {
		GameHost.onGame(() -> {
			// At exactly RETRY_POLICY, codes 0 and 600 are expected to leave no box.
			PeretsSynchronizer.retryCounter = GameConstants.getConstsData().RETRY_POLICY;
			PeretsSynchronizer.handleError(new PeretsError(0, ""));
			PeretsSynchronizer.handleError(new PeretsError(600, ""));
		});
		// An empty onGame round trip before the box is looked for.
		GameHost.onGame(() -> null);
		assertNull(GameHost.onGame(() -> syncFailedBox()));
		GameHost.onGame(() -> {
			// One above RETRY_POLICY, a -1 error is expected to show the box.
			PeretsSynchronizer.retryCounter = GameConstants.getConstsData().RETRY_POLICY + 1;
			PeretsSynchronizer.handleError(new PeretsError(-1, ""));
		});
		okResetsTheGame();

		// A token the server refuses makes the next sync fail and show the box again.
		GameHost.onGame(() -> Perets.setToken("rejected"));
		okResetsTheGame();
		assertNotEquals("rejected", Perets.getToken());
		// After the reset the local gold matches the record the server kept on disk.
		assertEquals(GameHost.onGame(() -> Perets.gameData().resources.gold), (Long) GameHost.serverGold());
	}
}
