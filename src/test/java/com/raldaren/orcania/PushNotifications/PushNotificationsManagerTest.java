/*
 * Saves a registration id through the PushNotificationsManager of a set-up AndroidStarter. It
 * checks that the id is read back while the stored appVersion matches and reads as empty once it
 * does not.
 */
package com.raldaren.orcania.PushNotifications;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldaren.orcania.AndroidStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The stored push registration's rules. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsManagerTest {
	/** A stored id holds only for the app version that stored it. */
	@Test
	public void registrationRules() {
		ActivityController<AndroidStarter> controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		PushNotificationsManager manager = (PushNotificationsManager) controller.get().getPushService();
		SharedPreferences prefs = controller.get().getSharedPreferences(AndroidStarter.class.getSimpleName(), Context.MODE_PRIVATE);

		manager.saveRegistrationId("reg-1");
		assertEquals("reg-1", manager.getRegistrationId());
		// Lowering the stored appVersion by one makes the saved id look like one from an older
		// build; commit writes before returning, so the next read sees it.
		prefs.edit().putInt("appVersion", prefs.getInt("appVersion", 0) - 1).commit();
		assertEquals("", manager.getRegistrationId());
		controller.pause().stop().destroy();
	}
}
