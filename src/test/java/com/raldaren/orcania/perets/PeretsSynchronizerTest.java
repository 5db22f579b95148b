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

import org.junit.BeforeClass;
import org.junit.Test;

/** E1, E10: the periodic character sync, its retry rules, and the reset after a hard sync error. */
public class PeretsSynchronizerTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	private static long serverGold() throws Exception {
		return GameHost.serverRecord().getAsJsonObject("spartania").getAsJsonObject("resources").get("gold").getAsLong();
	}

	private static Actor syncFailedBox() {
		return GameHost.find(GameHolder.instance.messageStage, Actor.class, a -> "SyncFailed".equals(a.getName()));
	}

	/** E1: a local change reaches the server's record on the next periodic sync. */
	@Test
	public void localChangeReachesTheServer() throws Exception {
		long gold = GameHost.onGame(() -> {
			D.addGold(-37);
			return Perets.gameData().resources.gold;
		});
		assertNotEquals(gold, serverGold());
		long end = System.currentTimeMillis() + 10000;
		while (serverGold() != gold && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		assertEquals(gold, serverGold());
	}

	/** E1, E10: transport errors are retried quietly up to RETRY_POLICY; a rejected sync shows no-connection, whose OK resets the game. */
	@Test
	public void hardSyncErrorShowsNoConnectionThenResets() throws Exception {
		GameHost.onGame(() -> {
			PeretsSynchronizer.retryCounter = GameConstants.getConstsData().RETRY_POLICY;
			PeretsSynchronizer.handleError(new PeretsError(0, ""));
			PeretsSynchronizer.handleError(new PeretsError(600, ""));
		});
		GameHost.onGame(() -> null);
		assertNull(GameHost.onGame(() -> syncFailedBox()));

		FightingScreen before = GameHost.onGame(() -> (FightingScreen) GameHolder.instance.getScreen());
		GameHost.onGame(() -> Perets.setToken("rejected"));
		GameHost.waitUntil(() -> syncFailedBox() != null, 15);
		GameHost.onGame(() -> GameHost.tap(syncFailedBox()));
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && GameHolder.instance.getScreen() != before, 30);
		assertNotEquals("rejected", Perets.getToken());
		assertEquals(GameHost.onGame(() -> Perets.gameData().resources.gold), (Long) serverGold());
	}
}
