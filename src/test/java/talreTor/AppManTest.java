/*
 * Checks AppMan's requests against a GameServerStandIn, recording every request sent through an
 * Lwjgl3Net from class setup on, so list indices count across the whole test. A token request to a
 * stopped server must end in a Throwable and leave JsonRequest.token null. Before a token only the
 * install report is sent; after one, reports go with the token as Authorization, while the token
 * call itself has none.
 */
package talreTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Net;
import com.raldaren.orcania.GameHost;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import server.GameServerStandIn;
import talreTor.request.JsonRequest;
import talreTor.request.model.ReferrerModel;
import talreTor.request.model.ReportInstallationRequestModel;

/** The stats-server client (AppMan) against the server's stand-in. */
public class AppManTest {
	private static List<Net.HttpRequest> sent;
	private static GameServerStandIn server;

	@BeforeClass
	public static void start() {
		server = GameServerStandIn.start(0);
		sent = GameHost.recordRequests(new Lwjgl3Net(new Lwjgl3ApplicationConfiguration()));
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/**
	 * Points AppMan at url and returns the response or the error, whichever callback runs first;
	 * get throws after 10 seconds with neither.
	 */
	private static Object userToken(String url) throws Exception {
		Config.APPMAN_SERVER_URL = url;
		CompletableFuture<Object> answer = new CompletableFuture<Object>();
		AppMan.initUserAnalytics("orcania", "u1", new ReferrerModel(), response -> answer.complete(response), error -> answer.complete(error));
		return answer.get(10, TimeUnit.SECONDS);
	}

	/** Reports wait for the user token; the install report does not; the token call goes without Authorization, the rest with the token. */
	@Test
	public void reportsAreSentOnceTheUserHasAToken() throws Exception {
		// Started and stopped at once to get a port nothing listens on.
		GameServerStandIn down = GameServerStandIn.start(0);
		down.stop();
		assertTrue(userToken("http://127.0.0.1:" + down.getPort() + "/") instanceof Throwable);
		assertNull(JsonRequest.token);

		Config.APPMAN_SERVER_URL = "http://127.0.0.1:" + server.getPort() + "/";
		AppMan.reportEvent("TooEarly", 1);
		AppMan.setProperty("level", "3");
		AppMan.reportInstallation(new ReportInstallationRequestModel("orcania", "device-1", new ReferrerModel()));
		// Index 0 is the failed token call and index 1 the install; the event and property given
		// before a token add nothing.
		assertEquals(2, sent.size());
		assertTrue(sent.get(1).getUrl().endsWith("users/public/install"));

		userToken(Config.APPMAN_SERVER_URL);
		assertTrue(JsonRequest.token.startsWith("appman-"));
		// Index 2 is the token call.
		assertNull(sent.get(2).getHeaders().get("Authorization"));
		AppMan.reportEvent("Won", 3);
		AppMan.setProperty("level", "4", true);
		AppMan.setReferrer("Android_Organic");
		// Indices 3 to 5 are the calls just made, so the earlier TooEarly event and level 3 are
		// not sent after the token either.
		assertTrue(sent.get(3).getUrl().endsWith("users/report/Won") && sent.get(3).getContent().equals("{\"value\":3}"));
		// The extra true argument sends the property to the overwrite path.
		assertTrue(sent.get(4).getUrl().endsWith("users/overwrite/level") && sent.get(4).getContent().equals("{\"value\":\"4\"}"));
		// The referrer goes as a GET with its name in the path.
		assertTrue(sent.get(5).getUrl().endsWith("users/referrer/Android_Organic") && sent.get(5).getMethod().equals("GET"));
		for (int i = 3; i < 6; i++) {
			assertEquals(JsonRequest.token, sent.get(i).getHeaders().get("Authorization"));
		}
	}
}
