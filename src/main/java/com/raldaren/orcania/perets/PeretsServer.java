/*
 * Chooses which of two servers the game talks to by asking each for its version, then keeps the
 * winner in a static field that getBaseUrl reads. Server B is queried only from inside A's
 * callback, so the answers are handled in order and the listener is notified once, from B's
 * callback.
 */
package com.raldaren.orcania.perets;

import com.raldaren.orcania.fight.calc.CalcHelper;
import com.raldaren.orcania.perets.Models.ServerInfo;
import com.raldaren.orcania.perets.Results.BooleanWithStringResult;

public class PeretsServer {
	public static String URL_SERVER_A = "https://game-server.example/";

	public static String URL_SERVER_B = "https://game-server.example/";

	private static ServerInfo _server = null;

	/**
	 * A version of -1 means no answer. For example, if A and B both answer 3, a coin flip picks
	 * one; if both answer -1, the server becomes "NONE" and the listener gets false with both
	 * error texts.
	 */
	public static void findServer(final IPeretsActionCompleteListener<BooleanWithStringResult> listener) {
		final ServerInfo server = new ServerInfo("", -1.0);

		Perets.getServerVersion(URL_SERVER_A, new NumericListener() {
			@Override
			public void called(double aVal, final String errA) {
				if (aVal > -1)
					server.update(URL_SERVER_A, aVal);

				Perets.getServerVersion(URL_SERVER_B, new NumericListener() {
					@Override
					public void called(double bVal, String bError) {
						// prefer the newer server version, pick randomly on a tie
						if (bVal > -1) {
							if (bVal > server.version || (bVal == server.version && CalcHelper.rollChance(0.5f))) {
								server.update(URL_SERVER_B, bVal);
							}
						}

						if (server.version > -1) {
							setServer(server);

							if (listener != null)
								listener.onComplete(new BooleanWithStringResult(true, bError));
						}

						else {
							setServer(new ServerInfo("NONE", -1.0));

							if (listener != null)
								listener.onComplete(new BooleanWithStringResult(false, "A:\n" + errA + "\n\nB:\n" + bError));
						}
					}
				});
			}
		});
	}

	/**
	 * Returns an empty string until a server has been set.
	 */
	public static String getBaseUrl() {
		return _server != null ? _server.url : "";
	}

	public static ServerInfo getServer() {
		return _server;
	}

	public static void setServer(ServerInfo server) {
		_server = server;
	}
}
