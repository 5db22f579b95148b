/*
 * Checks DeviceIdentifier's id under Robolectric: a UUID string kept under DeviceId in the android
 * preferences, read back by every new instance, and replaced once those preferences are cleared.
 */
package com.raldaren.orcania.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.raldaren.orcania.AndroidStarter;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The device id the game logs in with. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdentifierTest {
	/** The id is a UUID made once per install and kept; a fresh install (cleared preferences) gets a new one. */
	@Test
	public void idIsStablePerInstall() {
		// Building the activity sets up Gdx.app, which the preferences need.
		Robolectric.buildActivity(AndroidStarter.class).setup();
		String id = new DeviceIdentifier().getDeviceId();
		// Parsing and printing round-trips only for a canonical lowercase UUID.
		assertEquals(id, UUID.fromString(id).toString());
		assertEquals(id, new DeviceIdentifier().getDeviceId());
		assertEquals(id, Gdx.app.getPreferences("android").getString("DeviceId"));

		Preferences prefs = Gdx.app.getPreferences("android");
		// Clearing and flushing stand for a fresh install.
		prefs.clear();
		prefs.flush();
		assertNotEquals(id, new DeviceIdentifier().getDeviceId());
	}
}
