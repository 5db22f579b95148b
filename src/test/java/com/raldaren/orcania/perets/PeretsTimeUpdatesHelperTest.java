package com.raldaren.orcania.perets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsResult;

import org.junit.BeforeClass;
import org.junit.Test;

/** E2: timed progress finishes by itself on time. */
public class PeretsTimeUpdatesHelperTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	private static PeretsBuilding fortress() {
		return Perets.gameData().defenseCamp.mainBuilding.getAsPeretsBuilding();
	}

	/** E2: the fortress upgrade the player starts ends once its waiting time has passed, not before, and the server gets the new level. */
	@Test
	public void upgradeFinishesOnTime() throws Exception {
		String[] outcome = new String[1];
		int level = GameHost.onGame(() -> {
			LocalPerets.upgradeBuilding(fortress(), new LoadingActionListener<PeretsResult>(new IPeretsActionCompleteListener<PeretsResult>() {
				public void onComplete(PeretsResult result) { outcome[0] = "started"; }
				public void onFail(PeretsError error) { outcome[0] = error.getMessage(); }
			}));
			return fortress().getPresentationLevel();
		});
		GameHost.waitUntil(() -> outcome[0] != null, 5);
		assertEquals("started", outcome[0]);
		long finishAt = GameHost.onGame(() -> fortress().getCurrentProgress().finishAt);
		long[] finished = new long[1];
		GameHost.waitUntil(() -> fortress().getPresentationLevel() == level + 1 && (finished[0] = Perets.now()) > 0, 20);
		assertTrue(finished[0] >= finishAt && finished[0] < finishAt + 3000);
		long end = System.currentTimeMillis() + 10000;
		while (serverLevel() != level + 1 && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		assertEquals(level + 1, serverLevel());
	}

	private static int serverLevel() throws Exception {
		return GameHost.serverRecord().getAsJsonObject("spartania").getAsJsonObject("defenseCamp").getAsJsonObject("mainBuilding").get("presentationLevel").getAsInt();
	}
}
