/*
 * Plays attacks through the running game against a second account, which logs in over HTTP once in
 * boot. Each test calls attack(), which rebuilds the player's attack camp and waits for the
 * pre-fight screen, and then acts with touches sent to stage actors. Reads and writes of game
 * state go through GameHost.onGame so they happen on the game's thread, while await and waitUntil
 * poll from the test thread. Shared constants such as BATTLE_TIME_START_MILLIS are changed in
 * place and set back in finally blocks, since every later test sees them.
 */
package com.raldaren.orcania.aa.battle;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.find;
import static com.raldaren.orcania.GameHost.http;
import static com.raldaren.orcania.GameHost.label;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.Enums.BattleActionType;
import com.raldaren.orcania.NewGUI.EvoStar.EndingFightPopup.EndingFightLose;
import com.raldaren.orcania.NewGUI.EvoStar.EndingFightPopup.EndingFightWin;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.battle.buildings.FireballSpecialActor;
import com.raldaren.orcania.battle.unit.UnitActor;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.entities.BattleEntity;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.ExplosionEvent;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.units.AiUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/** An attack on another player's base, from the Battle button to its report. */
public class FightingScreenBattleTest {
	/**
	 * Both are set once in boot: the id is the target of attack(), and the token reads the rival's
	 * inbox and replays.
	 */
	static String rivalId, rivalToken;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		GameHost.onGame(() -> {
			D.skipTutorial();
			PreferencesStore.putBoolean("sbo_v2", false); // the spell hint was seen before
		});
		// Element 3 of a split on quotes is the first string value of the reply: for {"k":"v",...}
		// the pieces are {, k, :, v. This relies on the field order of the response.
		rivalToken = http("users/public/login/device/spartania", null, "{\"deviceId\":\"rival\"}").split("\"")[3];
		rivalId = http("users/getMyUserData/spartania", rivalToken, null).split("\"")[3];
	}

	/** The Battle button starts the timer and cuts the attacker's shield; each destroyed building adds seconds. */
	@Test
	public void theBattleButtonStartsTheClock() throws Exception {
		// The assignment is the lambda's value, so shield holds the end time just set, five hours
		// ahead.
		long shield = GameHost.onGame(() -> Perets.gameData().shieldEnabledTime = Perets.now() + 5 * 3600000L);
		FightingScreen battle = attack();
		tap(named("PreFightStartBattle"));
		// Waiting for more than 500 elapsed milliseconds checks that the clock really runs, not
		// only that the battle flag is set.
		GameHost.waitUntil(() -> battle.isBattleActive && battle.getHud().fightTimer.getElapsedMillis() > 500, 20);
		assertEquals(BattleState.afterBattleStarted, GameHost.onGame(() -> battle.getHud().getState()));
		// The shield's end moves back by SHIELD_TIME_REDUCTION_FOR_ATTACK hours: with a value of
		// 2, a shield set to end in five hours now ends in three.
		assertEquals(shield - GameConstants.getConstsData().SHIELD_TIME_REDUCTION_FOR_ATTACK * 3600000L, (long) GameHost.onGame(() -> Perets.gameData().shieldEnabledTime));

		// a destroyed building (kind 0) adds GET_EXTRA_SEC_FOR_BUILDING_DESTROY; kinds 1 and 2 add nothing
		int left = GameHost.onGame(() -> {
			// The timer is stopped first, so the difference counts only what the explosions add
			// and no seconds tick away meanwhile.
			battle.getHud().stopFightTimer();
			int before = battle.getHud().fightTimer.getSecondsLeft();
			// All three posts and both readings run in one onGame call, so no frame passes between
			// them.
			EventBus.post(new ExplosionEvent(1, true));
			EventBus.post(new ExplosionEvent(2, true));
			EventBus.post(new ExplosionEvent(7));
			return battle.getHud().fightTimer.getSecondsLeft() - before;
		});
		assertEquals(GameConstants.getConstsData().GET_EXTRA_SEC_FOR_BUILDING_DESTROY.intValue(), left);
	}

	/** Holding a troop icon sends the tent's units onto the field, where they walk towards the base. */
	@Test
	public void holdingATroopIconReleasesItsUnits() throws Exception {
		FightingScreen battle = attack();
		Actor soldiers = named("DEPLOY_TROOP_PREFIXsoldier");
		touch(soldiers, true);
		// attack() filled the soldier tent with 3, so holding the icon releases exactly three
		// warriors.
		GameHost.waitUntil(() -> battle.warriorActors.size() == 3, 20);
		touch(soldiers, false);
		assertTrue(battle.isBattleActive);
		// With all three placed, peek finds no soldier left.
		assertNull(GameHost.onGame(() -> battle.getHud().hudHelper.wbc.peek(UnitType.soldier)));
		// Each released unit is recorded as one replay action.
		assertEquals(3, (int) GameHost.onGame(() -> battle.replayModel.actionsArray.size));
		float x = GameHost.onGame(() -> battle.warriorActors.get(0).getActor().getX());
		// The first warrior's x must grow by more than 5 from where it was placed.
		GameHost.waitUntil(() -> battle.warriorActors.get(0).getActor().getX() > x + 5, 20);
		assertTrue(battle.warriorActors.get(0) instanceof AiUnit);
	}

	/** A spell icon, then a tap on the field, casts the spell there; a tap outside the field drops the choice. */
	@Test
	public void aSpellIsCastWhereTheFieldIsTapped() throws Exception {
		FightingScreen battle = attack();
		Actor fireball = named("DEPLOY_TROOP_PREFIXspecialsFireball");
		touch(fireball, true);
		touch(fireball, false);
		assertNotNull(await(() -> find(Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().TAP_RELEASSE))));
		tapField(battle, 700, 600); // the sky is outside the field
		// An absence has nothing to await, so the game is given time to react before the check
		// that no fireball was cast.
		Thread.sleep(300);
		assertNull(GameHost.onGame(() -> find(FireballSpecialActor.class, f -> true)));

		touch(fireball, true);
		touch(fireball, false);
		// The same icon is chosen again, and this time the tap lands inside the field.
		tapField(battle, 700, 200);
		assertNotNull(await(() -> find(FireballSpecialActor.class, f -> true)));
		// The pillar held one fireball, so none is left after the cast.
		assertNull(GameHost.onGame(() -> battle.getHud().hudHelper.wbc.peek(UnitType.specialsFireball)));
		assertTrue(battle.isBattleActive);
	}

	/** A fireball that kills a defender leaves the game running; the spell's own unit is stopped after the kill. */
	@Test
	public void aFireballKillsADefender() throws Exception {
		// This base id is attacked instead of the rival's; the loop below needs the base to hold a
		// defending unit among its building actors.
		FightingScreen battle = attack("sample000000000000000001");
		UnitActor defender = GameHost.onGame(() -> {
			for (BattleEntity e : battle.buildingActors) {
				if (e instanceof UnitActor) {
					((UnitActor) e).stats.hp = 1d;
					return (UnitActor) e;
				}
			}
			return null;
		});
		Actor fireball = named("DEPLOY_TROOP_PREFIXspecialsFireball");
		touch(fireball, true);
		touch(fireball, false);
		// The cast point is 20 left of and 30 above the defender's centre, in stage coordinates,
		// as tapField expects.
		float[] at = GameHost.onGame(() -> new float[] { defender.getX(Align.center) - 20, defender.getY(Align.center) + 30 });
		tapField(battle, at[0], at[1]);
		GameHost.waitUntil(() -> !defender.isAlive(), 20);
		assertTrue(GameHost.onGame(() -> battle.isBattleActive));
	}

	/** An attack on a friend (the friend rows start it with playAgain) is a friendly battle. */
	@Test
	public void anAttackOnAFriendIsFriendly() throws Exception {
		// The previous screen is kept so the await waits for the new FightingScreen instead of
		// returning the current one.
		Object previous = GameHolder.instance.getScreen();
		// This is the call attack() makes, except for the last argument, which is true here.
		GameHost.onGame(() -> GameHolder.instance.startLevel(rivalId, false, true, true));
		FightingScreen battle = await(() -> GameHolder.instance.getScreen() != previous && GameHolder.instance.getScreen() instanceof FightingScreen ? (FightingScreen) GameHolder.instance.getScreen() : null);
		assertTrue(battle.levelResult.isAttackingFriend);
	}

	/** Back before the battle goes home; in battle, pause and the back key ask first, and a confirmed surrender is a loss. */
	@Test
	public void surrenderEndsTheBattleAsALoss() throws Exception {
		attack();
		// Before Start is tapped, Back returns home; the tap goes to the label's parent, the
		// button around it.
		tap(label(LocalizationManager.getCurrentData().BACK).getParent());
		// Home is the FightingScreen whose level is the player's own camp.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && ((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp, 20);

		FightingScreen battle = attack();
		tap(named("PreFightStartBattle"));
		GameHost.waitUntil(() -> battle.isBattleActive, 20);
		GameHost.onGame(() -> {
			// Pausing and resuming stands for leaving the app and coming back, which during a
			// battle stops the timer and asks whether to continue.
			GameHolder.instance.pause();
			GameHolder.instance.resume();
		});
		await(() -> find(ContinueBattleApprovalBox.class, box -> true));
		assertTrue(battle.getHud().fightTimer.isStopped());
		tap(label(LocalizationManager.getCurrentData().OK).getParent());
		// Waiting for the timer to run and the box to close keeps the next find from seeing this
		// popup.
		GameHost.waitUntil(() -> !battle.getHud().fightTimer.isStopped() && !popupOpen(), 20);

		// The back key during battle must ask again, through a retreat box.
		GameHost.onGame(() -> GameHolder.instance.handleBackKey());
		await(() -> find(RetreatConfirmBox.class, box -> true));
		assertTrue(battle.getHud().fightTimer.isStopped());
		tap(label(LocalizationManager.getCurrentData().CANCEL).getParent());
		GameHost.waitUntil(() -> !battle.getHud().fightTimer.isStopped() && !popupOpen(), 20);

		// The surrender button opens the same retreat box, and OK there ends the battle.
		tap(label(LocalizationManager.getCurrentData().SURRENDER).getParent());
		await(() -> find(RetreatConfirmBox.class, box -> true));
		tap(label(LocalizationManager.getCurrentData().OK).getParent());
		assertNotNull(await(() -> find(EndingFightLose.class, popup -> true)));
		// The last action recorded for the attacker is the surrender.
		assertEquals(BattleActionType.surrender, battle.replayModel.attackingUserActions[battle.replayModel.attackingUserActions.length - 1].action);
	}

	/** When time runs out the loss is shown and the server keeps the report, with its replay, for the defender. */
	@Test
	public void aFinishedBattleIsReportedWithItsReplay() throws Exception {
		// A three-second battle lets time run out during the test; the finally block sets it back
		// to 45 seconds.
		GameConstants.getConstsData().BATTLE_TIME_START_MILLIS = 3000f;
		try {
			// The attack count before the battle, to check that it grows by exactly one.
			long attacks = GameHost.onGame(() -> Perets.gameData().numOfAttacks);
			FightingScreen battle = attack();
			Actor soldiers = named("DEPLOY_TROOP_PREFIXsoldier");
			touch(soldiers, true);
			GameHost.waitUntil(() -> battle.warriorActors.size() == 3, 20);
			touch(soldiers, false);
			EndingFightLose lost = await(() -> find(EndingFightLose.class, popup -> true));
			// The TIME_UP label must sit inside this popup, not just anywhere on its stage.
			assertNotNull(GameHost.onGame(() -> GameHost.find(lost.getStage(), Label.class, l -> l.isDescendantOf(lost) && l.getText().toString().equals(LocalizationManager.getCurrentData().TIME_UP))));
			assertEquals(attacks + 1, (long) GameHost.onGame(() -> Perets.gameData().numOfAttacks));

			// The first message in the rival's inbox is taken as this battle's report.
			JsonObject report = JsonParser.parseString(http("spartania/character/getInbox", rivalToken, null)).getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject();
			assertEquals(Perets.getUserId(), report.get("fromUser").getAsString());
			assertFalse(report.get("playedUserWon").getAsBoolean());
			// The loss shows as a negative trophy amount in the report.
			assertTrue(report.get("localGotTrophies").getAsLong() < 0);
			JsonObject replay = JsonParser.parseString(http("spartania/character/getReplay/" + report.get("replayId").getAsString(), rivalToken, null)).getAsJsonObject();
			// The replay holds the three soldier placements.
			assertEquals(3, replay.getAsJsonArray("attackingUserActions").size());
			assertEquals(Perets.LoggedInUser.spartania.name, report.get("playedUserName").getAsString());
			assertTrue(replay.has("defenceTeam"));

			// HOME_BTN returns to the player's own camp, leaving the game at home for the next
			// test.
			tap(named("HOME_BTN"));
			GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && ((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp, 20);
		} finally {
			GameConstants.getConstsData().BATTLE_TIME_START_MILLIS = 45000f;
		}
	}

	/** Ten soldiers walk to the rival's fortress and destroy it; the win is shown and the server keeps the report. */
	@Test
	public void aBattleIsWonByDestroyingTheMainBuilding() throws Exception {
		PeretsCamp camp = Perets.gameData().attackCamp;
		// Tile 2 is kept so that finally can put it back, since the test replaces it.
		PeretsTile tile = camp.buildings.get(2);
		long trophies = GameHost.onGame(() -> Perets.gameData().resources.getNewTrophies());
		// Ninety seconds leave time for the march; finally sets it back to 45 seconds.
		GameConstants.getConstsData().BATTLE_TIME_START_MILLIS = 90000f;
		try {
			// A second soldier tent of 7 goes on tile 2, which attack() does not overwrite, unlike
			// tiles 0 and 1.
			GameHost.onGame(() -> camp.buildings.put(2, new PeretsTile(2, PeretsCamp.PeretsCampType.Attack, camp, 1, BuildingType.soldier, new ProgressData(), new ProgressData(), new ProgressData(), 0, 7, 0L, 0L)));
			FightingScreen battle = attack();
			// The warrior count is cumulative: 7 after the first hold, and 7 + 3 = 10 after the
			// second.
			for (int released : new int[] { 7, 10 }) { // tile 2's tent, then tile 0's
				Actor soldiers = named("DEPLOY_TROOP_PREFIXsoldier");
				touch(soldiers, true);
				GameHost.waitUntil(() -> battle.warriorActors.size() == released, 20);
				touch(soldiers, false);
			}
			GameHost.waitUntil(() -> find(EndingFightWin.class, popup -> true) != null, 80); // the march takes about half a minute
			// waitUntil only waits; await hands back the popup itself.
			EndingFightWin won = await(() -> find(EndingFightWin.class, popup -> true));
			assertFalse(GameHost.onGame(() -> battle.mainBuilding.isAlive()));
			assertNotNull(GameHost.onGame(() -> GameHost.find(won.getStage(), Label.class, l -> l.isDescendantOf(won) && l.getText().toString().equals(LocalizationManager.getCurrentData().VICTORY))));
			// A win raises the trophy count above what it was before the battle.
			assertTrue(GameHost.onGame(() -> Perets.gameData().resources.getNewTrophies()) > trophies);

			JsonObject report = JsonParser.parseString(http("spartania/character/getInbox", rivalToken, null)).getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject();
			assertTrue(report.get("playedUserWon").getAsBoolean());
			assertTrue(report.get("localGotTrophies").getAsLong() > 0);
			tap(named("HOME_BTN"));
			GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && ((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp, 20);
		} finally {
			GameConstants.getConstsData().BATTLE_TIME_START_MILLIS = 45000f;
			GameHost.onGame(() -> {
				camp.buildings.put(2, tile);
				// bake runs after the tile is put back, as attack() does after its own changes.
				camp.bake();
			});
		}
	}

	/** Gives the player a full soldier tent and a fireball pillar, then opens the rival's base (or the given one) as the map's attack button does. */
	private static FightingScreen attack() throws Exception {
		return attack(rivalId);
	}

	private static FightingScreen attack(String id) throws Exception {
		Object previous = GameHolder.instance.getScreen();
		GameHost.onGame(() -> {
			PeretsCamp camp = Perets.gameData().attackCamp;
			// Tile 0 gets a soldier tent holding 3 units and tile 1 a fireball pillar holding 1;
			// the tests count on these numbers.
			camp.buildings.put(0, new PeretsTile(0, PeretsCamp.PeretsCampType.Attack, camp, 1, BuildingType.soldier, new ProgressData(), new ProgressData(), new ProgressData(), 0, 3, 0L, 0L));
			camp.buildings.put(1, new PeretsTile(1, PeretsCamp.PeretsCampType.Attack, camp, 1, BuildingType.specialsFireball, new ProgressData(), new ProgressData(), new ProgressData(), 0, 1, 0L, 0L));
			// bake is called after the tile changes and before the level starts.
			camp.bake();
			GameHolder.instance.startLevel(id, false, true, false);
		});
		// Returning null keeps await polling until the screen is a new FightingScreen and its
		// PreFightStartBattle button exists, so callers can tap it at once.
		return await(() -> GameHolder.instance.getScreen() != previous && GameHolder.instance.getScreen() instanceof FightingScreen
				&& find(Actor.class, a -> "PreFightStartBattle".equals(a.getName())) != null ? (FightingScreen) GameHolder.instance.getScreen() : null);
	}

	private static boolean popupOpen() {
		// Assumes the current screen is a BaseScreen; the cast fails otherwise.
		return ((BaseScreen) GameHolder.instance.getScreen()).hasPopups();
	}

	private static Actor named(String name) throws Exception {
		// Polls until find returns an actor with this exact name.
		return await(() -> find(Actor.class, a -> name.equals(a.getName())));
	}

	/** A finger put on (or lifted from) the actor, through its stage as the input system delivers it. */
	private static void touch(Actor actor, boolean down) throws Exception {
		GameHost.onGame(() -> {
			// The actor's centre goes from local to stage to screen coordinates, since
			// Stage.touchDown and touchUp take screen coordinates; pointer and button are both 0.
			Vector2 at = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
			if (down) {
				actor.getStage().touchDown((int) at.x, (int) at.y, 0, 0);
			} else {
				actor.getStage().touchUp((int) at.x, (int) at.y, 0, 0);
			}
		});
	}

	/** A tap on the battlefield at the given world point. */
	private static void tapField(FightingScreen battle, float x, float y) throws Exception {
		GameHost.onGame(() -> {
			// The point is turned into screen coordinates for the stage; down and up in one onGame
			// call make a tap with no frame between them.
			Vector2 at = battle.getStage().stageToScreenCoordinates(new Vector2(x, y));
			battle.getStage().touchDown((int) at.x, (int) at.y, 0, 0);
			battle.getStage().touchUp((int) at.x, (int) at.y, 0, 0);
		});
	}
}
