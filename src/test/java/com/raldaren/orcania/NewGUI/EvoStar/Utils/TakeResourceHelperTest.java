/*
 * Sets the player's gold to 30, starts a fortressArrows build on tile 0 that needs more, then buys
 * the shortfall from the missing-resource popup. It checks the building, the gold, the gems and
 * the server's synced copy of them.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.synced;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.gson.JsonObject;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.MissingResourcePopup;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.DataHelper;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** A build short of gold offers the missing gold for gems, and on payment goes ahead. */
public class TakeResourceHelperTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	@Test
	public void buyTheMissingGoldWithGems() throws Exception {
		// Adding the difference sets gold to exactly 30 whatever it was before, a negative amount
		// if it was higher; it runs on the game's thread through onGame.
		GameHost.onGame(() -> Perets.gameData().resources.addResource(30 - Perets.gameData().resources.gold, ResourcesEnum.gold));
		long gems = Perets.gameData().resources.gems;
		// The gem price of 70 gold is the charge the buy is expected to make; the next check makes
		// sure the player can afford it, so the payment can go through.
		long price = DataHelper.getFillResourcePrice(70L, ResourcesEnum.gold);
		assertTrue(price > 0 && price <= gems);
		GameHost.build(0, BuildingType.fortressArrows);
		await(MissingResourcePopup.class, p -> true);
		// While the popup is open the tile stays empty: the build waits for payment.
		assertEquals(BuildingType.empty, Perets.gameData().defenseCamp.buildings.get(0).buildingType);
		tap(await(Actor.class, a -> "BTN_BUY_MISSING_RESOURCE".equals(a.getName())));
		GameHost.waitUntil(() -> Perets.gameData().defenseCamp.buildings.get(0).buildingType == BuildingType.fortressArrows, 10);
		// Gold ends at 0, so the 30 held went into the build along with the bought 70.
		assertEquals(0, (long) Perets.gameData().resources.gold);
		assertEquals(gems - price, (long) Perets.gameData().resources.gems);
		JsonObject server = synced();
		assertEquals(gems - price, server.getAsJsonObject("resources").get("gems").getAsLong());
		assertEquals("fortressArrows", server.getAsJsonObject("defenseCamp").getAsJsonObject("buildings").getAsJsonObject("0").get("buildingType").getAsString());
	}
}
