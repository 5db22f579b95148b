/*
 * Records every syncCharacterV2 request body by wrapping Gdx.net in a dynamic proxy that forwards
 * each call to the real Net. The test starts a fortress upgrade through LocalPerets, then reads
 * the recorded bodies: a progressStarted entry must carry the upgrade's finishAt, the level must
 * rise no earlier than finishAt and less than 5000 ms after it by Perets.now, a progressFinished
 * entry must name fortress, and the server record must end one level higher.
 */
package com.raldaren.orcania.perets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsResult;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/** Timed progress finishes by itself on time, and its reminder push is asked of the server and withdrawn with the sync. */
public class PeretsTimeUpdatesHelperTest {
	/**
	 * Filled from whichever thread sends a request while the test thread iterates it in reminders,
	 * hence a copy-on-write list.
	 */
	private static final List<String> syncs = new CopyOnWriteArrayList<String>();

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		Net net = Gdx.net;
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class }, (proxy, method, args) -> {
			// Only sendHttpRequest carries a request as its first argument; every other call
			// passes straight through untouched.
			Net.HttpRequest request = method.getName().equals("sendHttpRequest") ? (Net.HttpRequest) args[0] : null;
			if (request != null && request.getUrl().endsWith("syncCharacterV2")) syncs.add(request.getContent());
			return method.invoke(net, args);
		});
	}

	/** The reminders the syncs so far asked the server for (started) or withdrew (finished), with their finish times. */
	private static String reminders(String list) {
		StringBuilder found = new StringBuilder();
		for (String sync : syncs) {
			JsonObject body = JsonParser.parseString(sync).getAsJsonObject();
			// currentProgress is a JSON string inside the body, so it is parsed a second time;
			// bodies without it add nothing.
			JsonObject progress = body.has("currentProgress") ? JsonParser.parseString(body.get("currentProgress").getAsString()).getAsJsonObject() : null;
			// The element's JSON text from every sync is joined, so contains() below matches a
			// reminder sent in any of them.
			if (progress != null && progress.has(list)) found.append(progress.get(list));
		}
		return found.toString();
	}

	private static PeretsBuilding fortress() {
		return Perets.gameData().defenseCamp.mainBuilding.getAsPeretsBuilding();
	}

	/** The fortress upgrade the player starts ends once its waiting time has passed, not before; the reminder is sent with the sync, and the server gets the new level. */
	@Test
	public void upgradeFinishesOnTime() throws Exception {
		// A one-slot array lets the anonymous listener write the result; it stays null until a
		// callback runs.
		String[] outcome = new String[1];
		int level = GameHost.onGame(() -> {
			LocalPerets.upgradeBuilding(fortress(), new LoadingActionListener<PeretsResult>(new IPeretsActionCompleteListener<PeretsResult>() {
				public void onComplete(PeretsResult result) { outcome[0] = "started"; }
				public void onFail(PeretsError error) { outcome[0] = error.getMessage(); }
			}));
			return fortress().getPresentationLevel();
		});
		GameHost.waitUntil(() -> outcome[0] != null, 5);
		assertEquals("started", outcome[0]);
		long finishAt = GameHost.onGame(() -> fortress().getCurrentProgress().finishAt);
		// The finish time must appear as the exact number.
		GameHost.waitUntil(() -> reminders("progressStarted").contains("\"progressFinishTime\":" + finishAt), 10);
		long[] finished = new long[1];
		// The assignment inside the condition records Perets.now() when the raised level is first
		// seen, and > 0 keeps the condition true. With finishAt at 100000, any value from 100000
		// to 104999 passes below.
		GameHost.waitUntil(() -> fortress().getPresentationLevel() == level + 1 && (finished[0] = Perets.now()) > 0, 20);
		assertTrue(finished[0] >= finishAt && finished[0] < finishAt + 5000);
		GameHost.waitUntil(() -> reminders("progressFinished").contains("fortress"), 10);
		// Polls the server record every 200 ms for up to 10000 ms before the final check.
		long end = System.currentTimeMillis() + 10000;
		while (serverLevel() != level + 1 && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		assertEquals(level + 1, serverLevel());
	}

	private static int serverLevel() throws Exception {
		// Reads spartania.defenseCamp.mainBuilding.presentationLevel from the server's record.
		return GameHost.serverRecord().getAsJsonObject("spartania").getAsJsonObject("defenseCamp").getAsJsonObject("mainBuilding").get("presentationLevel").getAsInt();
	}
}
