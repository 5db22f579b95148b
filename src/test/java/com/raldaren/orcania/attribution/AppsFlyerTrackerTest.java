/*
 * Drives the Android activity under Robolectric, with the attribution service's install call going
 * to a local server. It checks the fallback timing and how conversion data maps into ReferrerModel
 * fields. Gdx.net is wrapped in a proxy that records request URLs and forwards every call, and the
 * main looper's clock is advanced by hand to reach the delay.
 */
package com.raldaren.orcania.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.raldaren.orcania.AndroidStarter;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.GameServerStandIn;
import talreTor.Config;
import talreTor.request.model.ReferrerModel;

/** Install attribution when AppsFlyer sends no conversion data. */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerTrackerTest {
	/** After 30 s without conversion data the referrer is "Android_Undefined", given once and reported as the install; conversion data maps to the referrer fields. */
	@Test
	public void referrerFallsBackToUndefinedAfterItsDelay() {
		// Port 0 picks a free port; the config URL is set before the activity is built so the
		// service uses it.
		GameServerStandIn server = GameServerStandIn.start(0);
		Config.APPMAN_SERVER_URL = "http://127.0.0.1:" + server.getPort() + "/";
		AndroidStarter activity = Robolectric.buildActivity(AndroidStarter.class).setup().get();
		List<String> sent = new CopyOnWriteArrayList<String>();
		Net net = Gdx.net;
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class }, (proxy, method, args) -> {
			if (method.getName().equals("sendHttpRequest")) sent.add(((Net.HttpRequest) args[0]).getUrl());
			return method.invoke(net, args);
		});
		List<ReferrerModel> referrers = new ArrayList<ReferrerModel>();
		activity.getAttributionService().initialize("u1", referrers::add);
		// 29 s on the looper's clock is just under the delay, so no referrer yet; 2 more seconds
		// pass it.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertTrue(referrers.isEmpty());
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(1, referrers.size());
		assertEquals("Android_Undefined", referrers.get(0).mediaSource);
		assertTrue(sent.contains(Config.APPMAN_SERVER_URL + "users/public/install"));

		ReferrerModel paid = new ReferrerModel();
		// Non-organic data: media_source gets the Android_ prefix, and with adset given as the
		// text "null" the ad set comes from af_sub1 instead; adgroup_id becomes the ad.
		AppsFlyerTracker.buildReferrerModel(Map.of("af_status", "Non-organic", "media_source", "ads", "campaign", "c1", "adset", "null", "af_sub1", "s1", "adgroup_id", "g1"), paid);
		assertEquals("Android_ads c1 s1 g1", paid.mediaSource + " " + paid.campaign + " " + paid.adSet + " " + paid.ad);
		ReferrerModel organic = new ReferrerModel();
		// Organic data with no media source gives Android_Organic.
		AppsFlyerTracker.buildReferrerModel(Map.of("af_status", "Organic"), organic);
		assertEquals("Android_Organic", organic.mediaSource);
		// Building models directly fires no callback, so the fallback stays the only referrer
		// given.
		assertEquals(1, referrers.size());
		server.stop();
	}
}
