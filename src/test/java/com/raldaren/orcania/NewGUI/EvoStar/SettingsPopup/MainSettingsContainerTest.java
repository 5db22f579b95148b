/*
 * Walks the settings popup's main tab as a player would and checks each row's effect on local
 * state, stored preferences, the screen and the server's copy of the player. openSettings is every
 * test's entry step: it waits for a FightingScreen, clears popups, opens the scroll and taps the
 * settings icon until the popup shows. Rows that reload the game are checked with waitForReload,
 * which needs the screen from before the tap. Changes bound for the server are checked with
 * synced, which keeps forcing a sync and reading the record. recordOpenedUris swaps Gdx.net for a
 * recording proxy that the support test must put back.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.find;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.settingsRow;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tapSetting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.CommanderGenderPopup;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.CustomTextInput;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.InputNameContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SettingsItemContainer;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaCheckBox;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.ChangeLanguageApproval;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.ScrollIcons;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.ScrollOfButtons;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.loading.LoadingScreen;
import com.raldaren.orcania.localization2.Language;
import com.raldaren.orcania.perets.Models.LocalizationData;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsSynchronizer;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.utils.theme.ThemeSettings;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;

/** The settings popup's main tab, as the player taps it. */
public class MainSettingsContainerTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** The scroll's settings icon opens the tabbed settings on the main tab; a tab shows its own page. */
	@Test
	public void settingsOpenOnTheMainTab() throws Exception {
		// Captions are read once; each row is looked up by its localized caption through
		// settingsRow.
		LocalizationData text = LocalizationManager.getCurrentData();
		openSettings();
		GameHost.onGame(() -> {
			assertTrue(find(MainSettingsContainer.class, a -> true).isVisible());
			for (String caption : new String[] { text.MUSIC, text.SFX, text.GOOGLE, text.SUPPORT, text.CHANGE_NAME, text.FACEBOOK, text.CLEAR_DATA, text.GENDER, text.CHANGE_THEME })
				assertNotNull(caption, settingsRow(caption));
			assertNull(settingsRow(text.LANGUAGE)); // SHOW_LANG_BUTTON_2 is off
			// The tab switch is checked in a separate onGame call after the tap: the main
			// container must be gone and the notifications one present.
			GameHost.tap(find(SettingsTab.class, t -> t.getName().equals(text.NOTIFICATIONS)));
		});
		GameHost.onGame(() -> {
			assertNull(find(MainSettingsContainer.class, a -> true));
			assertNotNull(find(NotificationSettingsContainer.class, a -> true));
		});
	}

	/** Change name takes the typed name, shows it on the row and sends it to the server. */
	@Test
	public void changeNameIsSavedAndSynced() throws Exception {
		openSettings();
		tapSetting(LocalizationManager.getCurrentData().CHANGE_NAME);
		GameHost.waitUntil(() -> find(InputNameContainer.class, a -> true) != null, 5);
		// The typed name has a space and an exclamation mark; the OK tapped next is limited to the
		// name dialog through inside, as OK labels can appear elsewhere.
		GameHost.onGame(() -> find(CustomTextInput.class, a -> true).setText("Grom 42!"));
		GameHost.onGame(() -> GameHost.tap(find(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().OK) && inside(l, InputNameContainer.class))));
		// a name with a space is not valid: what the locale's pattern does not allow is dropped
		GameHost.waitUntil(() -> "Grom42".equals(Perets.gameData().name) && settingsRow(LocalizationManager.getCurrentData().CHANGE_NAME) != null
				&& find(Label.class, l -> l.textEquals("Grom42") && inside(l, SettingsItemContainer.class)) != null, 5);
		// synced loops until the server's spartania name is the filtered one; that same record
		// must also mark the name as chosen.
		JsonObject record = synced(r -> "Grom42".equals(r.getAsJsonObject("spartania").get("name").getAsString()));
		assertTrue(record.getAsJsonObject("spartania").get("wasNameSelected").getAsBoolean());
	}

	/** Gender opens the commander's looks; picking the female one swaps it and reaches the server. */
	@Test
	public void commanderGenderIsSwapped() throws Exception {
		openSettings();
		tapSetting(LocalizationManager.getCurrentData().GENDER);
		GameHost.waitUntil(() -> find(CommanderGenderPopup.class, a -> true) != null, 5);
		// BEAUTIFUL is the caption tapped to pick the female commander.
		GameHost.onGame(() -> GameHost.tap(find(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().BEAUTIFUL))));
		// Done only when the model is no longer male, the popup has closed and the GENDER row
		// reads FEMALE.
		GameHost.waitUntil(() -> !Perets.gameData().isMale() && find(CommanderGenderPopup.class, a -> true) == null
				&& LocalizationManager.getCurrentData().FEMALE.equals(valueOf(LocalizationManager.getCurrentData().GENDER)), 5);
		// The server keeps the commander's gender on the attack camp's main building, so isMale is
		// read there.
		synced(r -> !r.getAsJsonObject("spartania").getAsJsonObject("attackCamp").getAsJsonObject("mainBuilding").get("isMale").getAsBoolean());
	}

	/** Theme: the light theme is sent to the server and the game reloads in it. */
	@Test
	public void lightThemeIsKeptOverAReload() throws Exception {
		openSettings();
		LocalizationData text = LocalizationManager.getCurrentData();
		// The test assumes the game starts in the dark theme.
		assertFalse(GameHost.onGame(() -> ThemeSettings.isLightTheme()));
		tapSetting(text.CHANGE_THEME);
		GameHost.waitUntil(() -> find(ChangeThemeApproval.class, a -> true) != null, 5);
		// Checkbox captions carry a leading space, so the expected text is a space plus the
		// localized theme name.
		GameHost.onGame(() -> GameHost.tap(find(SpartaniaCheckBox.class, c -> c.getText().toString().equals(" " + text.LIGHT_THEME))));
		GameHost.onGame(() -> {
			// Picking light must uncheck dark before the approval is tapped.
			assertFalse(find(SpartaniaCheckBox.class, c -> c.getText().toString().equals(" " + text.DARK_THEME)).isChecked());
			GameHost.tap(find(Label.class, l -> l.textEquals(text.CHANGE_THEME_APPROVAL)));
		});
		// The current screen is captured before the wait, so only a different FightingScreen
		// counts as the reloaded game.
		waitForReload(GameHost.onGame(() -> GameHolder.instance.getScreen()));
		assertTrue(GameHost.onGame(() -> ThemeSettings.isLightTheme()));
	}

	/** Language (shown when SHOW_LANG_BUTTON_2 is on): French is saved and the game reloads in it. */
	@Test
	public void languageChangeReloadsTheGame() throws Exception {
		// The language row is shown only with SHOW_LANG_BUTTON_2 on, so it is switched on on the
		// game thread before the settings open.
		GameHost.onGame(() -> GameConstants.getConstsData().SHOW_LANG_BUTTON_2 = true);
		openSettings();
		// The row's value shows the current language's display name, English at the start.
		assertEquals(Language.ENGLISH.getDisplayName(), GameHost.onGame(() -> valueOf(LocalizationManager.getCurrentData().LANGUAGE)));
		tapSetting(LocalizationManager.getCurrentData().LANGUAGE);
		GameHost.waitUntil(() -> find(ChangeLanguageApproval.class, a -> true) != null, 5);
		GameHost.onGame(() -> {
			// Ukrainian is not among the offered languages.
			assertNull(find(SpartaniaCheckBox.class, c -> c.getText().toString().equals(" " + Language.UKRAINIAN.getDisplayName())));
			GameHost.tap(find(SpartaniaCheckBox.class, c -> c.getText().toString().equals(" " + Language.FRENCH.getDisplayName())));
			GameHost.tap(find(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().OK) && inside(l, ChangeLanguageApproval.class)));
		});
		waitForReload(GameHost.onGame(() -> GameHolder.instance.getScreen()));
		GameHost.onGame(() -> {
			assertEquals("fr", PreferencesStore.getString("sp_lng"));
			assertEquals(Language.FRENCH, Language.detectLanguage());
		});
	}

	/** Google, not signed in: after the sign-in notice the settings are cleared and the game restarts. */
	@Test
	public void googleConnectRestartsTheGame() throws Exception {
		openSettings();
		// Signed out, the GOOGLE row's value, trimmed of padding, reads CONNECT.
		assertEquals(LocalizationManager.getCurrentData().CONNECT, GameHost.onGame(() -> valueOf(LocalizationManager.getCurrentData().GOOGLE).trim()));
		restartsWithClearedSettings(LocalizationManager.getCurrentData().GOOGLE, LocalizationManager.getCurrentData().SIGN_IN);
	}

	/** Clear data asks first, then clears the settings and restarts with the same player. */
	@Test
	public void clearDataRestartsTheGame() throws Exception {
		openSettings();
		restartsWithClearedSettings(LocalizationManager.getCurrentData().CLEAR_DATA, LocalizationManager.getCurrentData().ASK_CLEAR);
	}

	/**
	 * Shared by the Google and clear-data tests: it sets a stored marker, taps the row, waits for
	 * its question and confirms through the actor named SyncFailed. It then expects a reload that
	 * cleared the marker but kept the same player. The player id is read before the tap so it can
	 * be compared across the restart.
	 */
	private static void restartsWithClearedSettings(String caption, String question) throws Exception {
		String player = Perets.LoggedInUser._id;
		// sp_nim is set true only as a marker; reading false after the restart shows the stored
		// settings were cleared.
		GameHost.onGame(() -> PreferencesStore.putBoolean("sp_nim", true));
		tapSetting(caption);
		GameHost.waitUntil(() -> find(Label.class, l -> l.textEquals(question)) != null, 5);
		Object home = GameHost.onGame(() -> GameHolder.instance.getScreen());
		// The confirm actor is found by its name, so the step does not depend on the button's
		// caption.
		GameHost.onGame(() -> GameHost.tap(find(Actor.class, a -> "SyncFailed".equals(a.getName()))));
		waitForReload(home);
		GameHost.onGame(() -> {
			assertFalse(PreferencesStore.getBoolean("sp_nim", false));
			assertEquals(player, Perets.LoggedInUser._id);
		});
	}

	/** Music and Sound Effects switch the audio off and keep the choice. */
	@Test
	public void musicAndSoundsSwitchOff() throws Exception {
		openSettings();
		LocalizationData text = LocalizationManager.getCurrentData();
		// Music must be playing first; otherwise the later isPlaying check would prove nothing.
		GameHost.waitUntil(() -> GameHolder.instance.resourceManager.menuMusic.isPlaying(), 5);
		tapSetting(text.MUSIC);
		tapSetting(text.SFX);
		// Each tap flips its own flag in localStorage, so both taps are done before one wait
		// covers both.
		GameHost.waitUntil(() -> !GameHolder.instance.localStorage.musicOn && !GameHolder.instance.localStorage.soundsOn, 5);
		GameHost.onGame(() -> {
			assertFalse(GameHolder.instance.resourceManager.menuMusic.isPlaying());
			// With sounds off, playSoundOnce must return -1.
			assertEquals(-1, GameHolder.instance.sessionManager.playSoundOnce(com.raldaren.orcania.Enums.Sounds.guiSound1, false));
			// The choice is also kept in the GameOptions preferences; the default of true makes a
			// missing key fail the check.
			assertFalse(Gdx.app.getPreferences("GameOptions").getBoolean("MusicOn", true));
			assertFalse(Gdx.app.getPreferences("GameOptions").getBoolean("SoundsOn", true));
			assertEquals(text.OFF, valueOf(text.MUSIC));
		});
		// A second tap turns music back on, and the menu music must resume playing.
		tapSetting(text.MUSIC);
		GameHost.waitUntil(() -> GameHolder.instance.localStorage.musicOn && GameHolder.instance.resourceManager.menuMusic.isPlaying(), 5);
	}

	/** Support opens a mail to support with the player's ids, percent-encoded. */
	@Test
	public void supportMailCarriesThePlayersIds() throws Exception {
		openSettings();
		// The proxy is installed before the tap; the finally puts the real Gdx.net back even when
		// the wait times out.
		List<String> opened = recordOpenedUris();
		try {
			tapSetting(LocalizationManager.getCurrentData().SUPPORT);
			GameHost.waitUntil(() -> !opened.isEmpty(), 5);
		} finally {
			GameHost.onGame(() -> Gdx.net = realNet);
		}
		String mail = opened.get(0);
		// The mail must start with the support address and a percent-encoded subject: a space
		// becomes %20 and ':' becomes %3A, so "USER: " followed by the id appears as USER%3A%20
		// followed by the id.
		assertTrue(mail, mail.startsWith("mailto:help@support.example?subject=Support%20Request%20by%20"));
		assertTrue(mail, mail.contains("USER%3A%20" + Perets.LoggedInUser._id));
		assertTrue(mail, mail.contains("D_ID%3A%20" + GameHolder.instance.getDeviceIdProvider().getDeviceId()));
		// No raw space or newline may remain, and '+' must not stand in for a space.
		assertFalse(mail, mail.contains(" ") || mail.contains("\n") || mail.contains("+"));
	}

	// ---------------------------------------------------------------- helpers

	private static Net realNet;

	/** Gdx.net records the URIs the game opens instead of handing them to a browser. */
	private static List<String> recordOpenedUris() throws Exception {
		// A copy-on-write list, since URIs are added on the game thread while the test thread
		// polls it.
		List<String> opened = new CopyOnWriteArrayList<String>();
		GameHost.onGame(() -> {
			realNet = Gdx.net;
			// Every Net method except openURI is passed on to the real Net; openURI records its
			// first argument and returns true without opening anything.
			Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class }, (proxy, method, args) -> {
				if (method.getName().equals("openURI")) {
					opened.add((String) args[0]);
					return true;
				}
				return method.invoke(realNet, args);
			});
		});
		return opened;
	}

	/**
	 * Walks up from the actor's parent to the root; the actor itself is never tested, so an actor
	 * is not "inside" its own type.
	 */
	private static boolean inside(Actor actor, Class<?> type) {
		for (Actor parent = actor.getParent(); parent != null; parent = parent.getParent())
			if (type.isInstance(parent)) return true;
		return false;
	}

	/** Closes what is open, then opens the scroll of buttons (if closed) and taps its settings icon. */
	private static void openSettings() throws Exception {
		// Up to 60 is allowed because an earlier test may have left the game loading or reloading.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && find(ScrollOfButtons.class, a -> true) != null, 60);
		GameHost.onGame(() -> {
			while (((BaseScreen) GameHolder.instance.getScreen()).hasPopups())
				((BaseScreen) GameHolder.instance.getScreen()).removePopup();
			// With no touchable ScrollIcons the scroll is closed, so its child at index 1 is
			// tapped to open it.
			if (find(ScrollIcons.class, a -> a.getTouchable() == Touchable.enabled) == null)
				GameHost.tap(find(ScrollOfButtons.class, a -> true).getChildren().get(1));
		});
		GameHost.waitUntil(() -> find(ScrollIcons.class, a -> a.getTouchable() == Touchable.enabled) != null, 5);
		// a tap within 400 ms of the icon's last one is dropped, so tap again until the popup is up
		for (int i = 0; i < 20 && GameHost.onGame(() -> find(MainSettingsContainer.class, a -> true) == null); i++) {
			GameHost.onGame(() -> GameHost.tap(find(ScrollIcons.class, a -> true).getChildren().get(3)));
			Thread.sleep(250);
		}
		GameHost.waitUntil(() -> find(MainSettingsContainer.class, a -> true) != null, 5);
	}

	/** Waits until the game has gone through the loading screen back to a new home base. */
	private static void waitForReload(Object before) throws Exception {
		// The loading screen must be seen first, so the old home screen is not mistaken for the
		// reloaded one; then a FightingScreen other than before is awaited.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof LoadingScreen, 10);
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && GameHolder.instance.getScreen() != before, 60);
	}

	/** The text the row's button shows (on/off, a name...). */
	private static String valueOf(String caption) {
		// Takes the label inside an ActorCenterTextContainer within the caption's row; if no such
		// label is found, getText is called on null and throws.
		return find(Label.class, l -> inside(l, ActorCenterTextContainer.class) && l.isDescendantOf(settingsRow(caption))).getText().toString();
	}

	/** Syncs until the server's record passes the test, and returns it. */
	private static JsonObject synced(Predicate<JsonObject> test) throws Exception {
		// Up to 100 rounds 100 ms apart, each forcing a sync and reading the server record afresh;
		// on timeout the last record goes into the error message.
		for (int i = 0; i < 100; i++) {
			GameHost.onGame(() -> PeretsSynchronizer.syncImmediately());
			JsonObject record = GameHost.serverRecord();
			if (test.test(record)) return record;
			Thread.sleep(100);
		}
		throw new AssertionError("the server never got it: " + GameHost.serverRecord());
	}
}
