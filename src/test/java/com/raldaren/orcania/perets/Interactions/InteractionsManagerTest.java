/*
 * Feeds in-app interactions into the running game as a push would. push builds the model's JSON
 * from a type, a data string, expiry and show hours and a force flag, parses it with the game's
 * Gson and posts an InAppMessageEvent on the game's bus. The tests then look for the popup's label
 * text on the stage, tap its controls, and read the Interactions preferences, where kept
 * interactions and their times are stored by type number. All tests share one game. The image test
 * removes its pack offer and its hold-back key when it ends.
 */
package com.raldaren.orcania.perets.Interactions;

import static com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.NewGUI.Controls.ImagePopUp;
import com.raldaren.orcania.NewGUI.Controls.PackSpecialOfferBox;
import com.raldaren.orcania.NewGUI.Controls.SpecialDiscountPopUp;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.SpartaniaCheckBox;
import com.raldaren.orcania.NewGUI.EvoStar.PlayerSteps;
import com.raldaren.orcania.perets.Models.ProductData;
import com.raldaren.orcania.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.InAppMessageEvent;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsSynchronizer;
import com.raldaren.orcania.perets.Interactions.InteractionsModels.InteractionModel;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Tutorial.TutorialStep;

import org.junit.BeforeClass;
import org.junit.Test;

/** Interactions pushed while the game runs (GcmIntentService posts an InAppMessageEvent). */
public class InteractionsManagerTest {
	@BeforeClass
	public static void boot() throws Exception {
		GameHost.start();
	}

	/** A pushed message is ignored during the tutorial; after it, it pops up, is kept for its hours, and a tap dismisses it. */
	@Test
	public void pushedMessageShowsAfterTheTutorial() throws Exception {
		String news = "{\"id\":1,\"title\":\"News\",\"content\":\"Double gold\"}";
		// Pushed before the tutorial is skipped, so it must leave no popup and no Inactive0 time.
		push(0, news, "2", "1", false);
		GameHost.onGame(() -> {
			assertNull(shown("News: Double gold"));
			// Times are kept per type number, so a type-0 push writes Inactive0 and ShowUntil0.
			assertEquals(0, Gdx.app.getPreferences("Interactions").getLong("Inactive0", 0));
			D.skipTutorial();
		});
		push(0, news, "2", "1", false);
		GameHost.waitUntil(() -> shown("News: Double gold") != null, 5);
		long now = GameHost.onGame(() -> Perets.now());
		long showUntil = GameHost.onGame(() -> Gdx.app.getPreferences("Interactions").getLong("ShowUntil0", 0));
		// The push gave showHours 1, so ShowUntil0 must fall within 3,600,000 ms of now. Inactive0
		// must lie more than 3,500,000 ms ahead.
		assertTrue(GameHost.onGame(() -> Gdx.app.getPreferences("Interactions").getLong("Inactive0", 0)) > now + 3_500_000L);
		assertTrue(showUntil > now && showUntil <= now + 3_600_000L);
		// The message shows as a TutorialStep, and tapping it dismisses it.
		GameHost.onGame(() -> GameHost.tap(GameHost.find(stage(), TutorialStep.class, s -> true)));
		GameHost.waitUntil(() -> shown("News: Double gold") == null, 5);
	}

	/** One kept interaction per type unless forced; one missing its hours is refused; a pack offer is kept until a pack is bought; a prize is credited. */
	@Test
	public void oneOfATypeInvalidAndPrize() throws Exception {
		GameHost.onGame(() -> {
			D.skipTutorial();
			// Clears every open popup, so the labels found next belong to the pushed offers.
			while (((BaseScreen) GameHolder.instance.getScreen()).hasPopups())
				((BaseScreen) GameHolder.instance.getScreen()).removePopup();
		});
		push(1, "{\"id\":2,\"title\":\"Offer\",\"content\":\"First\"}", "2", "2", false);
		GameHost.waitUntil(() -> shown("Offer: First") != null, 5);
		// The offer is closed through the actor named CLOSE_POPUP_BTN.
		GameHost.onGame(() -> GameHost.tap(GameHost.find(stage(), com.badlogic.gdx.scenes.scene2d.Actor.class, a -> "CLOSE_POPUP_BTN".equals(a.getName()))));
		GameHost.waitUntil(() -> shown("Offer: First") == null, 5);
		push(1, "{\"id\":3,\"title\":\"Offer\",\"content\":\"Second\"}", "2", "2", false);
		// The second type-1 offer is unforced and refused because one is kept. This type-0 push
		// has no showHours and is refused as invalid.
		push(0, "{\"id\":4,\"title\":\"Bad\",\"content\":\"No hours\"}", "2", null, false);
		GameHost.onGame(() -> {
			assertNull(shown("Offer: Second"));
			assertNull(shown("Bad: No hours"));
		});
		// forceShow lets a third type-1 offer through even though one is kept.
		push(1, "{\"id\":5,\"title\":\"Offer\",\"content\":\"Forced\"}", "2", "2", true);
		GameHost.waitUntil(() -> shown("Offer: Forced") != null, 5);

		// Type 3 is a pack offer for pack_gold. Its id here is a string.
		push(3, "{\"id\":\"7\",\"title\":\"Pack\",\"sku_id\":\"pack_gold\",\"tempPrice\":1.99,\"tempHighPrice\":4.99}", "5", "5", false);
		GameHost.waitUntil(() -> GameHost.find(stage(), PackSpecialOfferBox.class, a -> true) != null, 5);
		GameHost.onGame(() -> {
			// The offer stays in Data3 until purchaseHappened is called for its SKU, which empties
			// it.
			assertTrue(Gdx.app.getPreferences("Interactions").getString("Data3").contains("pack_gold"));
			GameHolder.instance.getInteractionsManager().purchaseHappened("pack_gold"); // as PurchaseManager reports a bought pack
			assertEquals("", Gdx.app.getPreferences("Interactions").getString("Data3"));
		});

		long gems = GameHost.onGame(() -> Perets.gameData().resources.gems);
		// The prize parameter is JSON inside a JSON string, hence the double escaping. It credits
		// 30 gems.
		push(6, "{\"id\":\"6\",\"title\":\"Gift\",\"button\":{\"type\":\"CollectPrize\",\"parameter\":\"{\\\"resourceType\\\":\\\"GEMS\\\",\\\"amount\\\":30}\"}}", "1", "1", false);
		GameHost.waitUntil(() -> Perets.gameData().resources.gems == gems + 30, 5);
		// Syncs at most 100 times, 50 ms apart, until the server's copy shows the 30 gems, so the
		// last assertion reads the server and not only the game.
		for (int i = 0; i < 100 && GameHost.serverRecord().getAsJsonObject("spartania").getAsJsonObject("resources").get("gems").getAsLong() != gems + 30; i++) {
			GameHost.onGame(() -> PeretsSynchronizer.syncImmediately());
			Thread.sleep(50);
		}
		assertEquals(gems + 30, GameHost.serverRecord().getAsJsonObject("spartania").getAsJsonObject("resources").get("gems").getAsLong());
	}

	/** An image popup shows the picture at its url and runs its button; a pack offer buys its SKU through the store (unpaid: nothing granted, offer kept); "don't show again" holds back the next offer popup. */
	@Test
	public void imageDiscountAndPackOfferPopups() throws Exception {
		// A local HTTP server hands out a PNG from the game's assets, so the image popup has a
		// real picture to download.
		byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets/data/ui/approveButton.png"));
		com.sun.net.httpserver.HttpServer pictures = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		pictures.createContext("/offer.png", x -> {
			x.sendResponseHeaders(200, png.length);
			x.getResponseBody().write(png);
			x.close();
		});
		pictures.start();
		long gems = GameHost.onGame(() -> {
			D.skipTutorial();
			// Adds pack_gold to the product table, so the pack offer and the sale can find their
			// SKU.
			Perets.StaticProductsData.items.put("pack_gold", GsonHelper.gson().fromJson("{skuId:pack_gold,title:Pack,priceUSD:4.99,type:pack,result:{resources:{gems:100}}}", ProductData.class));
			return Perets.gameData().resources.gems;
		});
		String url = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/offer.png";
		push(4, "{\"id\":\"8\",\"title\":\"Look\",\"url\":\"" + url + "\",\"button\":{\"type\":\"CollectPrize\",\"text\":\"Take\",\"parameter\":\"{\\\"resourceType\\\":\\\"GEMS\\\",\\\"amount\\\":5}\"}}", "1", "1", true);
		ImagePopUp image = PlayerSteps.await(ImagePopUp.class, p -> true);
		PlayerSteps.label(image, "Look");
		// Waits for a loaded drawable inside the popup, not just for the popup itself.
		PlayerSteps.await(Image.class, i -> i.isDescendantOf(image) && i.getDrawable() != null && i.getDrawable().getMinWidth() == 200);
		PlayerSteps.tap(PlayerSteps.label(image, "Take"));
		// Tapping Take runs CollectPrize: 5 gems are credited and the popup closes.
		GameHost.waitUntil(() -> Perets.gameData().resources.gems == gems + 5 && shown("Look") == null, 5);

		push(3, "{\"id\":\"9\",\"title\":\"Gold pack\",\"sku_id\":\"pack_gold\",\"img_id\":\"elixir_1\",\"tempPrice\":1.99,\"tempHighPrice\":4.99}", "5", "5", true);
		PackSpecialOfferBox pack = PlayerSteps.await(PackSpecialOfferBox.class, p -> true);
		// The offer shows both prices from the push, tempHighPrice as 4.99 USD and tempPrice as
		// 1.99 USD.
		PlayerSteps.label(pack, "4.99 USD");
		PlayerSteps.label(pack, "1.99 USD");
		// DO_WANT starts the purchase. No payment is made, so the gems stay at gems + 5 and Data3
		// keeps the offer.
		PlayerSteps.tap(PlayerSteps.label(pack, PlayerSteps.text().DO_WANT));
		GameHost.waitUntil(() -> GameHost.find(stage(), PackSpecialOfferBox.class, a -> true) == null, 5);
		GameHost.onGame(() -> {
			assertEquals(gems + 5, (long) Perets.gameData().resources.gems);
			assertTrue(Gdx.app.getPreferences("Interactions").getString("Data3").contains("pack_gold"));
		});

		push(5, "{\"id\":\"10\",\"title\":\"Sale\",\"url\":\"" + url + "\",\"button\":{\"type\":\"BuyItem\",\"parameter\":\"pack_gold\"}}", "1", "1", true);
		SpecialDiscountPopUp sale = PlayerSteps.await(SpecialDiscountPopUp.class, p -> true);
		// Ticking the sale's checkbox before NOT_NOW stores the choice that holds back the next
		// offer popup.
		PlayerSteps.tap(PlayerSteps.await(SpartaniaCheckBox.class, c -> c.isDescendantOf(sale)));
		PlayerSteps.tap(PlayerSteps.label(sale, PlayerSteps.text().NOT_NOW));
		GameHost.waitUntil(() -> shown("Sale") == null, 5);
		// Forced, and still held back by the stored choice.
		push(3, "{\"id\":\"11\",\"title\":\"Held back\",\"sku_id\":\"pack_gold\",\"tempPrice\":1.99,\"tempHighPrice\":4.99}", "5", "5", true);
		GameHost.onGame(() -> {
			assertNull(shown("Held back"));
			// the other tests push offers of their own
			GameHolder.instance.getInteractionsManager().removeActivePackOffer();
			// Removing this key lets later offers show again.
			Gdx.app.getPreferences("Interactions").remove("nSHARED_PREFS_SPECIAL_OFFER_DONT_SHOW");
		});
		pictures.stop(0);
	}

	/** As GcmIntentService.showInApp: the push's model, parsed from its JSON, posted on the game's bus. */
	private static void push(int type, String data, String expiredInHours, String showHours, boolean forceShow) throws Exception {
		// showHours is left out when null, which the invalid-interaction case depends on. data is
		// serialised with Gson, so it arrives as an escaped JSON string.
		String json = "{\"type\":" + type + ",\"isToShowInApp\":true,\"forceShow\":" + forceShow + ",\"expiredInHours\":" + expiredInHours
				+ (showHours == null ? "" : ",\"showHours\":" + showHours) + ",\"data\":" + GsonHelper.gson().toJson(data) + "}";
		// A model that fails to parse stops the test here, before anything is posted.
		InteractionModel model = GsonHelper.gson().fromJson(json, InteractionModel.class);
		assertNotNull(model);
		GameHost.onGame(() -> EventBus.postOnMainThread(new InAppMessageEvent(model)));
	}

	private static Label shown(String text) {
		// Finds the first label on the stage whose text is exactly the given one; null means it is
		// not shown.
		return GameHost.find(stage(), Label.class, l -> l.textEquals(text));
	}
}
