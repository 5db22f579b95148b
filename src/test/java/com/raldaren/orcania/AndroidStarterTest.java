package com.raldaren.orcania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.InAppMessageEvent;
import com.raldaren.orcania.callbacks.GamePlatformManager;
import com.raldaren.orcania.login.LoginManager2;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.purchase.PurchaseManager;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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


	/** F1, F3: the interaction of the push the player opened the game from reaches the game once, on resume. */
	@Test
	public void resumeHandsThePendingPushToTheGameOnce() {
		RuntimeEnvironment.getApplication().getSharedPreferences("es", Context.MODE_PRIVATE).edit()
				.putString("nsp_cur_in", Base64Coder.encodeString("{\"type\":2,\"isToShowInApp\":true,\"data\":\"{\\\"title\\\":\\\"Back!\\\"}\"}")).commit();
		GameHost.InAppMessages game = new GameHost.InAppMessages();
		List<InAppMessageEvent> events = game.events;
		EventBus.register(game);
		ActivityController<AndroidStarter> controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		GameHost.runPosted(controller.get());
		controller.pause().resume();
		GameHost.runPosted(controller.get());
		EventBus.unregister(game);

		assertEquals(1, events.size());
		assertEquals(2, events.get(0).interactionModel.type);
		assertFalse(controller.get().getSharedPreferences("es", Context.MODE_PRIVATE).contains("nsp_cur_in"));
		controller.pause().stop().destroy();
	}

	/** F1, F5: a sign-in result retries the game login (nobody is signed in: code 5), and back leaves when no ad is shown. */
	@Test
	public void activityResultsAndBackAreForwarded() {
		ActivityController<AndroidStarter> controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		AndroidStarter activity = controller.get();
		List<Integer> failures = new ArrayList<Integer>();
		activity.getTrackingService().login("", new LoadingActionListener<Token>(new IPeretsActionCompleteListener<Token>() {
			public void onComplete(Token token) { }
			public void onFail(PeretsError error) { failures.add(error.getStatusCode()); }
		}));
		GameHost.runPosted(activity);
		activity.onActivityResult(1001, Activity.RESULT_CANCELED, null);
		GameHost.runPosted(activity);
		activity.onActivityResult(1001, Activity.RESULT_OK, null);
		GameHost.runPosted(activity);
		assertEquals(List.of(5, 5), failures);

		// (not paused after: libGDX's pause of a finishing activity waits for a GL thread Robolectric has not)
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
