/*
 * Launches the AndroidStarter activity under Robolectric and renders it with desktop OpenGL. A
 * hidden GLFW window supplies the context, libGDX's Lwjgl3GL20 replaces the Android GL20, and a
 * GL10 proxy answers only glGetString. The tests draw frames and run the main looper until the
 * game reaches FightingScreen, then check the guest login, push registration, the exit-and-reopen
 * path with a queued push, and how activity results and the back key are forwarded. close()
 * follows the device teardown order and keeps drawing on a separate thread while the activity
 * pauses.
 */
package com.raldaren.orcania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Base64Coder;
import com.google.gson.JsonParser;
import com.raldaren.orcania.Enums.PlatformLoginStatus;
import com.raldaren.orcania.PushNotifications.PushNotificationsManager;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.desktop.DesktopLauncher;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Models.StateManager;
import com.raldaren.orcania.perets.Models.Token;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.GameServerStandIn;

/**
 * The Android start: the activity players launch, driven as the device drives it (GL surface created,
 * sized, then a frame after frame), boots the game against the server's stand-in on 127.0.0.1. The
 * device's GPU is this machine's GL (a hidden GLFW window under Xvfb), handed to the game in place of
 * the GLES binding Robolectric has no native for; Android's media player gets Robolectric's media info.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidStarterTest {
	/**
	 * Created once per JVM and reused, since GLFW is initialised only on the first launch; 0 means
	 * no window exists yet.
	 */
	private static long gpuWindow;

	private static GameServerStandIn server;
	private AndroidGraphics graphics;
	private ActivityController<AndroidStarter> launched;
	/**
	 * The GL10 handed to the surface callbacks answers glGetString with an ES 2.0 version and
	 * returns null for every other call; real drawing goes through the GL20 installed in launch.
	 */
	private final GL10 deviceGl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	/** One server's stand-in for the test JVM: a boot's statics (the player's token) outlive its activity. */
	@Before
	public void startServer() {
		// pointAtServer runs only once per JVM, and the result is shared with GameHost through its
		// server field.
		if (server == null) {
			server = DesktopLauncher.pointAtServer();
			GameHost.server = server;
		}
	}

	/** Builds the activity and drives its surface until the game shows the home base. */
	private AndroidStarter launch() throws Exception {
		// Every media source reports a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup() takes the activity through create, start, resume and visible, so it is live
		// before any GL work starts.
		launched = Robolectric.buildActivity(AndroidStarter.class).setup();
		AndroidStarter activity = launched.get();
		if (gpuWindow == 0) {
			GLFW.glfwInit();
			GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
			// An invisible 1280x720 window, the same size as the surface passed to
			// onSurfaceChanged below.
			gpuWindow = GLFW.glfwCreateWindow(1280, 720, "device", 0, 0);
		}
		// The context must be current on this thread before createCapabilities and before every GL
		// call made from the test thread.
		GLFW.glfwMakeContextCurrent(gpuWindow);
		GL.createCapabilities();
		graphics = (AndroidGraphics) activity.getGraphics();
		// onSurfaceCreated runs before the swap and sees the GL10 proxy's version string; the
		// desktop GL20 is installed right after.
		graphics.onSurfaceCreated(deviceGl, null);
		// Loaded and constructed through reflection, with access forced.
		Constructor<?> gpu = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
		gpu.setAccessible(true);
		graphics.setGL20((GL20) gpu.newInstance());
		// Gdx.gl and Gdx.gl20 both point at the desktop implementation, so code that reads either
		// static uses it.
		Gdx.gl = Gdx.gl20 = graphics.getGL20();
		graphics.onSurfaceChanged(deviceGl, 1280, 720);
		// FightingScreen is the screen the home base appears on, as the isMyCamp check in the
		// first test shows.
		drawUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen);
		return activity;
	}

	/**
	 * The launched activity finishes and is left as the device leaves it: paused while its GL thread draws
	 * (the game pauses and, the activity finishing, is disposed there), stopped, destroyed; the process lives on.
	 */
	@After
	public void close() throws Exception {
		// A test that never launched, or that already closed, skips the teardown.
		if (launched == null) {
			return;
		}
		launched.get().finish();
		// Releases the context from the test thread so the GL thread can make it current; a GLFW
		// context is current on only one thread at a time.
		GLFW.glfwMakeContextCurrent(0);
		AtomicBoolean paused = new AtomicBoolean();
		Thread glThread = new Thread(() -> {
			GLFW.glfwMakeContextCurrent(gpuWindow);
			GL.createCapabilities();
			// Draws until pause has returned. libGDX's pause of a finishing activity waits for the
			// GL thread, so without these frames pause would block.
			while (!paused.get()) {
				graphics.onDrawFrame(deviceGl);
			}
			// Hands the context back so the next launch can make it current on the test thread.
			GLFW.glfwMakeContextCurrent(0);
		});
		glThread.start();
		launched.pause();
		// Set only after pause returns; join then waits for the last frame, so no GL work overlaps
		// stop and destroy.
		paused.set(true);
		glThread.join();
		launched.stop().destroy();
		// Marks the teardown as done, so the @After call after an explicit close does nothing.
		launched = null;
	}

	/** Draws frames and runs the main looper, as the device does, until the condition holds. */
	private void drawUntil(BooleanSupplier condition) throws Exception {
		// A 120 s limit; the failure message names the current screen, showing where the boot
		// stalled.
		long end = System.currentTimeMillis() + 120_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for the game on " + GameHolder.instance.getScreen(), System.currentTimeMillis() < end);
			graphics.onDrawFrame(deviceGl);
			// Between frames, runs the tasks posted to the main looper, as the device's UI thread
			// would.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	/** Launch: the sign-in is declined, so the game logs in as a guest and shows the home base. */
	@Test
	public void launchBootsToTheHomeBaseAsAGuest() throws Exception {
		AndroidStarter activity = launch();

		assertSame(activity, AndroidStarter.instance);
		assertSame(activity, GameHolder.instance.services);
		assertEquals(PlatformLoginStatus.Canceled, StateManager.platformLoginStatus);
		assertTrue(((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp);
		// The server's record for the logged-in player carries the same _id as the client's user
		// id.
		assertEquals(Perets.getUserId(), GameHost.serverRecord().get("_id").getAsString());
	}

	/** The boot registers for push, stores the token for this app version and sends it to the server once. */
	@Test
	public void pushTokenIsStoredAndSentOnce() throws Exception {
		AndroidStarter activity = launch();
		// The token is stored asynchronously, so frames are drawn until the preference key exists;
		// after that, getString's default is never used.
		drawUntil(() -> activity.getSharedPreferences("AndroidStarter", Context.MODE_PRIVATE).contains("registration_id"));
		String token = activity.getSharedPreferences("AndroidStarter", Context.MODE_PRIVATE).getString("registration_id", "");

		assertEquals(token, ((PushNotificationsManager) activity.getPushService()).getRegistrationId());
		// The server holds exactly one registration, with this token, which shows it was sent only
		// once.
		assertEquals("[{\"gcm\":\"" + token + "\"}]", GameHost.serverRecord().get("pushRegistrations").toString());
	}

	/**
	 * The player leaves (back, "Exit Game?", Ok!) and opens the game again from a push in the same process:
	 * the push is handled once, its popup on the home base.
	 */
	@Test
	public void openedPushShowsItsPopupOnceWhenOpenedAgain() throws Exception {
		// A fixed device id makes the launch log in as the same player the HTTP calls below
		// prepare.
		RuntimeEnvironment.getApplication().getSharedPreferences("android", Context.MODE_PRIVATE).edit().putString("DeviceId", "returning").commit();
		// a player who finished the tutorial on this device earlier
		String token = JsonParser.parseString(GameHost.http("users/public/login/device/spartania", null, "{\"deviceId\":\"returning\"}")).getAsJsonObject().get("token").getAsString();
		// Sets tutorialMilestone to 100 on the server for that device's player; the character
		// value is itself a JSON string inside the request body, hence the double escaping.
		GameHost.http("spartania/character/syncCharacterV2", token, "{\"character\":\"{\\\"spartania.tutorialMilestone\\\":\\\"100\\\"}\"}");
		launch();
		((View.OnKeyListener) launched.get().getInput()).onKey(graphics.getView(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The exit confirmation's Ok button is found by its actor name, SyncFailed. The back-down
		// event opens the popup, and the matching back-up event is sent only once the popup is
		// found.
		Predicate<Actor> quitOk = a -> "SyncFailed".equals(a.getName());
		drawUntil(() -> GameHost.find(GameHost.home().getPopupStage(), Actor.class, quitOk) != null);
		((View.OnKeyListener) launched.get().getInput()).onKey(graphics.getView(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		GameHost.tap(GameHost.find(GameHost.home().getPopupStage(), Actor.class, quitOk));
		// Tapping Ok finishes the activity; frames are drawn until isFinishing is true, then close
		// tears it down by hand.
		drawUntil(launched.get()::isFinishing);
		// close sets launched to null, and the second launch sets it again, so the @After call
		// only tears down the second launch.
		close();

		// Stores a Base64-encoded notification in the es preferences for the next launch to find;
		// its data field is itself a JSON string with an id, title and content.
		RuntimeEnvironment.getApplication().getSharedPreferences("es", Context.MODE_PRIVATE).edit().putString("nsp_cur_in", Base64Coder.encodeString(
				"{\"type\":0,\"isToShowInApp\":false,\"expiredInHours\":2,\"showHours\":1,\"data\":\"{\\\"id\\\":1,\\\"title\\\":\\\"Back!\\\",\\\"content\\\":\\\"Your base waits\\\"}\"}")).commit();

		// Logging is on so the InteractionsManager line can be counted.
		Logger.enabled = true;
		launch();
		// The popup label joins the title and the content with ": ", giving "Back!: Your base
		// waits".
		drawUntil(() -> GameHost.find(GameHost.home().getPopupStage(), Label.class, l -> l.textEquals("Back!: Your base waits")) != null);
		Logger.enabled = false;
		// Exactly one interaction.show() line shows that the push was handled once.
		assertEquals(1, ShadowLog.getLogsForTag("InteractionsManager").stream().filter(log -> log.msg.equals("interaction.show()")).count());
	}



	/** A sign-in result retries the game login (nobody is signed in: code 5), and back leaves when no ad is shown. */
	@Test
	public void activityResultsAndBackAreForwarded() {
		// No GL and no drawing here, and launched is never set, so close skips this test.
		ActivityController<AndroidStarter> controller = Robolectric.buildActivity(AndroidStarter.class).setup();
		AndroidStarter activity = controller.get();
		List<Integer> failures = new ArrayList<Integer>();
		// Each failure records its status code; two code-5 failures are expected after the three
		// rounds of posted work below.
		activity.getLoginService().login("", new LoadingActionListener<Token>(new IPeretsActionCompleteListener<Token>() {
			public void onComplete(Token token) { }
			public void onFail(PeretsError error) { failures.add(error.getStatusCode()); }
		}));
		GameHost.runPosted(activity);
		// A canceled result and an OK result are both fed with the same request code.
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
