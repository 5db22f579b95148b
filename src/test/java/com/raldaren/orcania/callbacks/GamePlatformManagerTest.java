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

/** F6: Play Games sign-in when Play Games cannot be reached. */
@RunWith(RobolectricTestRunner.class)
public class GamePlatformManagerTest {
	/** F6: the sign-in fails and says so to its caller (the loading step then shows its error). */
	@Test
	public void signInFailsAndTellsTheCaller() {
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
	}
}
