package com.raldaren.orcania.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.instantactions.InstantActionManager;
import com.raldaren.orcania.perets.PeretsServer;

import server.GameServerStandIn;
import talreTor.Config;

/**
 * The desktop host (a stand-in for the phone the game runs on): starts the game server's stand-in on
 * this machine, points the game and its attribution client at it, and runs the real GameHolder in a
 * 1280x720 window. -Dorcania.server=URL points the game at another server of this machine instead.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		pointAtServer();
		new Lwjgl3Application(createGame(), config());
		System.exit(0);
	}

	/** Starts the server's stand-in unless -Dorcania.server names one; returns the stand-in or null. */
	public static GameServerStandIn pointAtServer() {
		String url = System.getProperty("orcania.server");
		GameServerStandIn server = null;
		if (url == null) {
			server = GameServerStandIn.start(Integer.getInteger("orcania.server.port", 0));
			url = "http://127.0.0.1:" + server.getPort() + "/";
		}
		PeretsServer.URL_SERVER_A = url;
		PeretsServer.URL_SERVER_B = url;
		Config.APPMAN_SERVER_URL = url;
		return server;
	}

	public static GameHolder createGame() {
		return new GameHolder(new DesktopServices(new InstantActionManager()));
	}

	public static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Orcania");
		config.setWindowedMode(1280, 720);
		return config;
	}
}
