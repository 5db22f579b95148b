package com.raldaren.orcania.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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

/** F6: Play Games sign-in, leaderboard and achievements when Play Games cannot be reached. */
@RunWith(RobolectricTestRunner.class)
public class GamePlatformManagerTest {
	/** F6: the sign-in fails and says so to its caller; nothing is opened or sent while signed out. */
	@Test
	public void signInFailsAndSignedOutCallsDoNothing() {
		AndroidStarter activity = Robolectric.buildActivity(AndroidStarter.class).setup().get();
		GamePlatformManager games = (GamePlatformManager) activity.getNotificationService();
		List<String> outcome = new ArrayList<String>();
		games.signIn(new PlatformLoginEvents() {
			public void onComplete() { outcome.add("signed in"); }
			public void onCanceled() { outcome.add("cancelled"); }
			public void onFail(String response) { outcome.add(response); }
		});
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		for (Runnable runnable : new Array<Runnable>(activity.getRunnables())) {
			runnable.run();
		}
		assertEquals(List.of("Signin Error"), outcome);
		assertFalse(games.isSignedIn());

		games.submitScore(10);
		games.unlockAchievement("first_win");
		games.showLeaderboards();
		games.showAchievements();
		assertNull(Shadows.shadowOf(activity).getNextStartedActivityForResult());
	}
}
