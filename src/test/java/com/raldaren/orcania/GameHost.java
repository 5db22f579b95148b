package com.raldaren.orcania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.buildingmenu.MenuBuildingItem;
import com.raldaren.orcania.desktop.DesktopLauncher;
import com.raldaren.orcania.events.sound.InAppMessageEvent;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsSynchronizer;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.GameServerStandIn;

/**
 * Runs the game as the desktop host does (lwjgl3 window, server stand-in on this machine), once per
 * test JVM, and lets a test act on the game's own thread.
 */
public final class GameHost {
	/**
	 * Set once by start and also serves as its started flag; http reads its port.
	 */
	public static GameServerStandIn server;
	/**
	 * The thread that owns the lwjgl3 application; tap compares the current thread with it to
	 * decide whether it must hop over.
	 */
	private static Thread game;

	private GameHost() {
	}

	/** Starts the game once and waits until the loading screen has handed over to the home base. */
	public static synchronized void start() throws Exception {
		// start is synchronized and returns here on every later call, so all test classes in one
		// JVM share the same running game and server.
		if (server != null) {
			return;
		}
		server = DesktopLauncher.pointAtServer();
		// Preferences point at a temporary directory created for this JVM, so each run starts from
		// preferences that no earlier run has written.
		File prefs = Files.createTempDirectory("orcania-prefs").toFile();
		Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
		config.setPreferencesConfig(prefs.getAbsolutePath(), com.badlogic.gdx.Files.FileType.Absolute);
		// The Lwjgl3Application constructor runs the game loop and returns only when the app
		// exits, so it needs its own thread; as a daemon, that thread does not keep the JVM alive
		// after the tests.
		game = new Thread(() -> new Lwjgl3Application(DesktopLauncher.createGame(), config), "game");
		game.setDaemon(true);
		game.start();
		// Allows up to 90 s for the loading screen to finish and hand over to a FightingScreen.
		waitUntil(() -> GameHolder.instance != null && GameHolder.instance.getScreen() instanceof FightingScreen, 90);
	}

	/** Starts the game once, as start does, and skips the tutorial. */
	public static void startPastTutorial() throws Exception {
		start();
		onGame(D::skipTutorial);
		waitUntil(() -> !GameHolder.instance.isTutorialActive(), 10);
	}

	/** Runs the call on the game's thread, between two frames, and returns its result. */
	public static <T> T onGame(Callable<T> call) throws Exception {
		// The future carries either the call's value or whatever it threw back to the waiting
		// thread, where get rethrows it wrapped in an ExecutionException; if no frame runs within
		// 30 s, get throws a TimeoutException.
		CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(call.call());
			} catch (Throwable e) {
				result.completeExceptionally(e);
			}
		});
		return result.get(30, TimeUnit.SECONDS);
	}

	/**
	 * Runnable form for calls without a result; it returns null through the Callable form, so
	 * failures still reach the caller.
	 */
	public static void onGame(Runnable run) throws Exception {
		onGame(() -> {
			run.run();
			return null;
		});
	}

	/** Polls the condition on the game's thread until it holds. */
	public static void waitUntil(BooleanSupplier condition, int seconds) throws Exception {
		// Deadline in milliseconds, e.g. 10 seconds gives now plus 10000; the long multiply keeps
		// large second counts from overflowing int.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			// Gdx.app and GameHolder.instance are checked first because the game thread may not
			// have created them yet while start waits; until then the loop only sleeps.
			if (Gdx.app != null && GameHolder.instance != null && onGame(condition::getAsBoolean)) {
				return;
			}
			Thread.sleep(100);
		}
		// fail throws AssertionError, so a condition that never holds ends the test here instead
		// of returning.
		fail("timed out waiting for the game");
	}

	/** What the call finds on the game's thread, once it finds something (within 20 s). */
	public static <T> T await(Callable<T> call) throws Exception {
		return await(call, 20);
	}

	/** What the call finds on the game's thread, once it finds something (within the seconds given). */
	@SuppressWarnings("unchecked")
	public static <T> T await(Callable<T> call, int seconds) throws Exception {
		// A one-element array lets the lambda, which runs on the game thread, hand its last result
		// out to this thread.
		Object[] found = new Object[1];
		waitUntil(() -> {
			try {
				found[0] = call.call();
			} catch (Exception e) {
				// BooleanSupplier cannot throw checked exceptions, so they are wrapped; onGame's
				// future then carries the wrapper back to the test.
				throw new IllegalStateException(e);
			}
			// A null result counts as not found yet and polling continues, so a call whose real
			// answer is null always times out here.
			return found[0] != null;
		}, seconds);
		return (T) found[0];
	}

	/** Waits (10 s) for an actor on the stage that passes the test, and returns it. */
	public static <T extends Actor> T await(Stage stage, Class<T> type, Predicate<T> test) throws Exception {
		return await(() -> find(stage, type, test), 10);
	}

	/** Waits (10 s) for an actor on the home base's popup stage that passes the test, and returns it. */
	public static <T extends Actor> T await(Class<T> type, Predicate<T> test) throws Exception {
		return await(() -> find(home().getPopupStage(), type, test), 10);
	}

	/** Builds on the home base's tile as the player does: shows the tiles, taps the tile, then the type in the build menu. */
	public static void build(int tile, BuildingType type) throws Exception {
		// Shows the tile view first, then taps the holder at index tile; the menu item is matched
		// by the name "BuildingsMenu" joined to the type.
		onGame(() -> home().battleView.setVisible(true));
		tap(home().battleView.holders.get(tile));
		tap(await(MenuBuildingItem.class, i -> i.getName().equals("BuildingsMenu" + type)));
	}

	/** Waits for the label with this text on the screen's stages. */
	public static Label label(String text) throws Exception {
		return await(() -> find(Label.class, l -> l.getText().toString().equals(text)));
	}

	public static FightingScreen home() {
		// Casts without checking, so it throws ClassCastException whenever the current screen is
		// not a FightingScreen, for example while the loading screen shows.
		return (FightingScreen) GameHolder.instance.getScreen();
	}

	/** The first actor on the screen's stages, in their order, that passes the test; null if none. */
	public static <T extends Actor> T find(Class<T> type, Predicate<T> test) {
		// Screens that are not a BaseScreen offer no stage list here, so the search finds nothing
		// on them.
		if (GameHolder.instance.getScreen() instanceof BaseScreen) {
			for (Stage stage : ((BaseScreen) GameHolder.instance.getScreen()).getRelevantStages()) {
				T found = find(stage, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first actor on the tutorial stage (where the game's characters speak) that passes the test; null if none. */
	public static <T extends Actor> T findOnTutorialStage(Class<T> type, Predicate<T> test) {
		return find(GameHolder.instance.tutorialStage, type, test);
	}

	/** The first actor on the stage, depth first, that passes the test; null if none. */
	public static <T extends Actor> T find(Stage stage, Class<T> type, Predicate<T> test) {
		return find(stage.getRoot(), type, test);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Actor> T find(Actor actor, Class<T> type, Predicate<T> test) {
		// The actor is tested before its children, and only when it is visible; the children of an
		// invisible Group are still searched.
		if (type.isInstance(actor) && actor.isVisible() && test.test((T) actor)) {
			return (T) actor;
		}
		if (actor instanceof Group) {
			Array<Actor> children = ((Group) actor).getChildren();
			// Children are walked from last to first, so among siblings the one added last, which
			// is drawn on top, is found first.
			for (int i = children.size - 1; i >= 0; i--) {
				T found = find(children.get(i), type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A tap on the actor, as the player's finger gives it: touch down, then up; from another thread, run on the desktop game's. */
	public static void tap(Actor actor) {
		// From any other thread, the tap is re-posted through onGame and this call waits for it;
		// on the game thread, or before start has run, the events fire directly.
		if (game != null && Thread.currentThread() != game) {
			try {
				onGame(() -> tap(actor));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return;
		}
		InputEvent down = new InputEvent();
		down.setType(InputEvent.Type.touchDown);
		down.setStage(actor.getStage());
		// Uses point (1, 1) in the actor's own coordinates, just inside its lower left corner,
		// converted to stage coordinates; the up event reuses it, so the pair reads as a tap
		// without movement.
		down.setStageX(actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(1, 1)).x);
		down.setStageY(actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(1, 1)).y);
		// fire delivers the event to the actor and its ancestors' listeners without hit testing,
		// so the actor gets the tap even when another actor covers it.
		actor.fire(down);
		InputEvent up = new InputEvent();
		up.setType(InputEvent.Type.touchUp);
		up.setStage(actor.getStage());
		up.setStageX(down.getStageX());
		up.setStageY(down.getStageY());
		actor.fire(up);
	}

	/** The player's record as the server holds it. */
	public static JsonObject serverRecord() throws Exception {
		// Reads the record directly from the server with the game's current token, so it shows
		// only what the game has already sent.
		return JsonParser.parseString(http("users/getMyUserData/spartania", Perets.getToken(), null)).getAsJsonObject();
	}

	/** The player's record on the server after a sync of everything changed so far. */
	public static JsonObject synced() throws Exception {
		boolean[] done = new boolean[1];
		waitUntil(() -> {
			// syncImmediately is requested only on the first poll; later polls just check the flag
			// its callback sets, so one sync is awaited rather than one per 100 ms.
			if (!done[0]) PeretsSynchronizer.syncImmediately(() -> done[0] = true);
			return done[0];
		}, 10);
		return serverRecord().getAsJsonObject("spartania");
	}

	/** The gold in the player's record on the server. */
	public static long serverGold() throws Exception {
		return serverRecord().getAsJsonObject("spartania").getAsJsonObject("resources").get("gold").getAsLong();
	}

	/** Waits (10 s) until the player's record on the server holds this much gold. */
	public static void waitForServerGold(long gold) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// Polls every 100 ms because the game sends changes on its own schedule; after 10 s the
		// assert reports the server's current value.
		while (serverGold() != gold && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertEquals(gold, serverGold());
	}

	/** A call to the server as the player with this token (none when null); a null body is a GET. Returns the answer's text. */
	public static String http(String path, String token, String body) throws Exception {
		// Sends a plain GET or POST to the port the server was started on; the token goes as the
		// raw Authorization value, with no scheme in front.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
		if (token != null) {
			connection.setRequestProperty("Authorization", token);
		}
		if (body != null) {
			// setDoOutput makes HttpURLConnection send a POST once the body is written.
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// getInputStream throws IOException on an error status, so a failed call fails the test
		// instead of returning the error text.
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** From now on Gdx.net hands every request to the given Net and records it; returns the record. */
	public static List<Net.HttpRequest> recordRequests(Net net) {
		List<Net.HttpRequest> sent = new CopyOnWriteArrayList<Net.HttpRequest>();
		// A dynamic proxy over Net passes every method to net unchanged and first records
		// sendHttpRequest calls; the list is copy-on-write, so a test can read it while the game
		// thread adds to it.
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class }, (proxy, method, args) -> {
			if (method.getName().equals("sendHttpRequest")) sent.add((Net.HttpRequest) args[0]);
			// Gdx.net stays replaced until something assigns it again, so later tests in the same
			// JVM also go through the proxy.
			return method.invoke(net, args);
		});
		return sent;
	}

	/** The first recorded request whose URL ends with the path; null if none. */
	public static Net.HttpRequest sentTo(List<Net.HttpRequest> sent, String path) {
		for (Net.HttpRequest request : sent) {
			if (request.getUrl().endsWith(path)) return request;
		}
		return null;
	}

	/** Runs what was posted to the Android game's thread, as the next frame would. */
	public static void runPosted(AndroidStarter activity) {
		Array<Runnable> posted;
		// The queue is copied and cleared under its lock, and the copies run after the lock is
		// released, so a runnable that posts again lands in the next batch instead of this one.
		synchronized (activity.getRunnables()) {
			posted = new Array<Runnable>(activity.getRunnables());
			activity.getRunnables().clear();
		}
		for (Runnable runnable : posted) {
			runnable.run();
		}
	}

	/** Keeps the in-app messages posted on the game's bus while it is registered there. */
	public static final class InAppMessages {
		/**
		 * Filled only by onMessage, which the bus calls for each InAppMessageEvent once the object
		 * is registered; nothing here clears it.
		 */
		public final List<InAppMessageEvent> events = new ArrayList<InAppMessageEvent>();

		@Subscribe
		public void onMessage(InAppMessageEvent event) {
			events.add(event);
		}
	}
}
