/*
 * Runs the Android activity under Robolectric and drives LoginManager2 directly. Every outcome is
 * recorded as text by one listener. Two account logins fail first. Then a device login goes to a
 * local server that is stopped before the first try and started again on the same port. Work the
 * login posts runs only when GameHost.runPosted is called, so results appear only after those
 * calls.
 */
package com.raldaren.orcania.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.net.ConnectivityManager;

import com.raldaren.orcania.AndroidStarter;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.ServerInfo;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsServer;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.GameServerStandIn;

/** Logging in to the game server from Android, where nobody is signed in to a Google account. */
@RunWith(RobolectricTestRunner.class)
public class LoginManager2Test {

	/** The Google login fails (5: no account; 6: no network); the guest login gets a token, and retries every 3 s while the server is down. */
	@Test
	public void googleLoginFailsGuestLoginWorksAndRetries() throws Exception {
		AndroidStarter activity = Robolectric.buildActivity(AndroidStarter.class).setup().get();
		LoginManager2 login = (LoginManager2) activity.getLoginService();
		List<String> results = new CopyOnWriteArrayList<String>();
		LoadingActionListener<Token> listener = new LoadingActionListener<Token>(new IPeretsActionCompleteListener<Token>() {
			public void onComplete(Token token) { results.add("token"); }
			public void onFail(PeretsError error) { results.add("fail " + error.getStatusCode()); }
		});
		login.login("", listener);
		GameHost.runPosted(activity);
		// Removing the active network is the only change between the two logins, so it alone turns
		// the failure into 6.
		Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		login.login("", listener);
		GameHost.runPosted(activity);
		assertEquals(List.of("fail 5", "fail 6"), results);

		GameServerStandIn server = GameServerStandIn.start(0);
		// Stopping the server at once leaves its port with nothing listening, so the device
		// login's first try is refused.
		server.stop();
		// Points the game's server at that port, so the restarted server is the one the retry
		// reaches.
		PeretsServer.setServer(new ServerInfo("http://127.0.0.1:" + server.getPort() + "/", 0));
		login.loginWithDevice("device-1", listener);
		// the first try is refused at once; the server is back before the retry 3 s later
		Thread.sleep(1000);
		// Still two results after a second: the refused try did not reach the listener as a
		// failure.
		assertEquals(2, results.size());
		server = GameServerStandIn.start(server.getPort());
		long end = System.currentTimeMillis() + 10000;
		// Runs posted work every 100 ms, for up to 10 seconds, until a third result comes in.
		while (results.size() == 2 && System.currentTimeMillis() < end) {
			GameHost.runPosted(activity);
			Thread.sleep(100);
		}
		// The retry's token is the third result, after the two account failures.
		assertEquals("token", results.get(2));
		assertNotNull(Perets.getToken());
		server.stop();
	}
}
