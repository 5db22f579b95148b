/*
 * Robolectric test that boots AndroidStarter against a local GameServerStandIn, wraps Gdx.net to
 * record every outgoing HTTP request, and logs a fresh device user in before each test. The tests
 * then drive analytics calls and check two things: the recorded request bodies, found by URL
 * suffix, and the Android log lines written under the Flurry and AppEventsLogger tags. waitUntil
 * keeps running GameHost.runPosted while it polls, so work posted for the game thread can finish.
 */
package com.raldaren.orcania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.raldaren.orcania.Enums.LoginProvider;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsServer;
import com.raldaren.orcania.perets.PeretsSynchronizer;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Models.GameAnalytics.BusinessModel;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import server.GameServerStandIn;
import talreTor.Config;
import talreTor.request.JsonRequest;
import talreTor.request.model.ReferrerModel;

/** On the Android start a new player is attributed, and the game's reports reach the stats server, Flurry and Facebook. */
@RunWith(RobolectricTestRunner.class)
public class AndroidAnalyticsTest {
	/**
	 * A copy-on-write list, because requests may be added from other threads while sentTo
	 * iterates.
	 */
	private final List<Net.HttpRequest> sent = new CopyOnWriteArrayList<Net.HttpRequest>();
	private GameServerStandIn server;
	private AndroidStarter activity;

	/** Builds the activity against the server's stand-in and logs a new player in as the loading screen does: login provider, server, device login. */
	@Before
	public void newPlayer() {
		server = GameServerStandIn.start(0);
		// getPort gives the port the server actually bound, so every URL below points at this
		// instance.
		String url = "http://127.0.0.1:" + server.getPort() + "/";
		// Both game server URLs and the stats server URL lead to the same local server, so every
		// request in the test reaches it.
		PeretsServer.URL_SERVER_A = url;
		PeretsServer.URL_SERVER_B = url;
		Config.APPMAN_SERVER_URL = url;
		// Clears a token left in this static by an earlier test in the JVM, so the token waits in
		// the tests really wait for a new one.
		JsonRequest.token = null;
		activity = Robolectric.buildActivity(AndroidStarter.class).setup().get();
		// Logging is switched on so the lines read back through ShadowLog are written.
		Logger.enabled = true;
		// The original Net is kept so the proxy forwards to it rather than to itself.
		Net net = Gdx.net;
		// The proxy records each sendHttpRequest and then passes every call through unchanged, so
		// networking still behaves as it normally would.
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class }, (proxy, method, args) -> {
			if (method.getName().equals("sendHttpRequest")) sent.add((Net.HttpRequest) args[0]);
			return method.invoke(net, args);
		});
		GameHolder.loginProvider = LoginProvider.google.toString();
		PeretsServer.findServer(null);
		// The server is chosen asynchronously, so the test polls until one is set before logging
		// in.
		waitUntil(() -> PeretsServer.getServer() != null);
		// The list serves as a completion flag that the waitUntil lambda can read. onFail leaves
		// it empty, so a failed login ends in the 20 second timeout.
		List<Token> tokens = new CopyOnWriteArrayList<Token>();
		activity.getLoginService().loginWithDevice(activity.getDeviceIdProvider().getDeviceId(), new LoadingActionListener<Token>(new IPeretsActionCompleteListener<Token>() {
			public void onComplete(Token token) { tokens.add(token); }
			public void onFail(PeretsError error) { }
		}));
		waitUntil(() -> !tokens.isEmpty());
	}

	@After
	public void stop() {
		// Switched off again so later tests in the JVM start with logging off.
		Logger.enabled = false;
		server.stop();
	}

	/** Runs what the game's thread was handed until the condition holds. */
	private void waitUntil(BooleanSupplier condition) {
		// Deadline of 20 000 ms; fail throws, which ends the loop.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("timed out");
			// Runs the tasks posted for the game thread on this thread, so the results the
			// condition waits for can arrive.
			GameHost.runPosted(activity);
			Thread.yield();
		}
	}

	private String sentTo(String path) {
		for (Net.HttpRequest request : sent) {
			// The first match in send order wins. If nothing was sent to the path it returns null,
			// and a caller's contains then fails the test with an exception.
			if (request.getUrl().endsWith(path)) return request.getContent();
		}
		return null;
	}

	private static boolean logged(String tag, String message) {
		// Compares the whole message of each entry logged under the tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) return true;
		}
		return false;
	}

	/** A new player's record holds the client version, so attribution starts; with no conversion data the install is "Android_Undefined" and the stats client gets its token. */
	@Test
	public void newPlayersInstallIsAttributedAndGetsAStatsToken() {
		List<Object> ready = new CopyOnWriteArrayList<Object>();
		// Both listeners add to ready, so its size counts how many of the two callbacks fired.
		Perets.initializeAppsFlyer(ready::add, ready::add);
		// Advances the main looper by 31 seconds of virtual time so work scheduled there runs
		// without a real wait; exactly one callback must have fired.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(1, ready.size());
		// This is a substring check, so the install body may carry other fields.
		assertTrue(sentTo("users/public/install").contains("\"mediaSource\":\"Android_Undefined\""));
		// Pumps posted work until the stats client holds its token, then checks that the token
		// request carried this user's id.
		waitUntil(() -> JsonRequest.token != null);
		assertTrue(sentTo("users/public/token").contains(Perets.getUserId()));
	}

	/** A level-up, a tutorial milestone and a purchase reach the stats server, Flurry and Facebook. */
	@Test
	public void levelUpTutorialAndPurchaseReachStatsFlurryAndFacebook() {
		ReferrerModel referrer = new ReferrerModel();
		referrer.mediaSource = "Android_Undefined";
		// Reports an install directly instead of running attribution; the token is then awaited as
		// in the other test.
		GameHolder.instance.getAnalyticsManager().reportInstallation(referrer);
		waitUntil(() -> JsonRequest.token != null);

		// the level-up as GameHolder.checkLevelUp makes it: report, new level, sync, then Facebook
		GameHolder.instance.getAnalyticsManager().reportLevelUp(2);
		D.setLevel(2);
		PeretsSynchronizer.syncImmediately(new LevelUpSyncListener(GameHolder.instance));
		// From a new player this advances to milestone 1, which the stats body and both loggers
		// must show.
		LocalPerets.tutorialNextMilestone();
		// The amount 4.99 becomes 499 cents in the stats body and the value 499 in the Flurry
		// parameters, that is 4.99 × 100.
		GameHolder.instance.getAnalyticsManager().reportPurchase(new BusinessModel("gems_1", LocalizationManager.getCurrentData().CURRENCY, 4.99));
		// Waits on the level-up's final AppEventsLogger step; the asserts below expect the
		// tutorial and purchase reports to be sent by then.
		waitUntil(() -> logged("AppEventsLogger", "logEvent LEVEL_UP_2"));

		// The bodies are compared whole, so an added field fails these checks.
		assertEquals("{\"value\":2}", sentTo("users/report/LevelUp"));
		assertEquals("{\"value\":1}", sentTo("users/report/TutorialMilestone"));
		assertEquals("{\"cents\":499,\"currency\":\"USD\"}", sentTo("users/purchase"));
		// Flurry lines print the event name followed by its parameter map; the purchase event name
		// carries the product id gems_1.
		assertTrue(logged("Flurry", "logEvent LevelUp {value=2}"));
		assertTrue(logged("Flurry", "logEvent TutorialMilestone {value=1}"));
		assertTrue(logged("Flurry", "logEvent Purchase_gems_1 {value=499}"));
		assertTrue(logged("AppEventsLogger", "logEvent TutorialMilestone_1"));
		assertTrue(logged("AppEventsLogger", "logPurchase 4.99 USD"));
	}
}
