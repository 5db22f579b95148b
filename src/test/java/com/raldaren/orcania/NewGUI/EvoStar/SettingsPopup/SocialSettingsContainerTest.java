/*
 * Opens the Social & More tab of the settings and follows two of its entries through screen
 * changes. openSocialTab waits for a FightingScreen, then on the game thread shows the settings
 * and taps the tab by its localized name. tapText taps a label matched by exact text. Each test
 * then waits for GameHolder's current screen to change to the expected type.
 */
package com.raldaren.orcania.NewGUI.EvoStar.SettingsPopup;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.find;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.MainHUDHelper;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.loading.LoadingScreen;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.tip.TipScreen;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Social & More tab. */
public class SocialSettingsContainerTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** Help Tips opens the tip page; its Home button leads back to the home base. */
	@Test
	public void helpTipsOpenTheTipPage() throws Exception {
		openSocialTab();
		tapText(LocalizationManager.getCurrentData().HELP_TIPS);
		// The wait needs both the TipScreen and its HOME label, so the next tap finds the button.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof TipScreen && find(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().HOME)) != null, 10);
		tapText(LocalizationManager.getCurrentData().HOME);
		// Up to 30 is allowed to get back, and the screen reached must be the player's own camp
		// rather than an enemy base.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen, 30);
		assertTrue(GameHost.onGame(() -> ((FightingScreen) GameHolder.instance.getScreen()).levelResult.isMyCamp));
	}

	/** Achievements, not signed in: the game asks to sign in; OK tries, is cancelled and reloads from the server. */
	@Test
	public void achievementsAskToSignInFirst() throws Exception {
		openSocialTab();
		tapText(LocalizationManager.getCurrentData().ACHIEVEMENTS);
		GameHost.waitUntil(() -> find(Label.class, l -> l.textEquals(LocalizationManager.getCurrentData().MUST_SIGN_IN)) != null, 5);
		// The home screen is kept so the reloaded FightingScreen can be told apart from it.
		Screen home = GameHost.onGame(() -> GameHolder.instance.getScreen());
		// The prompt's confirm actor is named SyncFailed and is found by that name.
		GameHost.onGame(() -> GameHost.tap(find(Actor.class, a -> "SyncFailed".equals(a.getName()))));
		// A reload is proven by passing through LoadingScreen and then reaching a different
		// FightingScreen.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof LoadingScreen, 10);
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && GameHolder.instance.getScreen() != home, 60);
	}

	private static void openSocialTab() throws Exception {
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen, 60);
		GameHost.onGame(() -> {
			MainHUDHelper.showSettings();
			GameHost.tap(find(SettingsTab.class, t -> t.getName().equals(LocalizationManager.getCurrentData().SOCIAL_MORE)));
		});
	}

	private static void tapText(String text) throws Exception {
		// Lookup and tap run together in one onGame call on the game thread.
		GameHost.onGame(() -> GameHost.tap(find(Label.class, l -> l.textEquals(text))));
	}
}
