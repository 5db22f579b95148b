package com.raldaren.orcania;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.desktop.DesktopLauncher;
import com.raldaren.orcania.perets.Perets;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.GameServerStandIn;

/**
 * Runs the game as the desktop host does (lwjgl3 window, server stand-in on this machine), once per
 * test JVM, and lets a test act on the game's own thread.
 */
public final class GameHost {
	public static GameServerStandIn server;

	private GameHost() {
	}

	/** Starts the game once and waits until the loading screen has handed over to the home base. */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		server = DesktopLauncher.pointAtServer();
		File prefs = Files.createTempDirectory("orcania-prefs").toFile();
		Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
		config.setPreferencesConfig(prefs.getAbsolutePath(), com.badlogic.gdx.Files.FileType.Absolute);
		Thread game = new Thread(() -> new Lwjgl3Application(DesktopLauncher.createGame(), config), "game");
		game.setDaemon(true);
		game.start();
		waitUntil(() -> GameHolder.instance != null && GameHolder.instance.getScreen() instanceof FightingScreen, 90);
	}

	/** Runs the call on the game's thread, between two frames, and returns its result. */
	public static <T> T onGame(Callable<T> call) throws Exception {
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

	public static void onGame(Runnable run) throws Exception {
		onGame(() -> {
			run.run();
			return null;
		});
	}

	/** Polls the condition on the game's thread until it holds. */
	public static void waitUntil(BooleanSupplier condition, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			if (Gdx.app != null && GameHolder.instance != null && onGame(condition::getAsBoolean)) {
				return;
			}
			Thread.sleep(100);
		}
		fail("timed out waiting for the game");
	}

	/** The first actor on the stage, depth first, that passes the test; null if none. */
	public static <T extends Actor> T find(Stage stage, Class<T> type, Predicate<T> test) {
		return find(stage.getRoot(), type, test);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Actor> T find(Actor actor, Class<T> type, Predicate<T> test) {
		if (type.isInstance(actor) && actor.isVisible() && test.test((T) actor)) {
			return (T) actor;
		}
		if (actor instanceof Group) {
			Array<Actor> children = ((Group) actor).getChildren();
			for (int i = children.size - 1; i >= 0; i--) {
				T found = find(children.get(i), type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A tap on the actor, as the player's finger gives it: touch down, then up. */
	public static void tap(Actor actor) {
		InputEvent down = new InputEvent();
		down.setType(InputEvent.Type.touchDown);
		down.setStage(actor.getStage());
		down.setStageX(actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(1, 1)).x);
		down.setStageY(actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(1, 1)).y);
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
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/users/getMyUserData/spartania").openConnection();
		connection.setRequestProperty("Authorization", Perets.getToken());
		String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return JsonParser.parseString(body).getAsJsonObject();
	}
}
