/*
 * Drives LoadingActionListener inside the game that GameHost runs. The first test watches the
 * loader stage gain an actor when a listener is built and empty after onComplete, then compares
 * the count of actors named "message" under the popup stage before and after a batch of failures.
 * The second stops the GameServerStandIn, starts a refresh, waits for the actor named SyncFailed,
 * restarts the server on the same port and taps that actor, expecting a new FightingScreen and a
 * new token. Tests run in name order, so the loader checks finish before the server is stopped and
 * restarted.
 */
package com.raldaren.orcania.perets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import server.GameServerStandIn;

/** The loader overlay, error toasts and the no-connection popup of requests that show a loader. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoadingActionListenerTest {
	@BeforeClass
	public static void boot() throws Exception {
		// no pooled connection outlives the stopped server (a stale one answers -1, not a failed connection)
		System.setProperty("http.keepAlive", "false");
		GameHost.start();
	}

	private static Actor welcomePopupOk() {
		// Returns null until an actor named SyncFailed is on the current screen's popup stage; the
		// cast expects that screen to be a BaseScreen.
		return GameHost.find(((BaseScreen) GameHolder.instance.getScreen()).getPopupStage(), Actor.class, a -> "SyncFailed".equals(a.getName()));
	}

	/** The temporary text messages (toasts) shown under the actor. */
	private static int toasts(Actor actor) {
		// Recursive count: an actor named "message" counts once, and a Group also adds every
		// matching descendant, whatever its own name.
		int count = "message".equals(actor.getName()) ? 1 : 0;
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) count += toasts(child);
		}
		return count;
	}

	/** The loader shows while a request runs; 500 and 403 show a message, other codes none, and the caller always hears of the failure. */
	@Test
	public void a_loaderAndErrorMessages() throws Exception {
		List<Integer> failures = new ArrayList<Integer>();
		IPeretsActionCompleteListener<Object> caller = new IPeretsActionCompleteListener<Object>() {
			public void onComplete(Object result) { }
			public void onFail(PeretsError error) { failures.add(error.getStatusCode()); }
		};
		// Only the construction with the true flag comes before the wait, so the loader actor is
		// expected from the constructor alone.
		LoadingActionListener<Object> loading = GameHost.onGame(() -> new LoadingActionListener<Object>(caller, true));
		GameHost.waitUntil(() -> GameHolder.instance.loaderStage.getActors().size > 0, 5);
		loading.onComplete(null);
		GameHost.waitUntil(() -> GameHolder.instance.loaderStage.getActors().size == 0, 5);

		// The baseline is taken first so toasts already on screen don't change the result.
		int shown = GameHost.onGame(() -> toasts(((BaseScreen) GameHolder.instance.getScreen()).getPopupStage().getRoot()));
		// Each pass makes three failing listeners, nine onFail calls in all. Only the first
		// listener in the 500 and 403 passes is expected to add a toast, hence shown + 2; the
		// false and three-argument listeners add none, and 404 adds none.
		for (int code : new int[] { 404, 500, 403 }) {
			GameHost.onGame(() -> {
				new LoadingActionListener<Object>(caller, true).onFail(new PeretsError(code, ""));
				new LoadingActionListener<Object>(caller, false).onFail(new PeretsError(500, ""));
				new LoadingActionListener<Object>(caller, true, true).onFail(new PeretsError(500, ""));
			});
		}
		assertEquals(shown + 2, (int) GameHost.onGame(() -> toasts(((BaseScreen) GameHolder.instance.getScreen()).getPopupStage().getRoot())));
		// Every one of the nine failures reaches the caller, toast or not.
		assertEquals(9, failures.size());
	}

	/** With the server stopped a refresh shows the no-connection popup; its OK restarts the game, which logs in again. */
	@Test
	public void b_serverDownShowsNoConnectionAndOkRestarts() throws Exception {
		// Kept so the restarted server answers at the address the game already uses.
		int port = GameHost.server.getPort();
		GameHost.server.stop();
		// The old home screen is held so the later wait can demand a different FightingScreen
		// instance.
		FightingScreen before = GameHost.onGame(GameHost::home);
		String token = Perets.getToken();
		GameHost.onGame(() -> GameHolder.instance.refreshFromServer());
		GameHost.waitUntil(() -> welcomePopupOk() != null, 10);

		GameHost.server = GameServerStandIn.start(port);
		GameHost.onGame(() -> GameHost.tap(welcomePopupOk()));
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && GameHolder.instance.getScreen() != before, 30);
		// A changed token shows that tapping OK led to a fresh login.
		assertNotEquals(token, Perets.getToken());
		assertTrue(GameHost.serverRecord().has("_id"));
	}
}
