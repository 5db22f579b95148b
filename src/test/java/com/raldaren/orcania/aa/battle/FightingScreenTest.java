/*
 * Exercises the home FightingScreen of one game session started past the tutorial, reading the
 * screen through GameHost.home() and the server's copy through synced(). Tests run in name order,
 * a_ to e_ (so d_ runs before e_), because they share that session and each change stays for the
 * next. The drag test, for example, relies on the starting layout of tiles 7 and 14 that the first
 * test checks. All popups are closed after each test.
 */
package com.raldaren.orcania.aa.battle;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.home;
import static com.raldaren.orcania.GameHost.synced;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.google.gson.JsonObject;
import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.GemsBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.GoldBar;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.PrivateMessageApprovalBox;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.GemsCollectingContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.PrivateMessageContainer;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.battle.buildings.BuildingActor;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Models.ConstsData;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.PrivateMessageModel;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Perets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The home base and its HUD, switching camps, moving buildings, the tent's gems, a barbarian raid. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FightingScreenTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	/** The own defence camp opens with its buildings and HUD bars showing the player's data, which follow changes. */
	@Test
	public void a_homeBaseWithHud() throws Exception {
		FightingScreen home = home();
		assertTrue(home.levelResult.isMyCamp && home.levelResult.isDefenceCamp);
		assertEquals(BattleState.defense, home.getHud().getState());
		// The start data puts a foodCollector on holder 7; the drag test moves it.
		assertEquals(BuildingType.foodCollector, home.battleView.holders.get(7).selectedTile.building.getBuildingType());
		assertEquals(BuildingType.fortress, home.mainBuilding.building.getBuildingType());
		// The bars show the amounts as plain numbers, so their text equals the value as a string.
		assertEquals("" + Perets.gameData().resources.gold, GameHost.onGame(() -> barText(GoldBar.class)));
		assertEquals("" + Perets.gameData().resources.gems, GameHost.onGame(() -> barText(GemsBar.class)));
		for (String button : new String[] { "BuildingBtn", "SWITCH_SCREENS_BUTTON" }) {
			// The button's name is the assertion message, telling which one is missing.
			assertNotNull(button, GameHost.onGame(() -> GameHost.find(home.getPopupStage(), Actor.class, a -> button.equals(a.getName()))));
		}
		long gold = Perets.gameData().resources.gold;
		GameHost.onGame(() -> Perets.gameData().resources.addResource(-100L, ResourcesEnum.gold));
		// Spending 100 gold must show on the bar without reopening the screen.
		GameHost.waitUntil(() -> ("" + (gold - 100)).equals(barText(GoldBar.class)), 10);
	}

	/**
	 * The round switch button opens the offence camp, whose tent offers the gems gathered
	 * since the last collection (a tap adds them), and again the defence camp.
	 */
	@Test
	public void b_switchCampsAndCollectTheTentsGems() throws Exception {
		FightingScreen defence = home();
		tap(await(defence.getPopupStage(), Actor.class, a -> "SWITCH_SCREENS_BUTTON".equals(a.getName())));
		// The switch is done once home() returns another screen object.
		GameHost.waitUntil(() -> home() != defence, 20);
		FightingScreen offence = home();
		assertEquals(BattleState.offense, offence.getHud().getState());
		// The offence screen works on the very attack camp object held in gameData.
		assertSame(Perets.gameData().attackCamp, offence.levelResult.getCamp());

		GemsCollectingContainer gems = await(offence.getStage(), GemsCollectingContainer.class, g -> true);
		// The offered amount is the text of the label whose parent is the gems container.
		long offered = Long.parseLong(GameHost.onGame(() -> GameHost.find(offence.getStage(), Label.class, l -> l.getParent() == gems).getText().toString()));
		assertTrue(offered >= 2);
		long before = Perets.gameData().resources.gems;
		tap(gems);
		// The total grows by exactly the offered amount.
		GameHost.waitUntil(() -> Perets.gameData().resources.gems == before + offered, 10);
		JsonObject server = synced();
		assertEquals(before + offered, server.getAsJsonObject("resources").get("gems").getAsLong());
		// The collection time is synced along with the gems.
		assertEquals((long) Perets.gameData().lastCollected.gemsLastCollected, server.getAsJsonObject("lastCollected").get("gemsLastCollected").getAsLong());

		tap(await(offence.getPopupStage(), Actor.class, a -> "SWITCH_SCREENS_BUTTON".equals(a.getName())));
		// Switching back returns the same defence screen object, not a new one.
		GameHost.waitUntil(() -> home() == defence, 20);
	}

	/** In build mode a building dragged onto another tile swaps places with it. */
	@Test
	public void c_dragABuildingOntoAnotherTile() throws Exception {
		PeretsCamp camp = Perets.gameData().defenseCamp;
		// Drags holder 7's building onto holder 14, which holds a goldCollector in the start data.
		drag(home().battleView.holders.get(7).selectedTile, home().battleView.holders.get(14));
		// The test waits on the camp data, then checks both sides: moving onto a taken tile swaps
		// the two buildings.
		GameHost.waitUntil(() -> camp.buildings.get(7).buildingType == BuildingType.goldCollector, 10);
		assertEquals(BuildingType.foodCollector, camp.buildings.get(14).buildingType);
		// The moved-in building's tile index is its new position, 7.
		assertEquals(7, (int) camp.buildings.get(7).tileIndex);
		assertEquals(BuildingType.goldCollector, home().battleView.holders.get(7).selectedTile.building.getBuildingType());
		assertEquals(BuildingType.foodCollector, home().battleView.holders.get(14).selectedTile.building.getBuildingType());
		JsonObject buildings = synced().getAsJsonObject("defenseCamp").getAsJsonObject("buildings");
		assertEquals("goldCollector", buildings.getAsJsonObject("7").get("buildingType").getAsString());
		assertEquals("foodCollector", buildings.getAsJsonObject("14").get("buildingType").getAsString());
	}

	/**
	 * Once the raid's timers allow it, barbarians attack the own defence camp after a
	 * countdown; surrendering loses loot and marks the raid's time.
	 */
	@Test
	public void e_barbarianRaid() throws Exception {
		ConstsData consts = GameConstants.getConstsData();
		// Zero waits and a zero chance of skipping make a raid possible at the next minute tick;
		// its countdown lasts one second.
		consts.MINUTES_BEFORE_BARBARIANS_CAN_ATTACK = 0;
		consts.MINUTES_BETWEEN_BARBARIAN_ATTACKS = 0;
		consts.CHANCE_THE_BARBARIANS_WONT_ATTACK_THIS_MINUTE = 0;
		consts.SECONDS_BEFORE_BARBARIANS_ATTACK_STARTS = 1;
		FightingScreen home = home();
		// a minute passes (a start-of-session popup shown instead is closed, and the minute again)
		GameHost.waitUntil(() -> {
			if (!home.isBarbarianAttacking && !home.isSearchingOpponent) {
				while (PopupHelper.hasPopupOpen()) {
					PopupHelper.closePopup();
				}
				// minuteTick is called directly on each poll instead of waiting a real minute, and
				// only while no raid or opponent search is under way.
				home.minuteTick();
			}
			return home.isBarbarianAttacking;
		}, 10);
		// The one-second countdown ends with the battle running.
		GameHost.waitUntil(() -> home.isBattleActive, 10);
		// Gold before the surrender; it must drop afterwards.
		long gold = Perets.gameData().resources.gold;
		// the back key asks to retreat; OK surrenders
		GameHost.onGame(home::keyBackPressed);
		RetreatConfirmBox box = await(home.getPopupStage(), RetreatConfirmBox.class, b -> true);
		// Only the OK label inside the retreat box is tapped.
		tap(await(home.getPopupStage(), Label.class, l -> l.isDescendantOf(box) && l.getText().toString().equals(LocalizationManager.getCurrentData().OK)));
		// Done when the raid has ended and its time has been recorded.
		GameHost.waitUntil(() -> !home.isBarbarianAttacking && Perets.gameData().barbarianLastAttack > 0, 10);
		assertTrue(Perets.gameData().resources.gold < gold);
		JsonObject server = synced();
		assertEquals((long) Perets.gameData().barbarianLastAttack, server.get("barbarianLastAttack").getAsLong());
		assertEquals((long) Perets.gameData().resources.gold, server.getAsJsonObject("resources").get("gold").getAsLong());
	}

	/**
	 * A private message from the server (the stand-in never has one, so its answer is handed
	 * to the game's listener here) puts a message button on the HUD; the box it opens is read and
	 * declined with Never.
	 */
	@Test
	public void d_privateMessage() throws Exception {
		// A message built by hand, with hasData set and index 7, which the server log must record.
		PrivateMessageModel message = new PrivateMessageModel();
		message.hasData = true;
		message.title = "Hello";
		message.message = "A word from the team";
		message.okBtnText = "Write";
		message.index = 7L;
		FightingScreen home = home();
		// The listener receives the message as its onComplete result, on the game's thread.
		GameHost.onGame(() -> new PrivateMessageListener(home).onComplete(message));
		tap(await(home.getPopupStage(), PrivateMessageContainer.class, c -> true));
		PrivateMessageApprovalBox box = await(home.getPopupStage(), PrivateMessageApprovalBox.class, b -> true);
		await(home.getPopupStage(), Label.class, l -> l.isDescendantOf(box) && l.getText().toString().equals("A word from the team"));
		tap(await(home.getPopupStage(), Label.class, l -> l.isDescendantOf(box) && l.getText().toString().equals(LocalizationManager.getCurrentData().NEVER)));
		// Declining clears the message from gameData and removes the HUD button.
		GameHost.waitUntil(() -> Perets.gameData().privateMessage == null && GameHost.find(home.getPopupStage(), PrivateMessageContainer.class, c -> true) == null, 10);
		JsonObject logger = synced().getAsJsonObject("privateMessagesLogger");
		assertEquals(7, logger.get("lastOpenedPrivateMessageIndex").getAsLong());
		// The server log keeps index 7 as last opened and marks it as rejected.
		assertTrue(logger.get("didRejectedLastOpenedMessage").getAsBoolean());
	}

	@After
	public void closePopups() throws Exception {
		PlayerSteps.closePopups();
	}

	/** The text on the HUD bar (to be read on the game's thread). */
	private static String barText(Class<? extends Actor> bar) {
		// Finds the bar on the popup stage, then the label that is its direct child.
		Actor found = GameHost.find(home().getPopupStage(), bar, b -> true);
		return GameHost.find(found.getStage(), Label.class, l -> l.getParent() == found).getText().toString();
	}

	/** Drags the building by its touch area until its foot stands on the tile, and lets go. */
	private static void drag(BuildingActor building, Actor tile) throws Exception {
		GameHost.onGame(() -> {
			Actor area = null;
			// The touch area is the last child carrying a DragListener; if none is found, area
			// stays null.
			for (Actor child : building.getChildren()) {
				for (EventListener listener : child.getListeners()) {
					if (listener instanceof DragListener) {
						area = child;
					}
				}
			}
			// The foot is the building's bottom centre and the target is the tile's bottom centre
			// one unit up, both in stage coordinates.
			Vector2 foot = building.localToStageCoordinates(new Vector2(building.getWidth() / 2, 0));
			Vector2 target = tile.localToStageCoordinates(new Vector2(tile.getWidth() / 2, 1));
			Vector2 from = area.localToStageCoordinates(new Vector2(1, 1));
			// The grab point moves by target minus foot, so the foot lands on the tile: foot (100,
			// 50), target (300, 80) and from (110, 60) give to (310, 90).
			Vector2 to = area.localToStageCoordinates(area.stageToLocalCoordinates(new Vector2(from).add(target).sub(foot)));
			// Down, dragged and up go in this order because a drag listener only follows a drag
			// that began with a touch down on the area.
			fire(area, InputEvent.Type.touchDown, from);
			fire(area, InputEvent.Type.touchDragged, to);
			fire(area, InputEvent.Type.touchUp, to);
		});
	}

	/**
	 * Builds a bare event with stage coordinates and fires it at the actor itself, skipping the
	 * stage's hit test.
	 */
	private static void fire(Actor actor, InputEvent.Type type, Vector2 at) {
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStage(actor.getStage());
		event.setStageX(at.x);
		event.setStageY(at.y);
		actor.fire(event);
	}
}
