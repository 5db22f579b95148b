/*
 * Feeds the settings' Messages tab an inbox parsed from server-style JSON and checks what the
 * player sees and what its buttons do. openMessages runs everything on the game thread: it empties
 * the popup stack, replaces Perets.staticInfoInboxData, then opens settings and taps the Messages
 * tab, so the tab opened afterwards shows the data just set.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.find;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.MainHUDHelper;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup.WheelOfFortunePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.Models.InfoInboxData;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;

import org.junit.BeforeClass;
import org.junit.Test;

/** The info inbox (Settings > Messages) and its deep links. */
public class InfoInboxListTabTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** A message from the server is listed; its button closes the settings and opens the wheel of fortune. */
	@Test
	public void messageButtonOpensTheWheel() throws Exception {
		// The message has two buttons, a wheelOfFortune one and a website one with no link, so the
		// linkless button is tried before the working one.
		openMessages("{\"version\":2,\"messages\":[{\"title\":\"Spin time\",\"content\":\"Free spins today\","
				+ "\"buttonsList\":[{\"buttonText\":\"Spin\",\"buttonType\":\"wheelOfFortune\"},{\"buttonText\":\"Site\",\"buttonType\":\"website\"}]}]}");
		GameHost.onGame(() -> {
			assertNotNull(find(Label.class, l -> l.textEquals("Spin time")));
			GameHost.tap(find(Label.class, l -> l.textEquals("Site"))); // no link given: nothing happens
			GameHost.tap(find(Label.class, l -> l.textEquals("Spin")));
		});
		// The wheel popup is awaited outside the game thread; the settings container being gone
		// afterwards shows the button closed the settings.
		GameHost.waitUntil(() -> find(WheelOfFortunePopup.class, a -> true) != null, 5);
		assertNull(GameHost.onGame(() -> find(SettingsContainer.class, a -> true)));
	}

	/** With no messages the tab says so. */
	@Test
	public void noMessagesIsSaid() throws Exception {
		// An empty messages array still needs its version field to parse into InfoInboxData.
		openMessages("{\"version\":2,\"messages\":[]}");
		// With nothing to list, the tab shows the localized NO_ERROR_MSGS text.
		assertNotNull(GameHost.onGame(() -> find(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().NO_ERROR_MSGS))));
	}

	private static void openMessages(String serverData) throws Exception {
		GameHost.onGame(() -> {
			// Popups are removed one at a time until none remain, so the settings open over a bare
			// screen.
			while (((BaseScreen) GameHolder.instance.getScreen()).hasPopups())
				((BaseScreen) GameHolder.instance.getScreen()).removePopup();
			// The inbox is replaced before showSettings so the tab is built from this data, not
			// from what an earlier test left.
			Perets.staticInfoInboxData = GsonHelper.gson().fromJson(serverData, InfoInboxData.class);
			MainHUDHelper.showSettings();
			GameHost.tap(find(SettingsTab.class, t -> t.getName().equals(LocalizationManager.getCurrentData().MESSAGES)));
		});
	}
}
