/*
 * Plays the HUD's two bulk actions as a player would and checks each one locally and in the
 * server's record. A soldiers' building is built on tile 0 and its build timer paid off. Train All
 * then takes food for five warriors, and Finish All takes gems to make them available. Each step
 * waits for the game's state before calling synced, which forces one sync and reads the record
 * back.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.synced;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** Train all the camp's troops for food, finish all training for gems. */
public class BottomFightingHudTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	@Test
	public void trainAllThenFinishAll() throws Exception {
		// camp, and soldiers below, are read on the test thread while the game thread changes
		// them; the waits poll through onGame, which reads them between frames.
		PeretsCamp camp = Perets.gameData().defenseCamp;
		// a finished soldiers' building: built from the build menu, its timer paid for
		GameHost.build(0, BuildingType.soldier);
		GameHost.waitUntil(() -> camp.buildings.get(0).buildingType == BuildingType.soldier, 10);
		TrainingWarriorsBuilding soldiers = camp.buildings.get(0).getAsWarriorTrainingBuilding();
		// Pays the building's own finish-now price, so the building is complete before training is
		// offered.
		GameHost.onGame(() -> LocalPerets.finishNow(soldiers.getBuildingID(), soldiers.getCurrentProgress().getFinishNowCrystalsPrice(), null));

		long food = Perets.gameData().resources.food;
		long price = camp.getTrainAllWarriorsPrice();
		// The asserted price is 5 × 20 = 100; once those five are training, the camp's train-all
		// price must fall to 0.
		assertEquals(5 * 20, price);
		tap(await(Actor.class, a -> "TrainAllWarriorButton".equals(a.getName())));
		tapOk();
		GameHost.waitUntil(() -> soldiers.getAmountTraining() == 5, 10);
		assertEquals(food - price, (long) Perets.gameData().resources.food);
		assertEquals(0L, (long) camp.getTrainAllWarriorsPrice());
		// synced waits for one full sync, so the server's building "0" must show the same 5 in
		// training and the same reduced food.
		JsonObject server = synced();
		assertEquals(5, server.getAsJsonObject("defenseCamp").getAsJsonObject("buildings").getAsJsonObject("0").get("amountTraining").getAsInt());
		assertEquals(food - price, server.getAsJsonObject("resources").get("food").getAsLong());

		long gems = Perets.gameData().resources.gems;
		long finishPrice = camp.getFinishAllTrainingCampPrice();
		tap(await(Actor.class, a -> "FinishTrainAllWarriorButton".equals(a.getName())));
		tapOk();
		GameHost.waitUntil(() -> soldiers.getAmountAvailable() == 5, 10);
		assertEquals(0, (int) soldiers.getAmountTraining());
		assertEquals(gems - finishPrice, (long) Perets.gameData().resources.gems);
		server = synced();
		assertEquals(5, server.getAsJsonObject("defenseCamp").getAsJsonObject("buildings").getAsJsonObject("0").get("amountAvailable").getAsInt());
		assertEquals(gems - finishPrice, server.getAsJsonObject("resources").get("gems").getAsLong());
	}

	/** The OK button of the confirmation popup that the button opened. */
	private static void tapOk() throws Exception {
		// The popup is matched by a class name that begins with BottomFightingHud's name, which
		// picks an approval box declared inside that class; its child named SyncFailed is tapped
		// to confirm.
		tap(await(ApprovalBoxSpartania.class, p -> p.getClass().getName().startsWith(BottomFightingHud.class.getName())).findActor("SyncFailed"));
	}
}
