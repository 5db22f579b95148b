/*
 * Finishes any time-based progress that has come due, once game data is loaded.
 */
package com.raldaren.orcania.perets;

public class PeretsTimeUpdatesHelper {
	
	static String TAG = "PeretsUpdateHelper";
	static float timeCount = 0.0f;

	public static void PeriodicUpdate() {
		if (Perets.gameData() != null) {

			Perets.gameData().finishProgressIfNeeded(true);
		}

	}

}
