/*
 * Checks that ScreenHelper.runOnScreenTransition first puts a TipScreen on display and runs its
 * work there, and that the tip counter kept in PreferencesStore moves on by one per tip page and
 * wraps at TipType's length. Every screen and preference access goes through GameHost.onGame, so
 * the game thread owns that state. The first test only captures what it sees inside the transition
 * and asserts afterwards from the test thread.
 */
package com.raldaren.orcania.app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.aa.battle.FightingScreen;
import com.raldaren.orcania.loading2.LoadingTipWidget;
import com.raldaren.orcania.loading2.TipRegistry;
import com.raldaren.orcania.loading2.TipType;
import com.raldaren.orcania.storage.PreferencesStore;
import com.raldaren.orcania.tip.TipScreen;

import org.junit.BeforeClass;
import org.junit.Test;

/** Screen transitions show a tip page while the next screen is built. */
public class ScreenHelperTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** Going home runs behind the tip screen, then the new home base shows; each tip page shows the next tip. */
	@Test
	public void transitionShowsTipThenNextScreen() throws Exception {
		// Counter before the transition; it is compared modulo the tip count later, so a wrap
		// between the two reads still matches.
		int tip = GameHost.onGame(() -> PreferencesStore.getInt("nTIPIPIPI", 0));
		FightingScreen before = GameHost.onGame(GameHost::home);
		// Filled inside the transition's runnable: slot 0 holds the screen shown while it runs,
		// slot 1 its tip widget, or null if there is none.
		Object[] during = new Object[2];
		GameHost.onGame(() -> ScreenHelper.runOnScreenTransition(() -> {
			during[0] = GameHolder.instance.getScreen();
			during[1] = GameHost.find(((BaseScreen) during[0]).getStage(), LoadingTipWidget.class, w -> true);
			GameHolder.instance.startFakeLevel(true, false, true);
		}));
		// Waits for a FightingScreen other than the one captured before, so the old home base
		// showing again does not count.
		GameHost.waitUntil(() -> GameHolder.instance.getScreen() instanceof FightingScreen && GameHolder.instance.getScreen() != before, 30);
		assertTrue(during[0] instanceof TipScreen);
		assertNotNull(during[1]);
		// this tip page and the one of the camp's own opening each took the next tip
		assertEquals((tip + 2) % TipType.values().length, (int) GameHost.onGame(() -> PreferencesStore.getInt("nTIPIPIPI", 0)) % TipType.values().length);
	}

	/** The tip index wraps around after the last tip. */
	@Test
	public void tipsWrapAround() throws Exception {
		int last = TipType.values().length - 1;
		GameHost.onGame(() -> {
			PreferencesStore.putInt("nTIPIPIPI", last);
			// With the counter set to the last index, nextTip returns that tip and then wraps:
			// with 5 tips the indices go 4, 0, 1.
			assertEquals(TipType.values()[last], TipRegistry.getInstance().nextTip());
			assertEquals(TipType.values()[0], TipRegistry.getInstance().nextTip());
			assertEquals(TipType.values()[1], TipRegistry.getInstance().nextTip());
		});
	}
}
