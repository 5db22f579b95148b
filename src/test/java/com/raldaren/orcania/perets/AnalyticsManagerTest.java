package com.raldaren.orcania.perets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.app.popup.ScreenHelper;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import talreTor.request.JsonRequest;
import talreTor.request.model.ReferrerModel;

/** E5: game analytics and screen tracking reach the stats server through talreTor's AppMan. */
public class AnalyticsManagerTest {
	private static final List<Net.HttpRequest> sent = new CopyOnWriteArrayList<Net.HttpRequest>();

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		Net net = Gdx.net;
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class }, (proxy, method, args) -> {
			if (method.getName().equals("sendHttpRequest")) sent.add((Net.HttpRequest) args[0]);
			return method.invoke(net, args);
		});
	}

	private static Net.HttpRequest sentTo(String path) {
		for (Net.HttpRequest request : sent) {
			if (request.getUrl().endsWith(path)) return request;
		}
		return null;
	}

	/** E5: once the install is reported the user gets a stats token, and screen changes are then reported with it. */
	@Test
	public void screenChangesAreReportedAfterTheInstall() throws Exception {
		GameHost.onGame(() -> {
			ReferrerModel referrer = new ReferrerModel();
			referrer.mediaSource = "Android_Undefined";
			GameHolder.instance.getAnalyticsManager().reportInstallation(referrer);
		});
		GameHost.waitUntil(() -> JsonRequest.token != null, 10);
		assertTrue(sentTo("users/public/install") != null && sentTo("users/public/token") != null);

		GameHost.onGame(() -> ScreenHelper.runOnScreenTransition(() -> GameHolder.instance.startFakeLevel(true, false, true)));
		GameHost.waitUntil(() -> sentTo("users/report/ScreenStart_Tip") != null, 10);
		assertEquals(JsonRequest.token, sentTo("users/report/ScreenStart_Tip").getHeaders().get("Authorization"));
		assertTrue(sentTo("users/report/ScreenEnd_Loading") != null);
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen, 30);
	}
}
