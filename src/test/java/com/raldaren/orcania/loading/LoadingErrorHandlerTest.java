/*
 * Runs the loading screen against local servers whose answers fail or differ, and checks each
 * dialog and where its button leads. boot wraps Gdx.net and Gdx.app in proxies so openURI and exit
 * only add the link or "exit" to the shared opened list, while every other call is forwarded. Each
 * test calls reload, which sets the server URLs and calls resetGame; dialog then waits for the
 * titled LoadingApproval, and tap presses a button by its label text. serverWith copies the data
 * directory with one file edited and starts a server on the copy.
 */
package com.raldaren.orcania.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.LoadingApproval;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsServer;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;

import server.GameServerStandIn;

/**
 * The loading screen's gates and dialogs, each against a server that answers
 * as the case needs; the game loads again as resetGame has it. Links the game opens and its exit
 * are recorded instead of done.
 */
public class LoadingErrorHandlerTest {
	/**
	 * The store page the tests expect the game to open for an update or a logo tap.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.game";
	/**
	 * A thread-safe list, because the proxies add on the game thread while tests poll from theirs.
	 */
	private static final List<String> opened = new CopyOnWriteArrayList<String>();

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		// The proxies are installed once for the class, on the game thread, so they stay in place
		// for every test.
		GameHost.onGame(() -> {
			Net net = Gdx.net;
			// For openURI the handler returns the result of the add and never passes the link on.
			Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class },
					(proxy, method, args) -> method.getName().equals("openURI") ? opened.add((String) args[0]) : method.invoke(net, args));
			Application app = Gdx.app;
			Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] { Application.class },
					(proxy, method, args) -> method.getName().equals("exit") ? opened.add("exit") : method.invoke(app, args));
		});
	}

	@Test
	public void stoppedServerShowsTheRetryDialogAndRetryLoadsOnceItIsBack() throws Exception {
		// The port is kept so a new server can later take the old address.
		int port = GameHost.server.getPort();
		String url = url(GameHost.server);
		GameHost.server.stop();
		// An empty B means A is used for both.
		reload(url, "");
		// Waits for the dialog whose title matches the failure met.
		Actor dialog = dialog(LocalizationManager.getCurrentData().TINY_ISSUE);
		// the screen names the step that failed
		assertEquals(LocalizationManager.getCurrentData().PREPARING_ARENA, GameHost.onGame(() -> ((LoadingScreen) GameHolder.instance.getScreen()).stepLabel.getText().toString()));
		// Restarted on the old port before the retry; GameHost.server is replaced so later tests
		// use the running server.
		GameHost.server = GameServerStandIn.start(port);
		tap(dialog, LocalizationManager.getCurrentData().RETRY);
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen, 30);
		// The loaded player is the one the server has on record.
		assertEquals(GameHost.serverRecord().get("_id").getAsString(), Perets.LoggedInUser._id);
	}

	@Test
	public void newestServerIsPickedAndAnOlderClientIsSentToTheStore() throws Exception {
		// Every "0" in required-version.json becomes "2", and this server is given as B.
		GameServerStandIn newer = serverWith("required-version.json", "0", "2");
		reload(url(GameHost.server), url(newer));
		// The update button's label carries a trailing "!".
		tap(dialog(LocalizationManager.getCurrentData().NEW_VERSION), LocalizationManager.getCurrentData().UPDATE + "!");
		GameHost.waitUntil(() -> opened.contains(STORE), 10);
		// The base URL stays on the server that was picked.
		assertEquals(url(newer), PeretsServer.getBaseUrl());
	}

	@Test
	public void maintenanceDialogShowsTheServersMessageAndItsButtonExits() throws Exception {
		// Maintenance data is switched from off with no message to on, with "Back soon" and a
		// "Bye" button.
		reload(url(serverWith("maintenance.json", "\"result\":false,\"message\":\"\",\"button\":\"\"", "\"result\":true,\"message\":\"Back soon\",\"button\":\"Bye\"")), "");
		Actor dialog = dialog(LocalizationManager.getCurrentData().UNDER_MAINTENANCE);
		assertTrue(GameHost.onGame(() -> label(dialog, "Back soon") != null));
		tap(dialog, "Bye");
		GameHost.waitUntil(() -> opened.contains("exit"), 10);
	}

	@Test
	public void blockedPlayerIsStoppedAndOfferedASupportMail() throws Exception {
		// Marks the player record blocked by inserting the flag before the name.
		reload(url(serverWith("new-player.json", "{\"name\"", "{\"blocked\":true,\"name\"")), "");
		tap(dialog(LocalizationManager.getCurrentData().USER_BLOCKED_TITLE), LocalizationManager.getCurrentData().USER_BLOCKED_BUTTON);
		// The support mail link carries the player's id after "USER: ".
		GameHost.waitUntil(() -> opened.stream().anyMatch(uri -> uri.startsWith("mailto:") && uri.contains("USER: " + Perets.LoggedInUser._id)), 10);
		// The blocked player is kept on the loading screen.
		assertTrue(GameHost.onGame(() -> GameHolder.instance.getScreen() instanceof LoadingScreen));
	}

	@Test
	public void loadingLogoOpensTheStorePage() throws Exception {
		// Both URLs point at port 1 on the loopback, where none of these servers runs, so the game
		// stays on the loading screen.
		reload("http://127.0.0.1:1/", "http://127.0.0.1:1/");
		// Clears links from earlier tests so only the logo's opening counts.
		opened.clear();
		GameHost.onGame(() -> GameHost.tap(((LoadingScreen) GameHolder.instance.getScreen()).logo));
		GameHost.waitUntil(() -> opened.contains(STORE), 10);
	}

	private static String url(GameServerStandIn server) {
		return "http://127.0.0.1:" + server.getPort() + "/";
	}

	/** A stand-in whose data has one file changed. */
	private static GameServerStandIn serverWith(String file, String from, String to) throws Exception {
		// Each call writes to its own new temp directory.
		Path data = Files.createTempDirectory("orcania-data");
		try (Stream<Path> files = Files.list(Paths.get("stubs/server/data"))) {
			for (Path table : (Iterable<Path>) files::iterator) {
				String text = Files.readString(table);
				// Only the file whose name matches is edited; the others are copied as they are.
				Files.writeString(data.resolve(table.getFileName()), table.endsWith(file) ? text.replace(from, to) : text);
			}
		}
		// The server takes its data path from this property when it starts; clearing it afterwards
		// lets later servers use the default data.
		System.setProperty("orcania.server.data", data.toString());
		try {
			return GameServerStandIn.start(0);
		} finally {
			System.clearProperty("orcania.server.data");
		}
	}

	/** Points the game at servers A and B (B empty: A twice), as on a first start, and loads again. */
	private static void reload(String a, String b) throws Exception {
		Object old = GameHost.onGame(() -> {
			PeretsServer.URL_SERVER_A = a;
			PeretsServer.URL_SERVER_B = b.isEmpty() ? a : b;
			// Null clears the server picked before, so A and B are asked again.
			PeretsServer.setServer(null);
			GameHolder.instance.resetGame();
			return GameHolder.instance.getScreen();
		});
		// Waits for resetGame to replace the screen, so later lookups see the new loading screen.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() != old, 10);
	}

	/** The loading screen's dialog with this title, once it shows. */
	private static Actor dialog(String title) throws Exception {
		// Polls from the test thread, up to 30, until a label with the title is on the loading
		// stage.
		GameHost.waitUntil(() -> label(stageRoot(), title) != null, 30);
		// Then returns the LoadingApproval holding that title, so its buttons are searched inside
		// it and not elsewhere on the stage.
		return GameHost.onGame(() -> GameHost.find(((LoadingScreen) GameHolder.instance.getScreen()).getStage(), LoadingApproval.class, d -> label(d, title) != null));
	}

	private static Actor stageRoot() {
		// Null while another screen shows, which makes label return null and the wait keep
		// polling.
		return GameHolder.instance.getScreen() instanceof LoadingScreen ? ((LoadingScreen) GameHolder.instance.getScreen()).getStage().getRoot() : null;
	}

	private static Label label(Actor owner, String text) {
		// Searches the owner's stage for a label with exactly this text under the owner; a null
		// owner gives null.
		return owner == null ? null : GameHost.find(owner.getStage(), Label.class, l -> text.equals(l.getText().toString()) && l.isDescendantOf(owner));
	}

	private static void tap(Actor owner, String text) throws Exception {
		// Finds and taps on the game thread; a missing label is passed to tap as null.
		GameHost.onGame(() -> GameHost.tap(label(owner, text)));
	}
}
