/*
 * Walks GameHolder.handleBackKey through each state of the home base in one ordered test: before
 * the tutorial is skipped, with a popup open, with nothing open (which shows QuitConfirmBox), and
 * again (which closes it). Quitting is confirmed by tapping the box's button. The test then waits
 * for the thread named "game" to end and asks the local server how many players remain in the clan
 * room.
 */
package com.raldaren.orcania.battle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.app.popup.PopupHelper;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The back key at home: ignored in the tutorial, closes the top popup, else asks to quit; quitting leaves chat and exits. */
public class BattleExitHandlerTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	private static QuitConfirmBox quitBox() {
		return GameHost.find(((BaseScreen) GameHolder.instance.getScreen()).getPopupStage(), QuitConfirmBox.class, a -> true);
	}

	/** The players the server counts in the player's clan room. */
	private static int clanRoomUsers() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + GameHost.server.getPort() + "/spartania/character/getRoomUsersCount").openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Authorization", Perets.getToken());
		connection.getOutputStream().write(("{\"roomId\":\"clanID_" + Perets.gameData().clan.clanId + "\"}").getBytes(StandardCharsets.UTF_8));
		String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Strips every non-digit from the answer and parses the rest, so a body such as
		// {"count":1} gives 1.
		return Integer.parseInt(body.replaceAll("\\D", ""));
	}

	@Test
	public void backKeyClosesPopupsThenQuits() throws Exception {
		// At this point, before the tutorial is skipped, the key must not open the quit box.
		GameHost.onGame(() -> GameHolder.instance.handleBackKey());
		assertNull(GameHost.onGame(() -> quitBox()));

		// skipped with its first step up: the step and its shade leave the tutorial stage
		GameHost.onGame(() -> GameHolder.instance.tutorial.startTutorialIfNotStarted());
		// Waits for the first step to be on the tutorial stage before skipping, so the skip has
		// something to remove.
		GameHost.waitUntil(() -> GameHolder.instance.tutorialStage.getActors().size > 0, 10);
		GameHost.onGame(() -> D.skipTutorial());
		GameHost.waitUntil(() -> !GameHolder.instance.isTutorialActive() && GameHolder.instance.tutorialStage.getActors().size == 0, 10);
		// Showing the popup and pressing back happen in one game-thread call, so nothing else runs
		// between them.
		ApprovalBoxSpartania popup = GameHost.onGame(() -> {
			ApprovalBoxSpartania box = new ApprovalBoxSpartania();
			PopupHelper.showPopup(box);
			GameHolder.instance.handleBackKey();
			return box;
		});
		// A popup removed from its stage has a null stage.
		assertNull(popup.getStage());
		assertNull(GameHost.onGame(() -> quitBox()));

		GameHost.onGame(() -> GameHolder.instance.handleBackKey());
		assertNotNull(GameHost.onGame(() -> quitBox()));
		// A second press closes the quit box instead of quitting.
		GameHost.onGame(() -> GameHolder.instance.handleBackKey());
		assertNull(GameHost.onGame(() -> quitBox()));

		// The player is in the clan room before quitting.
		assertEquals(1, clanRoomUsers());
		GameHost.onGame(() -> GameHolder.instance.handleBackKey());
		// The confirm button is looked up inside the quit box by its actor name.
		Actor ok = GameHost.onGame(() -> quitBox().findActor("SyncFailed"));
		GameHost.onGame(() -> GameHost.tap(ok));
		Thread game = null;
		// game stays null if no thread has that name.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("game")) game = thread;
		}
		// Waits up to 10 s for the game loop to end after the exit.
		game.join(10000);
		assertFalse(game.isAlive());
		// Leaving the chat on exit drops the room's count to 0.
		assertEquals(0, clanRoomUsers());
	}
}
