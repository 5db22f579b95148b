/*
 * Records libGDX HTTP requests and checks the order of the analytics traffic. Reporting an install
 * must lead to the install and token requests and set JsonRequest.token. After that, a screen
 * change started through ScreenHelper.runOnScreenTransition sends ScreenStart_Tip and
 * ScreenEnd_Loading reports under users/report.
 */
package com.raldaren.orcania.perets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.app.popup.ScreenHelper;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import talreTor.request.JsonRequest;
import talreTor.request.model.ReferrerModel;

/** Game analytics and screen tracking reach the stats server through talreTor's AppMan. */
public class AnalyticsManagerTest {
	private static List<Net.HttpRequest> sent;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		sent = GameHost.recordRequests(Gdx.net);
	}

	/** Once the install is reported the user gets a stats token, and screen changes are then reported with it. */
	@Test
	public void screenChangesAreReportedAfterTheInstall() throws Exception {
		GameHost.onGame(() -> {
			ReferrerModel referrer = new ReferrerModel();
			referrer.mediaSource = "Android_Undefined";
			GameHolder.instance.getAnalyticsManager().reportInstallation(referrer);
		});
		// Waits for the token before any screen change, so the reports that follow can carry it.
		GameHost.waitUntil(() -> JsonRequest.token != null, 10);
		assertTrue(GameHost.sentTo(sent, "users/public/install") != null && GameHost.sentTo(sent, "users/public/token") != null);

		// The fake level is started as a screen transition, which is what produces the screen
		// reports.
		GameHost.onGame(() -> ScreenHelper.runOnScreenTransition(() -> GameHolder.instance.startFakeLevel(true, false, true)));
		GameHost.waitUntil(() -> GameHost.sentTo(sent, "users/report/ScreenStart_Tip") != null, 10);
		// The token goes in the Authorization header exactly as it is, with no prefix.
		assertEquals(JsonRequest.token, GameHost.sentTo(sent, "users/report/ScreenStart_Tip").getHeaders().get("Authorization"));
		assertTrue(GameHost.sentTo(sent, "users/report/ScreenEnd_Loading") != null);
		// The test waits for the battle screen, so the fake level has finished before the next
		// test uses the shared game.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen, 30);
	}
}
