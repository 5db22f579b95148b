/*
 * Drives opponent selection through the running game. Each test starts from a fake home level with
 * the opponent list opened, then taps a map dot, the arena row or the next-enemy button. It checks
 * which battle screen results, what gold or gems were spent and which gates appear. boot runs once
 * and logs in a second device so the arena has a real player to match. home runs before every test
 * and is called again mid-test to return to the camp. attackFirstOpponent and battle are the
 * shared steps: one taps a map dot and its action button, the other waits for an enemy battle
 * screen.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SelectBattlePopup;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.find;
import static com.raldaren.orcania.GameHost.http;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ArenaActor;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.MissingResourcePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.PriceItemNextEnemyContainer;
import com.raldaren.orcania.NewGUI.EvoStar.TrainWarriorsScreen.FriendCommanderButton;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;
import com.raldaren.orcania.perets.Models.User.Buildings.ProgressData;
import com.raldaren.orcania.perets.Models.User.Buildings.TrainingWarriorsBuilding;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Choosing an opponent on the map, the arena and next enemy, the pre-battle gate, the friend's commander. */
public class SelectEnemyPopupTest {
	/**
	 * Server id of the second player created in boot; the arena test expects the opponent it loads
	 * to carry exactly this id.
	 */
	static String rivalId;

	/**
	 * Runs once for the class. The rival is made with two HTTP calls: the fourth quote-split piece
	 * of the login reply is passed to getMyUserData, and that reply's fourth piece is stored.
	 * Splitting on the quote character puts the first JSON string value at index 3, so a reply
	 * beginning {"token":"abc" yields abc.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		GameHost.onGame(D::skipTutorial);
		// another player on the server: the arena matches real players first
		rivalId = http("users/getMyUserData/spartania", http("users/public/login/device/spartania", null, "{\"deviceId\":\"rival\"}").split("\"")[3], null).split("\"")[3];
	}

	/** Each test starts on the player's offence camp, where the fight button is. */
	@Before
	public void home() throws Exception {
		// Reloads the player's own camp, so each test, and each mid-test call of home, starts from
		// the same screen whatever the previous battle left behind.
		GameHost.onGame(() -> GameHolder.instance.startFakeLevel(true, false, false));
		// The fight button is found by actor name rather than caption, so the lookup works in any
		// language; await keeps trying until the actor exists.
		tap(await(() -> find(Actor.class, a -> "OPEN_OPPONENT_LIST_BTN".equals(a.getName()))));
	}

	@Test
	public void anOpponentTappedOnTheMapHasItsBaseLoadedForTheAttack() throws Exception {
		// the map shows the server's sample bases; the player taps one and its attack button
		tap(await(() -> find(EnemyDotContainer.class, dot -> dot.player.spartania.name.equals("Ironjaw"))));
		// The parent of the named actor is tapped, the same step attackFirstOpponent uses.
		tap(await(() -> find(Actor.class, a -> "OPPONENT_ACTION_BUTTON".equals(a.getName()))).getParent());
		FightingScreen battle = battle();
		assertEquals("Ironjaw", battle.levelResult.opponent.spartania.name);
		// beforeBattleStarted shows the enemy base was loaded but the fight itself has not begun;
		// the state is read on the game thread through onGame.
		assertEquals(BattleState.beforeBattleStarted, GameHost.onGame(() -> battle.getHud().getState()));
		assertNotNull(await(() -> find(Actor.class, a -> "PreFightStartBattle".equals(a.getName()))));
	}

	/** While the first attacks must go to bots, tapping an opponent only says so. */
	@Test
	public void firstAttacksAreKeptForBots() throws Exception {
		// The flag lives in shared constants, so the finally block turns it off again; left on,
		// every later test in the run would also be held to bots.
		GameConstants.getConstsData().SHOULD_GET_BOTS_FOR_TUTORIAL = true;
		try {
			tap(await(() -> find(EnemyDotContainer.class, dot -> true)));
			// The expected text is built with the same format call and ATTACKS_FOR_ONLY_BOTS count
			// the game uses, so the label must match it exactly.
			String text = LocalizationManager.format(LocalizationManager.getData().MUST_FINISH_BOT_ATTACKS, Long.valueOf(GameConstants.getConstsData().ATTACKS_FOR_ONLY_BOTS));
			assertNotNull(await(() -> find(Label.class, l -> l.getText().toString().equals(text))));
			// No EnemyRowContainer means the tap only showed the message and opened no opponent
			// row.
			assertNull(GameHost.onGame(() -> find(EnemyRowContainer.class, row -> true)));
		} finally {
			GameConstants.getConstsData().SHOULD_GET_BOTS_FOR_TUTORIAL = false;
		}
	}

	/** The arena and the next enemy button each charge gold and load a real player's base; without the gold, no battle. */
	@Test
	public void theArenaAndNextEnemyChargeGoldForARealOpponent() throws Exception {
		// Cost and starting gold are read before any tap so both charges can be checked: with 1000
		// gold and a cost of 50, the balances expected are 950 after the arena and 900 after next
		// enemy.
		long cost = GameHost.onGame(CalcHelper::arenaBattleCost);
		long gold = GameHost.onGame(() -> Perets.gameData().resources.gold);
		tap(await(() -> find(ArenaActor.class, arena -> true)));
		// peek returns the last child of the arena row, which is the one tapped.
		tap(await(() -> find(ArenaRow.class, row -> true)).getChildren().peek());
		FightingScreen battle = battle();
		// The arena matched the player registered in boot rather than a sample base.
		assertEquals(rivalId, battle.levelResult.opponent._id);
		assertEquals(gold - cost, (long) GameHost.onGame(() -> Perets.gameData().resources.gold));
		tap(await(() -> find(PriceItemNextEnemyContainer.class, next -> true)));
		// Next enemy replaces the screen, so the wait is for any screen other than the first
		// battle before battle() picks up the new one.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() != battle, 20);
		assertNotSame(battle, battle());
		assertEquals(gold - 2 * cost, (long) GameHost.onGame(() -> Perets.gameData().resources.gold));

		// Back on the home camp, gold is set one short of the cost to check the arena refuses the
		// attack.
		home();
		GameHost.onGame(() -> Perets.gameData().resources.gold = cost - 1);
		tap(await(() -> find(ArenaActor.class, arena -> true)));
		tap(await(() -> find(ArenaRow.class, row -> true)).getChildren().peek());
		// Without enough gold the missing-resource popup opens, nothing is charged and the screen
		// stays the player's own camp.
		assertNotNull(await(() -> find(MissingResourcePopup.class, popup -> true)));
		assertEquals(cost - 1, (long) GameHost.onGame(() -> Perets.gameData().resources.gold));
		assertTrue(GameHost.onGame(() -> ((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp));
	}

	/** A tent with free places stops the attack with an offer to train them for gems; "Battle anyway" goes on as it is. */
	@Test
	public void missingTroopsAreOfferedBeforeTheBattle() throws Exception {
		// A tent tile is put at building slot 3 of the attack camp and the camp is baked before
		// the training building is taken from that slot; the constructor arguments are used as
		// they stand.
		TrainingWarriorsBuilding tent = GameHost.onGame(() -> {
			PeretsCamp camp = Perets.gameData().attackCamp;
			camp.buildings.put(3, new PeretsTile(3, PeretsCamp.PeretsCampType.Attack, camp, 1, BuildingType.soldier, new ProgressData(), new ProgressData(), new ProgressData(), 0, 1, 0L, 0L));
			camp.bake();
			return camp.buildings.get(3).getAsWarriorTrainingBuilding();
		});
		// Price and gem balance are read before the attack: the bought attack must cost exactly
		// price gems and the later Battle anyway attack nothing more.
		long price = GameHost.onGame(() -> LocalPerets.instantTrainAllInCampPrice(Perets.gameData().attackCamp));
		long gems = GameHost.onGame(() -> Perets.gameData().resources.gems);
		attackFirstOpponent();
		tap(await(() -> find(Actor.class, a -> "BTN_BUY_MISSING_RESOURCE".equals(a.getName()))));
		battle();
		assertEquals(gems - price, (long) GameHost.onGame(() -> Perets.gameData().resources.gems));
		// Buying trains the tent full, so no free slots remain.
		assertEquals(0, (int) GameHost.onGame(tent::getFreeSlotsAmount));

		// The amount set here is checked unchanged after Battle anyway, showing that path trains
		// nothing.
		GameHost.onGame(() -> tent.setAmountAvailable(1));
		home();
		attackFirstOpponent();
		// The Battle anyway button is found by its localized label and tapped through the label's
		// parent.
		tap(await(() -> find(Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().BATTLE_ANYWAY))).getParent());
		battle();
		// Gems still equal gems - price from the first purchase.
		assertEquals(gems - price, (long) GameHost.onGame(() -> Perets.gameData().resources.gems));
		assertEquals(1, (int) GameHost.onGame(tent::getAmountAvailable));
	}

	/** Against a bot the friend's commander button asks to connect; signed out, connecting says it cannot. */
	@Test
	public void theFriendsCommanderNeedsTheSocialSignIn() throws Exception {
		attackFirstOpponent();
		battle();
		FriendCommanderButton friend = await(() -> find(FriendCommanderButton.class, button -> true));
		// The CONNECT label is searched only under the button itself, so the same caption
		// elsewhere on the stage does not count.
		assertNotNull(GameHost.onGame(() -> GameHost.find(friend.getStage(), Label.class, l -> l.isDescendantOf(friend) && l.getText().toString().equals(LocalizationManager.getCurrentData().CONNECT))));
		tap(friend);
		// Signed out, tapping the button shows the localized UNABLE_FACEBOOK notice.
		assertNotNull(await(() -> find(Label.class, l -> l.getText().toString().equals(LocalizationManager.getCurrentData().UNABLE_FACEBOOK))));
	}

	/**
	 * Taps whichever opponent dot is found first and then its action button; used by tests that do
	 * not care which base is attacked.
	 */
	private static void attackFirstOpponent() throws Exception {
		tap(await(() -> find(EnemyDotContainer.class, dot -> true)));
		tap(await(() -> find(Actor.class, a -> "OPPONENT_ACTION_BUTTON".equals(a.getName()))).getParent());
	}

	/** The opponent's base, once its battle screen is up. */
	private static FightingScreen battle() throws Exception {
		// Yields null until the current screen is a FightingScreen that is not the player's own
		// camp and the PreFightStartBattle actor exists, then the screen itself; the isMyCamp
		// check is needed because the home camp is a FightingScreen too.
		return await(() -> GameHolder.instance.getScreen() instanceof FightingScreen && !((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp
				&& find(Actor.class, a -> "PreFightStartBattle".equals(a.getName())) != null ? (FightingScreen) GameHolder.instance.getScreen() : null);
	}
}
