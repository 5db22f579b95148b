package com.raldaren.orcania.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** A1-A13: the loading screen walks every step against the server and opens the home base. */
public class LoadingScreenTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	@Test
	public void bootEndsOnTheHomeBaseWithTheServersData() throws Exception {
		FightingScreen home = GameHost.onGame(() -> (FightingScreen) GameHolder.instance.getScreen());
		assertTrue(home.levelResult.isMyCamp);
		// the server's answers reached the game's state
		assertNotNull(Perets.getToken());
		assertEquals(GameHost.serverRecord().get("_id").getAsString(), Perets.LoggedInUser._id);
		assertNotNull(Perets.StaticProductsData);
		assertEquals(1.0, GameConstants.getConstsData().version, 0);
	}
}
