/*
 * Checks the collection popup and the card-count formula. Cards are added straight to the game
 * data on the game thread, and the collection icon then opens the shelf. The test checks a found
 * entry, a locked entry and a hidden one. It then upgrades the found card for gold and confirms
 * the new level and gold on both the client and the server record. Info panels open on the
 * tutorial stage, so onInfoStage searches there rather than on the main stage. The second case
 * checks the cards needed per level with no game running.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.eventually;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.CollectiblesData;
import com.raldaren.orcania.perets.Models.User.Profile.CollectibleIndexAmount;
import com.raldaren.orcania.perets.Models.User.Profile.CollectiblesBonusModel;
import com.raldaren.orcania.perets.Perets;

import java.util.HashMap;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;

/** The collection shows what the player found; an upgrade costs gold and adds a level. */
public class CollectiblesPopupTest {

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** Waits for an actor of the type on the stage the collectible's info opens on. */
	private static <T extends Actor> T onInfoStage(Class<T> type, Predicate<T> test) throws Exception {
		// Polls for up to 10 until a match exists, then looks it up again on the game thread to
		// return it.
		GameHost.waitUntil(() -> GameHost.findOnTutorialStage(type, test) != null, 10);
		return GameHost.onGame(() -> GameHost.findOnTutorialStage(type, test));
	}

	@Test
	public void foundCardsShowAndUpgradeForGold() throws Exception {
		// three Frost Shards come out of chests
		GameHost.onGame(() -> {
			HashMap<Integer, CollectibleIndexAmount> cards = new HashMap<>();
			// Serial number 0 with an amount of 3.
			cards.put(0, new CollectibleIndexAmount(0, 3));
			D.addCards(cards);
		});
		PlayerSteps.tapIcon(GameHolder.instance.resourceManager.collectiblesIconTexture);
		CollectibleActor shard = await(CollectibleActor.class, a -> a.foundCollectible.serialNumber == 0);
		label(shard, LocalizationManager.format(text().LEVEL_NUM, 1));
		label(shard, text().UPGRADE + "!");
		// the commander's piece for the other gender is not on the shelves
		label(await(CollectibleActor.class, a -> a.foundCollectible.serialNumber == 1), text().LOCKED);
		// Serial 1 is shown as locked, while serial 2 is not shown at all.
		assertNull(GameHost.onGame(() -> GameHost.find(PlayerSteps.stage(), CollectibleActor.class, a -> a.foundCollectible.serialNumber == 2)));
		tap(shard);
		// The first upgrade container on the info stage is the one for level 2.
		PriceItemUpgradeContainer upgrade = onInfoStage(PriceItemUpgradeContainer.class, u -> true);
		tap(upgrade);
		GameHost.waitUntil(() -> Perets.gameData().getFoundCollectibleBySerialNum(0).level == 2, 10);
		// After the upgrade gold is exactly 0, first on the client and then in the server record.
		assertEquals(0L, (long) GameHost.onGame(() -> Perets.gameData().resources.gold));
		eventually(() -> {
			JsonObject record = GameHost.serverRecord().getAsJsonObject("spartania");
			return record.getAsJsonObject("foundCollectiblesList").getAsJsonObject("0").get("level").getAsInt() == 2 && record.getAsJsonObject("resources").get("gold").getAsLong() == 0;
		});
		// the next level costs 1000 gold, which the player lacks
		tap(onInfoStage(PriceItemUpgradeContainer.class, u -> u != upgrade));
		await(MissingResourcePopup.class, p -> true);
		assertEquals(2, (int) GameHost.onGame(() -> Perets.gameData().getFoundCollectibleBySerialNum(0).level));
		// closing the collection marks every find as seen
		GameHost.onGame(() -> GameHolder.instance.tutorialStage.clear());
		PlayerSteps.closePopups();
		assertFalse(GameHost.onGame(() -> Perets.gameData().getFoundCollectibleBySerialNum(0).isNewlyFound));
	}

	@Test
	public void cardsNeededGrowByTheMultiplierRoundedUp() {
		// A bare table with firstLevelUp 2 and foundAmountMultiplier 1.5.
		CollectiblesData table = new CollectiblesData();
		table.levelingBonus = new CollectiblesBonusModel();
		table.levelingBonus.firstLevelUp = 2;
		table.levelingBonus.foundAmountMultiplier = 1.5;
		int[] needed = new int[5];
		for (int level = 0; level < 5; level++) {
			needed[level] = table.getAmountToCollectForLevelOfType(level);
		}
		// Level 0 needs 1 and level 1 takes firstLevelUp, 2. Each later level is the one before
		// times 1.5, rounded up: 2 gives 3, 3 gives 4.5 and so 5, and 5 gives 7.5 and so 8.
		org.junit.Assert.assertArrayEquals(new int[] { 1, 2, 3, 5, 8 }, needed);
	}
}
