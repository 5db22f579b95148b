/*
 * Checks the Notifications tab of the settings popup. boot opens the popup on that tab once for
 * the whole class, so both tests work on the same open tab and its state carries between them. The
 * first test follows a category switch to the player model, then to its row, then to the server.
 * The second waits for the allow-push row to set a stored flag.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.find;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.settingsRow;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tapSetting;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.MainHUDHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsSynchronizer;
import com.raldaren.orcania.storage.PreferencesStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The notification preferences tab. */
public class NotificationSettingsContainerTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
		GameHost.onGame(() -> {
			MainHUDHelper.showSettings();
			GameHost.tap(find(SettingsTab.class, t -> t.getName().equals(LocalizationManager.getCurrentData().NOTIFICATIONS)));
		});
	}

	/** A category switched off shows "off" and reaches the server with the next sync. */
	@Test
	public void enemyAttacksSwitchOffIsSynced() throws Exception {
		// One tap turns enemy attacks off; the wait needs both the model flag and an OFF label
		// inside that row.
		tapSetting(LocalizationManager.getCurrentData().ENEMY_ATTACKS);
		GameHost.waitUntil(() -> !Perets.gameData().profile.pushNotificationSettings.attackPvc
				&& find(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().OFF) && l.isDescendantOf(settingsRow(LocalizationManager.getCurrentData().ENEMY_ATTACKS))) != null, 5);
		// Syncs and rereads the server record up to 100 times, 100 ms apart, until attackPvc
		// arrives false.
		for (int i = 0; i < 100; i++) {
			GameHost.onGame(() -> PeretsSynchronizer.syncImmediately());
			JsonObject settings = GameHost.serverRecord().getAsJsonObject("spartania").getAsJsonObject("profile").getAsJsonObject("pushNotificationSettings");
			if (!settings.get("attackPvc").getAsBoolean()) {
				// The neighbouring friendAttackPvc setting must still be on, showing only the
				// tapped category changed.
				assertTrue(settings.get("friendAttackPvc").getAsBoolean());
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the server never got it");
	}

	/** On a desktop the "allow push" row asks the platform for push once and tells where to change it. */
	@Test
	public void allowPushAsksThePlatform() throws Exception {
		// The flag must start false, so the tap is what sets it.
		assertFalse(GameHost.onGame(() -> PreferencesStore.getBoolean("nnsp_apios", false)));
		tapSetting(LocalizationManager.getCurrentData().ALLOW_PUSH);
		GameHost.waitUntil(() -> PreferencesStore.getBoolean("nnsp_apios", false), 5);
		// After asking, the tab shows the localized CHANGE_CONF notice.
		assertNotNull(GameHost.onGame(() -> find(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().CHANGE_CONF))));
	}
}
