/*
 * Checks how GcmIntentService handles a push in three states under Robolectric. A null
 * AndroidStarter.instance stands for a closed game, where a push should produce a notification, a
 * stored interaction and a badge count. A broadcast goes through the wakeful receiver, and the
 * device must stay awake until the service handles the intent. With a real activity set up, a push
 * flagged for in-app use reaches the event bus after the game's posted work runs.
 */
package com.raldaren.orcania.PushNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.badlogic.gdx.utils.Base64Coder;
import com.raldaren.orcania.AndroidStarter;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.InAppMessageEvent;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/** A push that arrives while the game is closed becomes a notification; while it is open, an in-app message. */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
	/**
	 * The nested title and content are a JSON string inside the outer JSON, so their quotes are
	 * escaped twice.
	 */
	private static Intent push(boolean inApp) {
		return new Intent().putExtra("data", "{\"type\":4,\"isToShowInApp\":" + inApp + ",\"data\":\"{\\\"title\\\":\\\"Raid!\\\",\\\"content\\\":\\\"Your base was attacked\\\"}\"}");
	}

	/** Closed game: the server's title and text are notified, the interaction kept for the next start, the badge counts up. */
	@Test
	public void closedGameGetsNotificationPendingInteractionAndBadge() {
		AndroidStarter.instance = null;
		GcmIntentService service = Robolectric.setupService(GcmIntentService.class);
		service.onHandleIntent(push(false));
		service.onHandleIntent(push(false));
		// Two valid pushes are followed by unparsable data, which adds no notification and no
		// badge count, so the badge ends at 2.
		service.onHandleIntent(new Intent().putExtra("data", "{not json").putExtra("message_type", "gcm"));

		List<Notification> notifications = Shadows.shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, notifications.size());
		assertEquals("Raid!", Shadows.shadowOf(notifications.get(0)).getContentTitle());
		assertEquals("Your base was attacked", Shadows.shadowOf(notifications.get(0)).getContentText());
		// The interaction is stored as a Base64 string, so it is decoded before it is
		// deserialized.
		String pending = service.getSharedPreferences("es", Context.MODE_PRIVATE).getString("nsp_cur_in", null);
		assertEquals(4, InteractionModel.deserialize(Base64Coder.decodeString(pending)).type);
		assertEquals(2, service.getSharedPreferences("com.raldaren.orcania", Context.MODE_PRIVATE).getInt("com.raldaren.orcania.badgerCount", 0));
	}

	/** A push broadcast keeps the device awake until the service it starts has handled it. */
	@Test
	public void pushKeepsTheDeviceAwakeUntilHandled() {
		AndroidStarter.instance = null;
		Application app = RuntimeEnvironment.getApplication();
		// The permission is granted and the category set to the package name so the broadcast
		// reaches the push receiver.
		Shadows.shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
		app.sendOrderedBroadcast(push(false).setAction("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()), null);
		// Idling the main looper delivers the broadcast before the test looks for a started
		// service.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Intent started = Shadows.shadowOf(app).getNextStartedService();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock != null && lock.isHeld());
		// The started intent carries the id of its wake lock, so handling it must release that
		// same lock.
		Robolectric.setupService(GcmIntentService.class).onHandleIntent(started);
		assertFalse(lock.isHeld());
	}

	/** Open game: a push meant for the game becomes an in-app message, others are dropped; no notification either way. */
	@Test
	public void openGameGetsInAppMessage() {
		// Setting up a real activity is what makes the game count as open.
		ActivityController<AndroidStarter> game = Robolectric.buildActivity(AndroidStarter.class).setup();
		GameHost.InAppMessages listener = new GameHost.InAppMessages();
		List<InAppMessageEvent> events = listener.events;
		EventBus.register(listener);
		GcmIntentService service = Robolectric.setupService(GcmIntentService.class);
		service.onHandleIntent(push(true));
		service.onHandleIntent(push(false));
		// Messages are posted to the game rather than sent at once, so the events list stays empty
		// until this runs.
		GameHost.runPosted(game.get());
		EventBus.unregister(listener);

		assertEquals(1, events.size());
		assertEquals(4, events.get(0).interactionModel.type);
		assertTrue(Shadows.shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
		game.pause().stop().destroy();
	}
}
