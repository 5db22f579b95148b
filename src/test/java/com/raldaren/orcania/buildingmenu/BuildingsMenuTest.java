package com.raldaren.orcania.buildingmenu;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.home;
import static com.raldaren.orcania.GameHost.synced;
import static com.raldaren.orcania.GameHost.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.FinishUpgradePopup;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.AvailableBuildingsLevelData;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;
import com.raldaren.orcania.perets.Perets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Build mode, placing a new building on a tile, converting a building. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BuildingsMenuTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	/**
	 * The build button shows the tiles; a tap on an empty tile and on a menu item builds there and
	 * takes the price and the builder; with the builder busy, a second build only offers to finish
	 * the first.
	 */
	@Test
	public void build1OnAnEmptyTile() throws Exception {
		long gold = Perets.gameData().resources.gold;
		tap(await(stage(), Actor.class, a -> "BuildingBtn".equals(a.getName())));
		GameHost.waitUntil(() -> home().battleView.isVisible(), 10);
		GameHost.build(0, BuildingType.fortressArrows);
		GameHost.waitUntil(() -> home().battleView.holders.get(0).selectedTile != null, 10);
		PeretsCamp camp = Perets.gameData().defenseCamp;
		assertEquals(BuildingType.fortressArrows, camp.buildings.get(0).buildingType);
		assertEquals(ProgressData.ProgressType.Upgrading, camp.buildings.get(0).getAsPeretsBuilding().getCurrentProgress().progressType);
		assertEquals(gold - 100, (long) Perets.gameData().resources.gold);
		assertTrue(camp.isBlockingProcessInProgress());
		GameHost.build(1, BuildingType.fortressCatapults);
		await(stage(), FinishUpgradePopup.class, p -> true);
		assertEquals(BuildingType.empty, camp.buildings.get(1).buildingType);
		assertEquals(gold - 100, (long) Perets.gameData().resources.gold);

		JsonObject server = synced();
		assertEquals("fortressArrows", server.getAsJsonObject("defenseCamp").getAsJsonObject("buildings").getAsJsonObject("0").get("buildingType").getAsString());
		assertEquals(gold - 100, server.getAsJsonObject("resources").get("gold").getAsLong());
	}

	/** A type already built as often as the fortress allows is refused with a message. */
	@Test
	public void build2RefusedAtTheTypesLimit() throws Exception {
		long gold = Perets.gameData().resources.gold;
		GameHost.build(2, BuildingType.foodCollector);
		// the fortress level that allows a second one is named
		int level = Perets.gameData().defenseCamp.getFortressLevelForBuild(BuildingType.foodCollector);
		assertTrue(level > 1);
		String text = LocalizationManager.format(LocalizationManager.getCurrentData().UPGRADE_UNLOCK, LocalizationManager.getCurrentData().FORTRESS, level);
		await(stage(), Label.class, l -> l.getText().toString().equals(text));
		assertEquals(BuildingType.empty, Perets.gameData().defenseCamp.buildings.get(2).buildingType);
		assertEquals(gold, (long) Perets.gameData().resources.gold);
	}

	/** A fortress level that leaves out the horseman or griffin count allows none, not the next type's count. */
	@Test
	public void build3NoneOfATypeTheLevelLeavesOut() throws Exception {
		PeretsCamp camp = Perets.gameData().defenseCamp;
		AvailableBuildingsLevelData allowed = camp.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.availableBuildings;
		Integer horseman = allowed.horseman;
		Integer griffin = allowed.elephant;
		allowed.horseman = null;
		allowed.elephant = null;
		try {
			assertEquals(0, camp.getBuildingMaxAmount(BuildingType.horseman));
			assertEquals(0, camp.getBuildingMaxAmount(BuildingType.griffin));
		} finally {
			allowed.horseman = horseman;
			allowed.elephant = griffin;
		}
	}

	/** A built tile opens the menu in convert mode; a pick starts the conversion, which then ends as the new type. */
	@Test
	public void convertABuilding() throws Exception {
		long gold = Perets.gameData().resources.gold;
		GameHost.build(14, BuildingType.fortressCatapults);
		PeretsTile tile = Perets.gameData().defenseCamp.buildings.get(14);
		GameHost.waitUntil(() -> tile.converting != null && tile.converting.inProgress, 10);
		assertEquals(BuildingType.fortressCatapults, tile.converting.converingTo);
		assertTrue(Perets.gameData().resources.gold < gold);
		assertEquals("Converting", synced().getAsJsonObject("defenseCamp").getAsJsonObject("buildings").getAsJsonObject("14").getAsJsonObject("converting").get("progressType").getAsString());
		GameHost.waitUntil(() -> Perets.gameData().defenseCamp.buildings.get(14).buildingType == BuildingType.fortressCatapults, 15);
	}

	@After
	public void closePopups() throws Exception {
		PlayerSteps.closePopups();
	}
}
