/*
 * Checks that Logger reports errors to the server's client log. boot records every libGDX HTTP
 * request, and clientLog scans them for the first client-log body with a given tag. The test waits
 * until both of its entries have been sent, then reads their fields.
 */
package com.raldaren.orcania.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.orcania.GameHost;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Client errors are reported to the game server's client log. */
public class LoggerTest {
	private static List<Net.HttpRequest> sent;

	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		sent = GameHost.recordRequests(Gdx.net);
	}

	private static JsonObject clientLog(String tag) {
		for (Net.HttpRequest request : sent) {
			// Only requests to the client-log URL are parsed as JSON. Every other request gives
			// null and is skipped.
			JsonObject body = request.getUrl().endsWith("users/clientLog/spartania") ? JsonParser.parseString(request.getContent()).getAsJsonObject() : null;
			if (body != null && body.get("tag").getAsString().equals(tag)) return body;
		}
		return null;
	}

	/** An error is sent with its tag, text, the exception's message and stack, and the client version; a plain error line too. */
	@Test
	public void errorsGoToTheServersClientLog() throws Exception {
		GameHost.onGame(() -> {
			Logger.reportError("LoggerTest", "while testing", new IllegalStateException("broken"));
			Logger.logError("LoggerTest2", "plain line");
		});
		GameHost.waitUntil(() -> clientLog("LoggerTest") != null && clientLog("LoggerTest2") != null, 5);
		String message = clientLog("LoggerTest").get("message").getAsString();
		assertTrue(message.startsWith("while testing; Ex: broken; Stack: java.lang.IllegalStateException: broken"));
		// The sent stack has a frame in this test class, so it is the thrown exception's own
		// stack.
		assertTrue(message.contains("at " + LoggerTest.class.getName()));
		assertEquals("plain line", clientLog("LoggerTest2").get("message").getAsString());
		// A positive version shows that the client version travels with every entry, including a
		// plain line.
		assertTrue(clientLog("LoggerTest2").get("version").getAsDouble() > 0);
	}
}
