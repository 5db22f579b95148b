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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.Enums.BattleActionType;
import com.raldaren.orcania.NewGUI.EvoStar.EndingFightPopup.EndingFightLose;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.assets.spine.UnitType;
import com.raldaren.orcania.battle.buildings.FireballSpecialActor;
import com.raldaren.orcania.config.GameConstants;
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

/** C4, C5, C6, C9, C10: an attack on another player's base, from the Battle button to its report. */
public class FightingScreenBattleTest {
	static String rivalId, rivalToken;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		GameHost.onGame(() -> {
			D.skipTutorial();
			PreferencesStore.putBoolean("sbo_v2", false); // the spell hint was seen before
		});
		rivalToken = http("users/public/login/device/spartania", null, "{\"deviceId\":\"rival\"}").split("\"")[3];
		rivalId = http("users/getMyUserData/spartania", rivalToken, null).split("\"")[3];
	}

	/** C4: the Battle button starts the timer and cuts the attacker's shield; each destroyed building adds seconds. */
	@Test
	public void theBattleButtonStartsTheClock() throws Exception {
		long shield = GameHost.onGame(() -> Perets.gameData().shieldEnabledTime = Perets.now() + 5 * 3600000L);
		FightingScreen battle = attack();
		tap(named("PreFightStartBattle"));
		GameHost.waitUntil(() -> battle.isBattleActive && battle.getHud().fightTimer.getElapsedMillis() > 500, 20);
		assertEquals(BattleState.afterBattleStarted, GameHost.onGame(() -> battle.getHud().getState()));
		assertEquals(shield - GameConstants.getConstsData().SHIELD_TIME_REDUCTION_FOR_ATTACK * 3600000L, (long) GameHost.onGame(() -> Perets.gameData().shieldEnabledTime));

		// a destroyed building (kind 0) adds GET_EXTRA_SEC_FOR_BUILDING_DESTROY; kinds 1 and 2 add nothing
		int left = GameHost.onGame(() -> {
			battle.getHud().stopFightTimer();
			int before = battle.getHud().fightTimer.getSecondsLeft();
			EventBus.post(new ExplosionEvent(1, true));
			EventBus.post(new ExplosionEvent(2, true));
			EventBus.post(new ExplosionEvent(7));
			return battle.getHud().fightTimer.getSecondsLeft() - before;
		});
		assertEquals(GameConstants.getConstsData().GET_EXTRA_SEC_FOR_BUILDING_DESTROY.intValue(), left);
	}

	/** C5: holding a troop icon sends the tent's units onto the field, where they walk towards the base. */
	@Test
	public void holdingATroopIconReleasesItsUnits() throws Exception {
		FightingScreen battle = attack();
		Actor soldiers = named("DEPLOY_TROOP_PREFIXsoldier");
		touch(soldiers, true);
		GameHost.waitUntil(() -> battle.warriorActors.size() == 3, 20);
		touch(soldiers, false);
		assertTrue(battle.isBattleActive);
		assertNull(GameHost.onGame(() -> battle.getHud().hudHelper.wbc.peek(UnitType.soldier)));
		assertEquals(3, (int) GameHost.onGame(() -> battle.replayModel.actionsArray.size));
		float x = GameHost.onGame(() -> battle.warriorActors.get(0).getActor().getX());
		GameHost.waitUntil(() -> battle.warriorActors.get(0).getActor().getX() > x + 5, 20);
		assertTrue(battle.warriorActors.get(0) instanceof AiUnit);
	}

	/** C6: a spell icon, then a tap on the field, casts the spell there; a tap outside the field drops the choice. */
	@Test
	public void aSpellIsCastWhereTheFieldIsTapped() throws Exception {
		FightingScreen battle = attack();
		Actor fireball = named("DEPLOY_TROOP_PREFIXspecialsFireball");
		touch(fireball, true);
		touch(fireball, false);
		assertNotNull(await(() -> find(Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().TAP_RELEASSE))));
		tapField(battle, 700, 600); // the sky is outside the field
		Thread.sleep(300);
		assertNull(GameHost.onGame(() -> find(FireballSpecialActor.class, f -> true)));

		touch(fireball, true);
		touch(fireball, false);
		tapField(battle, 700, 200);
		assertNotNull(await(() -> find(FireballSpecialActor.class, f -> true)));
		assertNull(GameHost.onGame(() -> battle.getHud().hudHelper.wbc.peek(UnitType.specialsFireball)));
		assertTrue(battle.isBattleActive);
	}

	/** C9: Back before the battle goes home; in battle, pause and the back key ask first, and a confirmed surrender is a loss. */
	@Test
	public void surrenderEndsTheBattleAsALoss() throws Exception {
		attack();
		tap(label(LocalizationManager.getCurrentData().BACK).getParent());
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && ((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp, 20);

		FightingScreen battle = attack();
		tap(named("PreFightStartBattle"));
		GameHost.waitUntil(() -> battle.isBattleActive, 20);
		GameHost.onGame(() -> {
			GameHolder.instance.pause();
			GameHolder.instance.resume();
		});
		await(() -> find(ContinueBattleApprovalBox.class, box -> true));
		assertTrue(battle.getHud().fightTimer.isStopped());
		tap(label(LocalizationManager.getCurrentData().OK).getParent());
		GameHost.waitUntil(() -> !battle.getHud().fightTimer.isStopped() && !popupOpen(), 20);

		GameHost.onGame(() -> GameHolder.instance.handleBackKey());
		await(() -> find(RetreatConfirmBox.class, box -> true));
		assertTrue(battle.getHud().fightTimer.isStopped());
		tap(label(LocalizationManager.getCurrentData().CANCEL).getParent());
		GameHost.waitUntil(() -> !battle.getHud().fightTimer.isStopped() && !popupOpen(), 20);

		tap(label(LocalizationManager.getCurrentData().SURRENDER).getParent());
		await(() -> find(RetreatConfirmBox.class, box -> true));
		tap(label(LocalizationManager.getCurrentData().OK).getParent());
		assertNotNull(await(() -> find(EndingFightLose.class, popup -> true)));
		assertEquals(BattleActionType.surrender, battle.replayModel.attackingUserActions[battle.replayModel.attackingUserActions.length - 1].action);
	}

	/** C10: when time runs out the loss is shown and the server keeps the report, with its replay, for the defender. */
	@Test
	public void aFinishedBattleIsReportedWithItsReplay() throws Exception {
		GameConstants.getConstsData().BATTLE_TIME_START_MILLIS = 3000f;
		try {
			long attacks = GameHost.onGame(() -> Perets.gameData().numOfAttacks);
			FightingScreen battle = attack();
			Actor soldiers = named("DEPLOY_TROOP_PREFIXsoldier");
			touch(soldiers, true);
			GameHost.waitUntil(() -> battle.warriorActors.size() == 3, 20);
			touch(soldiers, false);
			EndingFightLose lost = await(() -> find(EndingFightLose.class, popup -> true));
			assertNotNull(GameHost.onGame(() -> GameHost.find(lost.getStage(), Label.class, l -> l.isDescendantOf(lost) && l.getText().toString().equals(LocalizationManager.getCurrentData().TIME_UP))));
			assertEquals(attacks + 1, (long) GameHost.onGame(() -> Perets.gameData().numOfAttacks));

			JsonObject report = JsonParser.parseString(http("spartania/character/getInbox", rivalToken, null)).getAsJsonObject().getAsJsonArray("messages").get(0).getAsJsonObject();
			assertEquals(Perets.getUserId(), report.get("fromUser").getAsString());
			assertFalse(report.get("playedUserWon").getAsBoolean());
			assertTrue(report.get("localGotTrophies").getAsLong() < 0);
			JsonObject replay = JsonParser.parseString(http("spartania/character/getReplay/" + report.get("replayId").getAsString(), rivalToken, null)).getAsJsonObject();
			assertEquals(3, replay.getAsJsonArray("attackingUserActions").size());
			assertEquals(Perets.LoggedInUser.spartania.name, report.get("playedUserName").getAsString());
			assertTrue(replay.has("defenceTeam"));

			tap(named("HOME_BTN"));
			GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && ((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp, 20);
		} finally {
			GameConstants.getConstsData().BATTLE_TIME_START_MILLIS = 45000f;
		}
	}

	/** Gives the player a full soldier tent and a fireball pillar, then opens the rival's base as the map's attack button does. */
	private static FightingScreen attack() throws Exception {
		Object previous = GameHolder.instance.getScreen();
		GameHost.onGame(() -> {
			PeretsCamp camp = Perets.gameData().attackCamp;
			camp.buildings.put(0, new PeretsTile(0, PeretsCamp.PeretsCampType.Attack, camp, 1, BuildingType.soldier, new ProgressData(), new ProgressData(), new ProgressData(), 0, 3, 0L, 0L));
			camp.buildings.put(1, new PeretsTile(1, PeretsCamp.PeretsCampType.Attack, camp, 1, BuildingType.specialsFireball, new ProgressData(), new ProgressData(), new ProgressData(), 0, 1, 0L, 0L));
			camp.bake();
			GameHolder.instance.startLevel(rivalId, false, true, false);
		});
		return await(() -> GameHolder.instance.getScreen() != previous && GameHolder.instance.getScreen() instanceof FightingScreen
				&& find(Actor.class, a -> "PreFightStartBattle".equals(a.getName())) != null ? (FightingScreen) GameHolder.instance.getScreen() : null);
	}

	private static boolean popupOpen() {
		return ((BaseScreen) GameHolder.instance.getScreen()).hasPopups();
	}

	private static Actor named(String name) throws Exception {
		return await(() -> find(Actor.class, a -> name.equals(a.getName())));
	}

	/** A finger put on (or lifted from) the actor, through its stage as the input system delivers it. */
	private static void touch(Actor actor, boolean down) throws Exception {
		GameHost.onGame(() -> {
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
			Vector2 at = battle.getStage().stageToScreenCoordinates(new Vector2(x, y));
			battle.getStage().touchDown((int) at.x, (int) at.y, 0, 0);
			battle.getStage().touchUp((int) at.x, (int) at.y, 0, 0);
		});
	}
}
