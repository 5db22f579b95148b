/*
 * Drives the shop popup the way a player would, by tapping the shop button and product tiles, and
 * checks the game's local resource counts against the record the server keeps. Both tests share
 * one game started past the tutorial. Each test reopens the shop after closing any popup, so
 * neither depends on which one runs first. The first test checks that opening the shop is counted
 * and that an unpaid purchase leaves the gems unchanged. The second checks that a coin buy needs
 * enough gems, then checks the two coin prices charged in turn.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.await;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.closePopups;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.label;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.tap;
import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.text;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.BuyAmbrosiaApproval;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ShopButton;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The shop lists the products; real money is not paid on this host, ambrosia buys go by the player's gems and the server charges them. */
public class NewStorePopupTest {

	@BeforeClass
	public static void boot() throws Exception {
		// the shop opens once the tutorial is over
		GameHost.startPastTutorial();
	}

	/**
	 * Clears any popup left by an earlier step so that the shop opens fresh and its open counter
	 * rises by exactly one. It then waits for the popup itself, so later lookups find its tiles.
	 */
	private static void openStore() throws Exception {
		closePopups();
		tap(await(ShopButton.class, b -> true));
		await(NewStorePopup.class, p -> true);
	}

	/** Taps the product tile drawn with this icon. */
	private static void buy(TextureRegion icon) throws Exception {
		// A tile matches when some Image inside it draws exactly this region, compared by
		// reference in drawn. The icon passed in must therefore be the same TextureRegion object
		// that the shop uses.
		tap(await(StoreItemContainer.class, tile -> GameHost.find(tile.getStage(), Image.class, i -> i.isDescendantOf(tile) && PlayerSteps.drawn(i, icon)) != null));
	}

	@Test
	public void storeListsTheProductsAndRealMoneyIsNotPaid() throws Exception {
		// Both counts are read on the game's thread before the shop opens, so the assertions below
		// compare against the values from before the visit.
		int opened = GameHost.onGame(() -> Perets.gameData().profile.storeOpened);
		long gems = GameHost.onGame(() -> Perets.gameData().resources.gems);
		openStore();
		assertEquals(opened + 1, (int) GameHost.onGame(() -> Perets.gameData().profile.storeOpened));
		label(StoreHelper.getItemTitle("elixir_5"));
		label(StoreHelper.getItemTitle("lucky_coin_2"));
		buy(GameHolder.instance.resourceManager.elixirIcon1);
		// the billing stand-in answers unpaid
		await(com.badlogic.gdx.scenes.scene2d.ui.Label.class, l -> l.getText().toString().startsWith(LocalizationManager.format(text().PURCHASE_ERROR, "")));
		assertEquals(gems, (long) GameHost.onGame(() -> Perets.gameData().resources.gems));
	}

	/** The coin deal the server serves at the start halves the first coin's price (10 to 5); the next coin costs the table's price. */
	@Test
	public void anAmbrosiaBuyNeedsTheGemsAndTheServerChargesIt() throws Exception {
		// Four gems is set below the coin's price, so the tap shows the approval popup instead of
		// buying.
		GameHost.onGame(() -> Perets.gameData().resources.gems = 4L);
		openStore();
		buy(GameHolder.instance.resourceManager.luckyCoinIcon1);
		await(BuyAmbrosiaApproval.class, p -> true);
		// with the price in gems the server charges it and credits the coin
		long gems = resources().get("gems").getAsLong();
		GameHost.onGame(() -> Perets.gameData().resources.gems = gems);
		// Each pair is {gems spent so far, coins owned}. The first coin costs 5 and the second
		// costs 10 more, so after two buys the gems are 15 lower and the player has 2 coins.
		for (long[] bought : new long[][] { { 5, 1 }, { 15, 2 } }) {
			openStore();
			buy(GameHolder.instance.resourceManager.luckyCoinIcon1);
			// The test waits on the coin count rather than the gems, because the coin is credited
			// only once the server has charged. The gems are then compared both locally and on the
			// server.
			GameHost.waitUntil(() -> Perets.gameData().resources.luckyCoins == bought[1], 10);
			assertEquals(gems - bought[0], (long) GameHost.onGame(() -> Perets.gameData().resources.gems));
			assertEquals(gems - bought[0], resources().get("gems").getAsLong());
			assertEquals(bought[1], resources().get("luckyCoins").getAsLong());
		}
	}

	/**
	 * Returns the player's resources inside the server's stored record, under the game's key. The
	 * gems and luckyCoins fields are read from it.
	 */
	private static JsonObject resources() throws Exception {
		return GameHost.serverRecord().getAsJsonObject("spartania").getAsJsonObject("resources");
	}
}
