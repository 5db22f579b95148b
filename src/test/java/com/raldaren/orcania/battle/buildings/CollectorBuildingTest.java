/*
 * Taps the collect bubbles on the home base and checks that gold and food move from a collector
 * into the player's resources, with food capped at the storage. It also checks that the synced
 * server record matches. Both tests rely on fixed tile indexes of the default camp, 14 for gold
 * and 7 for food, and await polls both stages until the bubble exists.
 */
package com.raldaren.orcania.battle.buildings;

import static com.raldaren.orcania.GameHost.home;
import static com.raldaren.orcania.GameHost.synced;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.gson.JsonObject;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.perets.Models.User.Buildings.ResourceMinerBuilding;
import com.raldaren.orcania.perets.Perets;

import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;

/** Collecting gold and food from the collectors, up to the fortress's storage. */
public class CollectorBuildingTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	/** The gold collector's bubble moves its stock to the player's gold. */
	@Test
	public void collectGold() throws Exception {
		ResourceMinerBuilding miner = Perets.gameData().defenseCamp.buildings.get(14).getAsResourceMinerBuilding();
		long gold = Perets.gameData().resources.gold;
		long stock = miner.getCollectedAmount();
		tap(await(Actor.class, a -> "CollectorCollectBtngold".equals(a.getName())));
		GameHost.waitUntil(() -> Perets.gameData().resources.gold > gold, 10);
		// A delta of 1 allows for stock that accrues between the read and the tap.
		assertEquals(gold + stock, Perets.gameData().resources.gold, 1);
		assertEquals(0, miner.getCollectedAmount(), 1);
		// synced() gives the server's record once the game has saved, so local and server values
		// can be compared exactly.
		JsonObject server = synced();
		assertEquals(Perets.gameData().resources.gold, server.getAsJsonObject("resources").get("gold").getAsLong(), 0);
		// The collection time on tile 14 is saved on the server as lastCollected.
		assertEquals(miner.getLastCollected(), server.getAsJsonObject("defenseCamp").getAsJsonObject("buildings").getAsJsonObject("14").get("lastCollected").getAsLong(), 0);
	}

	/** Food is collected only up to the storage; the rest stays in the collector. */
	@Test
	public void collectFoodUpToTheStorage() throws Exception {
		ResourceMinerBuilding miner = Perets.gameData().defenseCamp.buildings.get(7).getAsResourceMinerBuilding();
		long capacity = Perets.gameData().getFoodCapacity();
		// Adds just enough food to stand 100 below capacity, so only 100 fits; for example,
		// capacity 5000 and food 3200 adds 1700.
		GameHost.onGame(() -> Perets.gameData().resources.addResource(capacity - 100 - Perets.gameData().resources.food, ResourcesEnum.food));
		long stock = miner.getCollectedAmount();
		tap(await(Actor.class, a -> "CollectorCollectBtnfood".equals(a.getName())));
		GameHost.waitUntil(() -> Perets.gameData().resources.food == capacity, 10);
		// Assumes the stock was at least 100; the collector keeps what did not fit.
		assertEquals(stock - 100, miner.getCollectedAmount(), 1);
		assertEquals(capacity, synced().getAsJsonObject("resources").get("food").getAsLong());
	}

	/** The first actor on the home base's stages (the world's, then the HUD's) that passes the test. */
	private static <T extends Actor> T await(Class<T> type, Predicate<T> test) throws Exception {
		return GameHost.await(() -> {
			T found = GameHost.find(home().getStage(), type, test);
			// The popup stage is searched only when the world stage has no match.
			return found != null ? found : GameHost.find(home().getPopupStage(), type, test);
		}, 10);
	}
}
