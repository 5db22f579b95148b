package com.raldaren.orcania.NewGUI.EvoStar.Containers.Store;

import static com.raldaren.orcania.GameHost.await;
import static com.raldaren.orcania.GameHost.synced;
import static com.raldaren.orcania.GameHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonObject;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.Approvals.GoNewShopApproval;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.BuyBuilderButton;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.NewBars.IconBuildersBar;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Buying a builder from the builders bar; short of gems, the store is offered instead. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BuildersStorePopupTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.startPastTutorial();
	}

	/** A builder costs more gems than the player has: nothing is bought, and the store is offered and opens. */
	@Test
	public void a_shortOfGemsOffersTheStore() throws Exception {
		long gems = Perets.gameData().resources.gems;
		// The starting gems must fall short of the price, or the refusal path is never reached.
		assertFalse(gems >= GameConstants.getConstsData().BUILDER_PRICE);
		tap(await(IconBuildersBar.class, b -> true));
		tap(await(BuyBuilderButton.class, b -> true));
		GoNewShopApproval offer = await(GoNewShopApproval.class, p -> true);
		tap(await(Label.class, l -> l.isDescendantOf(offer) && l.getText().toString().equals(LocalizationManager.getCurrentData().GO_SHOPPING)));
		await(NewStorePopup.class, p -> true);
		assertEquals(gems, (long) Perets.gameData().resources.gems);
		// One builder, the starting count, shows that nothing was bought.
		assertEquals(1, (int) Perets.gameData().defenseCamp.buildersAvailable);
	}

	/** With the gems, the second builder joins both camps; no third one is offered. */
	@Test
	public void b_buyABuilder() throws Exception {
		long price = GameConstants.getConstsData().BUILDER_PRICE;
		// Adds exactly the price, so after the purchase gems - price equals the total from before
		// the grant.
		GameHost.onGame(() -> D.addGems(price));
		long gems = Perets.gameData().resources.gems;
		tap(await(IconBuildersBar.class, b -> true));
		BuyBuilderButton buy = await(BuyBuilderButton.class, b -> true);
		tap(buy);
		GameHost.waitUntil(() -> Perets.gameData().defenseCamp.buildersAvailable == 2, 10);
		// Builders are counted per camp, and the attack camp must rise to 2 as well.
		assertEquals(2, (int) Perets.gameData().attackCamp.buildersAvailable);
		assertEquals(gems - price, (long) Perets.gameData().resources.gems);
		// The buy button hides once the second builder is bought, so no third is offered.
		GameHost.waitUntil(() -> !buy.isVisible(), 10);
		// The server copy must match both camps' counts and the gems spent.
		JsonObject server = synced();
		assertEquals(2, server.getAsJsonObject("defenseCamp").get("buildersAvailable").getAsInt());
		assertEquals(2, server.getAsJsonObject("attackCamp").get("buildersAvailable").getAsInt());
		assertEquals(gems - price, server.getAsJsonObject("resources").get("gems").getAsLong());
	}

	@After
	public void closePopups() throws Exception {
		PlayerSteps.closePopups();
	}
}
