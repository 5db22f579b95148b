/*
 * Checks the wheel of fortune opened from the HUD button. With no coins, the roll button sends the
 * player to the shop. With coins, one coin is spent per spin and the prize lands in the gems once
 * the wheel stops. The game is started fresh for this class, and the coins are set directly in the
 * local data.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static org.junit.Assert.assertEquals;

import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewHud.WheelOfFortuneButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Store.NewStorePopup;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** A lucky coin spins the wheel; the server's prize is paid when it stops; without coins the shop opens. */
public class WheelOfFortunePopupTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	@Test
	public void aCoinSpinsTheWheelForTheServersPrize() throws Exception {
		tap(await(WheelOfFortuneButton.class, b -> true));
		RollWheelButton roll = await(RollWheelButton.class, b -> true);
		// no coins: the shop opens to buy some
		tap(roll);
		await(NewStorePopup.class, p -> true);
		// Closes only the shop, leaving the wheel popup and its roll button in place for the next
		// taps.
		GameHost.onGame(() -> com.raldaren.orcania.app.popup.PopupHelper.closePopup());
		long gems = GameHost.onGame(() -> Perets.gameData().resources.gems);
		// Two coins are given so that a spin leaves exactly one, which makes the unchanged count
		// after the extra tap visible.
		GameHost.onGame(() -> Perets.gameData().resources.luckyCoins = 2L);
		tap(roll);
		GameHost.waitUntil(() -> Perets.gameData().resources.luckyCoins == 1, 5);
		// a second tap while the wheel turns takes no coin
		tap(roll);
		// the wheel turns for at least 13 s; the stand-in's prize is the table's first: 5 ambrosia
		GameHost.waitUntil(() -> Perets.gameData().resources.gems == gems + 5, 40);
		// One coin still left after the wheel has stopped shows that the tap made during the spin
		// was ignored.
		assertEquals(1L, (long) GameHost.onGame(() -> Perets.gameData().resources.luckyCoins));
		PlayerSteps.closePopups();
	}
}
