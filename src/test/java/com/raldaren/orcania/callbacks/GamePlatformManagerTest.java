/*
 * Starts the Android activity under Robolectric and signs in to Play Games through
 * GamePlatformManager, where the sign-in ends declined. It checks that the listener gets exactly
 * one cancel and that the manager reports not signed in.
 */
package com.raldaren.orcania.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.badlogic.gdx.utils.Array;
import com.raldaren.orcania.AndroidStarter;
import com.raldaren.orcania.platform.PlatformLoginEvents;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Play Games sign-in when the player declines it. */
@RunWith(RobolectricTestRunner.class)
public class GamePlatformManagerTest {
	/** The declined sign-in is told to its caller as cancelled (the loading step then goes on as a guest). */
	@Test
	public void declinedSignInTellsTheCallerCancelled() {
		AndroidStarter activity = Robolectric.buildActivity(AndroidStarter.class).setup().get();
		GamePlatformManager games = (GamePlatformManager) activity.getGamePlatformService();
		List<String> outcome = new ArrayList<String>();
		games.signIn(new PlatformLoginEvents() {
			public void onComplete() { outcome.add("signed in"); }
			public void onCanceled() { outcome.add("cancelled"); }
			public void onFail(String response) { outcome.add(response); }
		});
		// Runs the main looper's queued work so the sign-in result is handled.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Then runs the activity's posted runnables from a copy, since running them may change the
		// live Array.
		for (Runnable runnable : new Array<Runnable>(activity.getRunnables())) {
			runnable.run();
		}
		// Exactly one callback, the cancel, with no fail or complete.
		assertEquals(List.of("cancelled"), outcome);
		assertFalse(games.isSignedIn());
	}
}
