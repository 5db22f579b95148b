/*
 * Boots the game through its loading screen against a running server and checks the state the boot
 * leaves behind: the home base, the token and user, the cached tables, the clan, the client
 * version and a battle left unfinished. Most tests change preferences or the server's record
 * first. They then call reload, which resets the game and waits for a fresh FightingScreen, so
 * every loading step runs again. awaitRecord polls the server's copy of the player record, so a
 * sync has landed before the reload reads it. The last three tests build steps by hand and log
 * their calls to check the retry and ordering rules without a network.
 */
package com.raldaren.orcania.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.google.gson.JsonObject;
import com.raldaren.orcania.Enums.PlatformLoginStatus;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.app.retry.RetryingHandler;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsSynchronizer;
import com.raldaren.orcania.perets.Results.ClanModel;
import com.raldaren.orcania.perets.Results.ClansResult;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.storage.PreferencesStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;

/** The loading screen walks every step against the server and opens the home base. */
public class LoadingScreenTest {
	/**
	 * Starts one game and server for the whole class, so preferences and server data changed by
	 * one test are still there for the tests that follow.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	@Test
	public void bootEndsOnTheHomeBaseWithTheServersData() throws Exception {
		FightingScreen home = GameHost.onGame(GameHost::home);
		// The boot counts as finished only when the screen is a FightingScreen on the player's own
		// camp.
		assertTrue(home.levelResult.isMyCamp);
		// the server's answers reached the game's state
		assertNotNull(Perets.getToken());
		assertEquals(GameHost.serverRecord().get("_id").getAsString(), Perets.LoggedInUser._id);
		assertNotNull(Perets.StaticProductsData);
		assertEquals(1.0, GameConstants.getConstsData().version, 0);
		// An asset manager progress of exactly 1 means every queued asset was loaded before the
		// home base opened.
		assertEquals(1f, GameHost.onGame(() -> GameHolder.instance.resourceManager.assetManager.getProgress()), 0);
	}

	/** The desktop has no platform sign-in; the refusal is kept, and the login goes by device. */
	@Test
	public void platformSignInRefusedIsRememberedAndTheDeviceLogsIn() throws Exception {
		GameHost.onGame(() -> {
			assertEquals(PlatformLoginStatus.Canceled, StateManager.platformLoginStatus);
			// The default of true means this fails if the key was never written, so it proves that
			// false was stored.
			assertFalse(PreferencesStore.getBoolean("nnss_in", true));
		});
		// A login by device leaves the server record's email empty.
		assertEquals("", GameHost.serverRecord().get("email").getAsString());
	}

	@Test
	public void cachedTablesAreLoadedAgainOnlyWhenTheirVersionChanged() throws Exception {
		GameHost.onGame(() -> {
			// Puts TWITTER_FOLLOW_REWARD 77 just after the first brace of the cached consts JSON,
			// so 77 can only come back if the cached copy is used instead of the server's table.
			PreferencesStore.putString("nsp_c_v2", PreferencesStore.getString("nsp_c_v2").replaceFirst("\\{", "{\"TWITTER_FOLLOW_REWARD\":77,"));
			// The cached products say version 0.5 and have no items, older than the server's 2.0,
			// so the loading step must fetch them again.
			PreferencesStore.putString("nsp_p_v2", "{\"version\":0.5,\"items\":{}}");
		});
		// Clears every listed table as the loading screen opens, so each one must be filled again
		// from the cache or the server.
		reload(() -> {
			for (String table : TABLES) {
				setField(table, null);
			}
		});
		GameHost.onGame(() -> {
			// the consts' version is current: the cached copy stays
			assertEquals(77, (int) GameConstants.getConstsData().TWITTER_FOLLOW_REWARD);
			// the products' version is old: the server's table replaces it
			assertEquals(2.0, Perets.StaticProductsData.version, 0);
			assertFalse(Perets.StaticProductsData.items.isEmpty());
			// every other table is back, from the cache
			for (String table : TABLES) {
				// The table's name is the assertion message, so a failure names the table that did
				// not come back.
				assertNotNull(table, field(table));
			}
			// the server's time is known
			assertEquals(System.currentTimeMillis(), Perets.now(), 60000);
		});
	}

	@Test
	public void afterLoginTheClanSeasonAndDealsAreLoaded() throws Exception {
		// The listener is built around null and does nothing with the answer, so the test learns
		// that the clan exists by polling the server record.
		GameHost.onGame(() -> ClansRequestsHelper.addClan(GsonHelper.gson().fromJson("{name:Wolves,flagColorIndex:1,emblemIndex:1,emblemColorIndex:1,requiresInvite:false,minJoinTrophies:0}",
				ClanModel.class), new LoadingActionListener<ClansResult>(null)));
		// The reload must find an accepted clan, so the test waits until the server record's clan
		// has wasAccepted true.
		awaitRecord(record -> record.getAsJsonObject("clan").has("wasAccepted") && record.getAsJsonObject("clan").get("wasAccepted").getAsBoolean());
		GameHost.onGame(() -> {
			// With the clan data cleared, only the loading steps can set it again, which the
			// waitUntil after the reload watches for.
			Perets.currClanData = null;
			// the invites reward was looked at just now
			PreferencesStore.putLong("nfin", Perets.now());
		});
		reload(() -> {});
		GameHost.waitUntil(() -> Perets.currClanData != null, 10);
		GameHost.onGame(() -> {
			assertFalse(StateManager.shouldShowFacebookInvitesReward);
			assertEquals("Wolves", Perets.currClanData.name);
			// The loaded clan must be the one whose id is stored in the player's game data.
			assertEquals(Perets.gameData().clan.clanId, Perets.currClanData._id);
			assertEquals("Season 1", Perets.StaticSeasonInfo.name);
			assertNotNull(Perets.staticAmbrosiaDeals);
		});
	}

	@Test
	public void recordSavedByAnOlderClientTakesThisClientsVersion() throws Exception {
		GameHost.onGame(() -> {
			// Writes 0.5 into the clientVersion of both Perets.gameData() and D.deltaData(), then
			// syncs at once so the server record holds the old version.
			Perets.gameData().clientVersion = D.deltaData().clientVersion = 0.5;
			PeretsSynchronizer.syncImmediately();
		});
		awaitRecord(record -> record.has("clientVersion") && record.get("clientVersion").getAsDouble() == 0.5);
		reload(() -> {});
		// After the reload, the loading steps must raise the game data's version to
		// GameConstants.CLIENT_VERSION.
		GameHost.waitUntil(() -> GameConstants.CLIENT_VERSION.equals(Perets.gameData().clientVersion), 10);
		// A second sync carries the raised version back to the server, where awaitRecord checks
		// it.
		GameHost.onGame(() -> PeretsSynchronizer.syncImmediately());
		awaitRecord(record -> record.get("clientVersion").getAsDouble() == GameConstants.CLIENT_VERSION);
	}

	@Test
	public void barbarianBattleLeftUnfinishedIsSettledWhenTheSessionStarts() throws Exception {
		// Food, gold and trophies are read before the reload, so the settled amounts can be
		// checked against them.
		long[] before = GameHost.onGame(() -> {
			D.setOnExitBattleData("FAKE", 7L);
			PeretsSynchronizer.syncImmediately();
			return new long[] { Perets.gameData().resources.food, Perets.gameData().resources.gold, Perets.gameData().resources.getNewTrophies() };
		});
		// The reload must not start until the server's record shows currentEnemy FAKE, or there
		// would be no unfinished battle to settle.
		awaitRecord(record -> record.has("currentEnemy") && record.get("currentEnemy").getAsString().equals("FAKE"));
		reload(() -> {});
		GameHost.onGame(() -> {
			assertEquals("", Perets.gameData().currentEnemy);
			assertEquals(0, (int) Perets.gameData().trophiesToTakeOnExit);
			// a barbarian battle left is lost: the barbarians take their share
			assertEquals(before[0] - (long) (before[0] * GameConstants.getConstsData().STEAL_RESOURCE_FROM_USER_FOOD_FACTOR), (long) Perets.gameData().resources.food);
			// The share is truncated to a whole number before it is taken away: with 1000 gold and
			// a factor of 0.3, 300 is taken and 700 is expected. Food follows the same rule with
			// its own factor.
			assertEquals(before[1] - (long) (before[1] * GameConstants.getConstsData().STEAL_RESOURCE_FROM_USER_GOLD_FACTOR), (long) Perets.gameData().resources.gold);
			// Trophies rise by the 7 that was passed to setOnExitBattleData.
			assertEquals(before[2] + 7, (long) Perets.gameData().resources.getNewTrophies());
		});
	}

	/** A login answered with status 500 is sent again at once; any other failure shows the error. */
	@Test
	public void loginFailingWith500IsRetriedAndOtherFailuresShowTheError() throws Exception {
		List<String> log = new ArrayList<String>();
		// start and showError are overridden to log instead of acting, so the path onFail takes
		// shows in the log.
		PeretsLoginStep step = GameHost.onGame(() -> new PeretsLoginStep(new LoadingScreen(GameHolder.instance), 0) {
			@Override
			public void start() {
				log.add("login");
			}

			@Override
			public void showError(String display, String full) {
				log.add(full);
			}
		});
		// A 500 must lead straight to start, which is logged as login.
		new PeretsLoginListener(step, step).onFail(new PeretsError(500, ""));
		new PeretsLoginListener(step, step).onFail(new PeretsError(403, "forbidden"));
		// Exactly two entries prove that each failure took one path and only one.
		assertEquals(2, log.size());
		assertEquals("login", log.get(0));
		// The full error text ends with the status and then the message.
		assertTrue(log.get(1).endsWith("403 forbidden"));
	}

	/** A failed clan-data request is sent again, then shows the error, as the clan's war and members requests do. */
	@Test
	public void clanDataFailingIsRetriedThenShowsTheError() throws Exception {
		List<String> log = new ArrayList<String>();
		// Only start is overridden, so showError reaches the listener set below. The constructor's
		// 1 allows one run again before the error shows.
		LoadClanDataStep step = GameHost.onGame(() -> new LoadClanDataStep(new LoadingScreen(GameHolder.instance), 1) {
			@Override
			public void start() {
				log.add("clan data");
			}
		});
		step.setListener(new LoadingCallback() {
			public void onStepDone() {
				log.add("done");
			}

			public void showError(String display, String full) {
				log.add(full);
			}

			public void onFinish() {
			}
		});
		// The first failure is retried and logs clan data. The second finds the retry used up, so
		// the error reaches the listener, and done is never logged.
		new ClanDataListener(step, step).onFail(new PeretsError(500, "down"));
		new ClanDataListener(step, step).onFail(new PeretsError(500, "down"));
		assertEquals(Arrays.asList("clan data", "Error in stepGetClanData 500 down"), log);
	}

	/** Steps run in order, a group waits for all its steps, a failing step runs again its retry count before its error shows, and a retry starts at the failed step. */
	@Test
	public void stepsRunInOrderAndAFailingStepRetriesBeforeItsError() {
		List<String> log = new ArrayList<String>();
		// Each step logs its name on start. a finishes at once, d always fails, and b and c wait
		// for the test to finish them. super(1) gives each step one retry.
		class Step extends RetryingHandler {
			final String name;

			Step(String name) {
				super(1);
				this.name = name;
			}

			@Override
			public void start() {
				log.add(name);
				if (name.equals("a")) {
					onStepDone();
				} else if (name.equals("d")) {
					showError("d failed", "");
				}
			}

			@Override
			public String getLoadingMessage() {
				return name;
			}

			@Override
			public String getStepName() {
				return name;
			}
		}
		LoadingStepSequence steps = new LoadingStepSequence(new LoadingCallback() {
			public void onStepDone() {
				log.add("done");
			}

			public void showError(String display, String full) {
				log.add(display);
			}

			public void onFinish() {
			}
		});
		Step b = new Step("b"), c = new Step("c");
		LoadingStepGroup group = new LoadingStepGroup();
		group.addSteps(b, c);
		// The sequence is a, then the group of b and c, then d.
		steps.addSteps(new Step("a"), group, new Step("d"));
		steps.start();
		// With only b done the group still waits, so d has not started.
		b.onStepDone();
		assertEquals(Arrays.asList("a", "b", "c"), log);
		c.onStepDone();
		// Finishing c completes the group. d runs, fails, runs once more for its retry, and then
		// its display text reaches the callback. done is never logged.
		assertEquals(Arrays.asList("a", "b", "c", "d", "d", "d failed"), log);
		// Starting again resumes at d, not at a, and d again gets its one retry before its error.
		steps.start();
		assertEquals(Arrays.asList("a", "b", "c", "d", "d", "d failed", "d", "d", "d failed"), log);
	}

	/**
	 * Names of public static fields of Perets that the caching test clears and checks by
	 * reflection. A name that does not match a field throws IllegalStateException from field or
	 * setField.
	 */
	private static final String[] TABLES = { "StaticBuildingsData", "StaticChestsListData", "StaticCollectiblesListData", "StaticRanksData", "staticInfoInboxData",
			"StaticWheelPrizesData", "StaticTiersPrizesData", "staticUserLevelConstraintsData" };

	/**
	 * getField finds only public fields, and get(null) works only because the field is static.
	 */
	private static Object field(String name) {
		try {
			return Perets.class.getField(name).get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Same lookup as field. set(null, value) writes the static field, so clearing it to null
	 * affects the whole running game.
	 */
	private static void setField(String name, Object value) {
		try {
			Perets.class.getField(name).set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Loads the game again, as resetGame does, running the given code as the loading screen opens, and waits for the new home base. */
	private static void reload(Runnable onLoadingScreen) throws Exception {
		Object old = GameHost.onGame(() -> {
			GameHolder.instance.resetGame();
			// postRunnable queues the code for the game loop instead of running it inside this
			// call, after resetGame has run.
			Gdx.app.postRunnable(onLoadingScreen);
			return GameHolder.instance.getScreen();
		});
		// The wait needs a FightingScreen other than the one shown before the reset, so the old
		// home base cannot end it early.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && GameHolder.instance.getScreen() != old, 30);
	}

	/** Waits until the player's record on the server passes the test. */
	private static void awaitRecord(Predicate<JsonObject> test) throws Exception {
		GameHost.waitUntil(() -> {
			try {
				// The player's game data sits under spartania in the server record. Checked
				// exceptions are wrapped so the lambda can throw them.
				return test.test(GameHost.serverRecord().getAsJsonObject("spartania"));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}, 10);
	}
}
