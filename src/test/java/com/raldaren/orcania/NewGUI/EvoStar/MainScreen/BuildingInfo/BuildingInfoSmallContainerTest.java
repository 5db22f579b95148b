/*
 * Exercises the quick menu that opens when a home-base building is tapped. The menu is reached
 * through the building's gesture listener, and its buttons are found on the home screen's stage.
 * The tests run in name order and share one game started past the tutorial. The first test builds
 * and finishes a soldier building and fills its training queue; the second upgrades the fortress.
 * Each test compares local data with the record that synced() returns from the server, and popups
 * are closed after every test.
 */
package com.raldaren.orcania.NewGUI.EvoStar.MainScreen.BuildingInfo;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.home;
import static com.raldaren.orcania.GameHost.synced;
import static com.raldaren.orcania.GameHost.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FortressInfoContainer;
import com.raldaren.orcania.NewGUI.UpgradeButton;
import com.raldaren.orcania.battle.buildings.BuildingActor;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Perets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A building's quick menu, its info and upgrade, finishing a timer with gems or an ad, training. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BuildingInfoSmallContainerTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	/**
	 * A building under construction offers Finish; paying gems completes it at once;
	 * then its menu offers training, which takes food for every free slot and fills the queue.
	 */
	@Test
	public void a_finishWithGemsThenTrain() throws Exception {
		// Builds in slot 0 and waits until its actor is selected; that actor is the one the later
		// taps target.
		GameHost.build(0, BuildingType.soldier);
		GameHost.waitUntil(() -> home().battleView.holders.get(0).selectedTile != null, 10);
		BuildingActor soldiers = home().battleView.holders.get(0).selectedTile;
		PeretsTile tile = Perets.gameData().defenseCamp.buildings.get(0);
		assertTrue(tile.getAsPeretsBuilding().isInProgress());

		tapBuilding(soldiers);
		// With no ad available, only the gem button appears and the ad button is absent.
		FinishNowButton finish = await(home().getStage(), FinishNowButton.class, b -> true);
		assertNull(GameHost.find(home().getStage(), FinishNowWithAd.class, b -> true));
		long gems = Perets.gameData().resources.gems;
		// The price is read before the tap, because the gems must then drop by exactly this
		// amount.
		long price = tile.getAsPeretsBuilding().getCurrentProgress().getFinishNowCrystalsPrice();
		assertTrue(price > 0);
		tap(finish);
		GameHost.waitUntil(() -> !tile.getAsPeretsBuilding().isInProgress(), 10);
		assertEquals(1, (int) tile.presentationLevel);
		assertEquals(gems - price, (long) Perets.gameData().resources.gems);

		long food = Perets.gameData().resources.food;
		// Free slots are counted before training because the queue is expected to take every one.
		// With n slots, food falls by n times the level's training price.
		int slots = tile.getAsWarriorTrainingBuilding().getFreeSlotsAmount();
		tapBuilding(soldiers);
		tap(await(home().getStage(), CreateWarriorsButton.class, b -> true));
		GameHost.waitUntil(() -> tile.getAsWarriorTrainingBuilding().getAmountTraining() == slots, 10);
		assertEquals(food - slots * tile.getAsPeretsBuilding().getLevelData().trainingPrice, (long) Perets.gameData().resources.food);
		assertEquals(0, tile.getAsWarriorTrainingBuilding().getFreeSlotsAmount());
		// The server's copy must show the same queue length and the gem balance left after paying
		// to finish.
		JsonObject server = synced();
		assertEquals(slots, server.getAsJsonObject("defenseCamp").getAsJsonObject("buildings").getAsJsonObject("0").get("amountTraining").getAsInt());
		assertEquals(gems - price, server.getAsJsonObject("resources").get("gems").getAsLong());
		// a full queue offers no more training
		GameHost.onGame(() -> soldiers.getChildren().forEach(c -> {
			if (c instanceof BuildingInfoSmallContainer) ((BuildingInfoSmallContainer) c).update();
		}));
		assertNull(GameHost.find(home().getStage(), CreateWarriorsButton.class, b -> true));
	}

	/**
	 * The fortress's menu offers Upgrade; its info popup's upgrade button starts the
	 * upgrade for its gold; with no ad to be had, the menu offers no Finish-by-ad, and that button
	 * would only say so and leave the timer running.
	 */
	@Test
	public void b_upgradeFromTheInfoPopup() throws Exception {
		PeretsBuilding fortress = Perets.gameData().defenseCamp.mainBuilding.getAsPeretsBuilding();
		long gold = Perets.gameData().resources.gold;
		// The next level's price is read before the upgrade starts, because the gold must then
		// drop by exactly this amount.
		long price = fortress.getLevelData().nextLevelPrice;
		tapBuilding(home().mainBuilding);
		tap(await(home().getStage(), UpgradeButton.class, b -> true));
		await(stage(), FortressInfoContainer.class, p -> true);
		// The popup's upgrade button is found by its actor name, which is built from a fixed
		// prefix plus the building type.
		tap(await(stage(), Actor.class, a -> ("UPGRADE_BUILDING_BTN_PREFIX" + BuildingType.fortress).equals(a.getName())));
		GameHost.waitUntil(() -> fortress.isInProgress(), 10);
		assertEquals(gold - price, (long) Perets.gameData().resources.gold);

		closePopups();
		tapBuilding(home().mainBuilding);
		await(home().getStage(), FinishNowButton.class, b -> true);
		assertNull(GameHost.find(home().getStage(), FinishNowWithAd.class, b -> true));
		// A Finish-by-ad button is built directly, since the menu does not show one, to check that
		// pressing it only shows the load failure.
		FinishNowWithAd ad = GameHost.onGame(() -> new FinishNowWithAd(fortress.getBuildingID(), null));
		GameHost.onGame(() -> home().getStage().addActor(ad));
		tap(ad);
		await(stage(), Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().AD_FAILED_TO_LOAD));
		assertTrue(fortress.isInProgress());

		JsonObject server = synced();
		// The server keeps the running upgrade under upgrading, together with its progress type.
		assertEquals("Upgrading", server.getAsJsonObject("defenseCamp").getAsJsonObject("mainBuilding").getAsJsonObject("upgrading").get("progressType").getAsString());
		assertEquals(gold - price, server.getAsJsonObject("resources").get("gold").getAsLong());
	}

	/**
	 * Runs after each test, so the next test starts with no popup covering the buildings.
	 */
	@After
	public void closePopups() throws Exception {
		PlayerSteps.closePopups();
	}

	/** A tap on the building's touch area. */
	private static void tapBuilding(BuildingActor building) throws Exception {
		// Taps the first child that carries a gesture listener, which is the building's touch
		// area. If no child has one, nothing is tapped.
		for (Actor child : building.getChildren()) {
			for (EventListener listener : child.getListeners()) {
				if (listener instanceof ActorGestureListener) {
					tap(child);
					return;
				}
			}
		}
	}
}
