package com.raldaren.orcania.PushNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldaren.orcania.AndroidStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** F2: push registration on a device without Play services, and the stored registration's rules. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsManagerTest {
	/** F2: without Play services nothing registers or is stored; a registration failing with GCM stores nothing; a stored id holds only for the app version that stored it. */
	@Test
	public void registrationRules() {
		ActivityController<AndroidStarter> controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		PushNotificationsManager manager = (PushNotificationsManager) controller.get().getSessionService();
		SharedPreferences prefs = controller.get().getSharedPreferences(AndroidStarter.class.getSimpleName(), Context.MODE_PRIVATE);

		manager.initPush();
		assertNull(manager.gcm);
		assertFalse(prefs.contains("registration_id"));
		new GcmRegisterTask(manager).registerWithGcm();
		assertFalse(prefs.contains("registration_id"));

		manager.saveRegistrationId("reg-1");
		assertEquals("reg-1", manager.getRegistrationId());
		prefs.edit().putInt("appVersion", prefs.getInt("appVersion", 0) - 1).commit();
		assertEquals("", manager.getRegistrationId());
		controller.pause().stop().destroy();
	}
}
