/*
 * Plays the chest slots and the chest store through the HUD once the tutorial is past. D.getChest
 * places a won chest, first in slot 0 and then in slot 1. Taps go through slot(), label() and
 * await, and each result is checked in the local game data and in the server record from synced().
 * The first test relies on the shared boot, so the second chest is opened while slot 0's timer
 * still runs. The last test builds a ChestView off-screen and reads its animation tracks directly.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.home;
import static com.raldaren.orcania.GameHost.synced;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonObject;
import com.esotericsoftware.spine.AnimationState;
import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.Enums.ChestState;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.fighting.unitart.ChestAnimationSet;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.spine.view.ChestView;

import org.junit.BeforeClass;
import org.junit.Test;

/** Unlocking and opening the chests in the slots; buying a chest from the chest store. */
public class ChestSlotTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	/**
	 * A won chest waits closed in a slot; Open starts its timer; while it runs, a second chest
	 * can only be opened at once for gems, which hands out its prizes and empties its slot.
	 */
	@Test
	public void unlockAndOpenChests() throws Exception {
		// The first chest arrives closed in slot 0; tapping the slot opens OpenChestContainer.
		GameHost.onGame(D::getChest);
		ChestSlotData first = Perets.gameData().chestSlots.get(0);
		assertEquals(ChestState.CLOSED, first.getState());
		tap(slot(0));
		Actor chest = await(GameHolder.instance.tutorialStage, OpenChestContainer.class, c -> true);
		tap(label(LocalizationManager.getCurrentData().OPEN_CHEST));
		GameHost.waitUntil(() -> first.getState() == ChestState.IN_PROGRESS, 10);
		GameHost.waitUntil(() -> chest.getStage() == null, 10);
		// The server stores the slot state as the enum's ordinal.
		assertEquals(ChestState.IN_PROGRESS.ordinal(), synced().getAsJsonObject("chestSlots").getAsJsonObject("0").get("state").getAsInt());

		GameHost.onGame(D::getChest);
		ChestSlotData second = Perets.gameData().chestSlots.get(1);
		long gold = Perets.gameData().resources.gold;
		long prize = second.getPrizes().gold;
		long gems = Perets.gameData().resources.gems;
		tap(slot(1));
		await(GameHolder.instance.tutorialStage, Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().ANOTHER_CHEST));
		// The price is read once the another-chest notice shows, with true passed to
		// getFinishNowGemsPrice.
		long price = GameHost.onGame(() -> second.getFinishNowGemsPrice(true));
		tap(label(LocalizationManager.getCurrentData().OPEN_NOW));
		GameHost.waitUntil(() -> second.getState() == ChestState.EMPTY, 10);
		// Gold is capped at capacity: 900 gold plus a 200 prize with a capacity of 1000 ends at
		// 1000.
		assertEquals(Math.min(gold + prize, Perets.gameData().getGoldCapacity()), (long) Perets.gameData().resources.gold);
		// The chest's own gem prize is added back after the finish-now price is paid.
		assertEquals(gems - price + second.getPrizes().gems, (long) Perets.gameData().resources.gems);
		// Opening the second chest at once leaves slot 0's timer running.
		assertEquals(ChestState.IN_PROGRESS, first.getState());
		JsonObject server = synced();
		assertEquals(ChestState.EMPTY.ordinal(), server.getAsJsonObject("chestSlots").getAsJsonObject("1").get("state").getAsInt());
		assertEquals((long) Perets.gameData().resources.gold, server.getAsJsonObject("resources").get("gold").getAsLong());
	}

	/** The chest store sells a chest for gems; it opens at once with its prizes. */
	@Test
	public void buyAChest() throws Exception {
		GameHost.onGame(() -> D.addGems(100));
		long gems = Perets.gameData().resources.gems;
		long food = Perets.gameData().resources.food;
		// the store sells the chests above the first level
		long price = Perets.StaticChestsListData.result.data.get(1).priceForBuying;
		tap(await(home().getPopupStage(), BuyChestButton.class, b -> true));
		await(home().getPopupStage(), ChestStorePopup.class, p -> true);
		// The store label with the price opens the approval, and the approval's own price label is
		// matched only inside it, because the store shows the same text.
		tap(label("" + price));
		BuyChestApproval approval = await(home().getPopupStage(), BuyChestApproval.class, p -> true);
		tap(await(home().getPopupStage(), Label.class, l -> l.isDescendantOf(approval) && l.getText().toString().equals("" + price)));
		await(GameHolder.instance.tutorialStage, OpenChestContainer.class, c -> true);
		GameHost.waitUntil(() -> Perets.gameData().resources.food > food, 10);
		assertEquals(gems - price, (long) Perets.gameData().resources.gems);
		// chestBoughtHistory counts purchases under the chest index, here "1", both locally and on
		// the server.
		assertEquals(1, (int) Perets.gameData().chestBoughtHistory.get(1));
		assertEquals(1, synced().getAsJsonObject("chestBoughtHistory").get("1").getAsInt());
	}

	/** A chest shown closed and then opened keeps glowing; its idle jump no longer takes the glow's track */
	@Test
	public void aClosedChestThatOpensKeepsGlowing() throws Exception {
		// animationState is private, so it is read through reflection.
		java.lang.reflect.Field state = ChestView.class.getDeclaredField("animationState");
		state.setAccessible(true);
		String playing = GameHost.onGame(() -> {
			ChestView chest = new ChestView(ChestLevel.LEVEL2, 0.5f, new ChestAnimationSet(ChestLevel.LEVEL2).createActor(0.5f), false);
			chest.playOpening();
			// 100 steps of 0.05 s run the chest through 5 seconds of animation, past the opening.
			for (int i = 0; i < 100; i++) {
				chest.act(0.05f);
			}
			// Track 1 holds the glow; null means nothing plays on it, which fails the
			// OpenedWaiting assertion.
			AnimationState.TrackEntry glow = ((AnimationState) state.get(chest)).getCurrent(1);
			return glow == null ? null : glow.getAnimation().getName();
		});
		assertEquals("OpenedWaiting", playing);
	}

	/**
	 * The slots are the ChestSlots children, in slot order.
	 */
	private static Actor slot(int index) throws Exception {
		return await(home().getPopupStage(), ChestSlots.class, s -> true).getChildren().get(index);
	}

	/** A label with the text, on the HUD or over it. */
	private static Label label(String text) throws Exception {
		// A one-element array lets the lambda keep what it found; the HUD stage is searched before
		// the popup stage.
		Label[] found = new Label[1];
		GameHost.waitUntil(() -> (found[0] = GameHost.find(GameHolder.instance.tutorialStage, Label.class, l -> l.getText().toString().equals(text))) != null
				|| (found[0] = GameHost.find(home().getPopupStage(), Label.class, l -> l.getText().toString().equals(text))) != null, 10);
		return found[0];
	}
}
