package com.raldaren.orcania;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.raldaren.orcania.callbacks.GamePlatformManager;
import com.raldaren.orcania.login.LoginManager2;
import com.raldaren.orcania.purchase.PurchaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Android start: the activity players launch builds the game and the Android services. */
@RunWith(RobolectricTestRunner.class)
public class AndroidStarterTest {
	@Test
	public void launchCreatesTheGameWithTheAndroidServices() {
		ActivityController<AndroidStarter> controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		AndroidStarter activity = controller.get();

		assertSame(activity, AndroidStarter.instance);
		assertSame(GameHolder.instance, Gdx.app.getApplicationListener());
		assertSame(activity, GameHolder.instance.services);
		assertTrue(activity.getTrackingService() instanceof LoginManager2);
		assertTrue(activity.getNotificationService() instanceof GamePlatformManager);
		assertTrue(activity.getPurchasesManager() instanceof PurchaseManager);
		assertNotNull(activity.getDeviceIdProvider().getDeviceId());

		controller.pause().stop().destroy();
		assertNull(AndroidStarter.instance);
	}
}
