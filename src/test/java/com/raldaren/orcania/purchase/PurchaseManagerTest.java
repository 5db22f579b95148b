/*
 * Runs the Android starter under Robolectric against a GameServerStandIn on a free port. await
 * turns each callback request into a blocking wait, so login by device and product loading finish
 * before the store is used. The test reads prices after Connect, then buys an unpaid sku, which
 * must call NoPurchaseMade and send nothing, and a sku marked paid, whose buyConsumable report
 * must carry the token, the productId and a developerPayload with userId and isConsumable. The
 * server's 402 then leaves no consume request and the gem count unchanged.
 */
package com.raldaren.orcania.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.orcania.AndroidStarter;
import com.raldaren.orcania.GameHost;
import com.raldaren.orcania.billing.BillingHelper;
import com.raldaren.orcania.buildingmenu.PurchaseListener;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.ServerInfo;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.perets.PeretsServer;
import com.raldaren.orcania.perets.Results.PeretsError;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.GameServerStandIn;

/** In-app purchases through Play billing's stand-in (unpaid unless a test marks a sku paid). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {

	/**
	 * Completes on onComplete, fails with an AssertionError holding the status code on onFail, and
	 * get throws after 10 seconds if neither runs.
	 */
	private static void await(java.util.function.Consumer<LoadingActionListener<Object>> call) throws Exception {
		CompletableFuture<Object> done = new CompletableFuture<Object>();
		call.accept(new LoadingActionListener<Object>(new IPeretsActionCompleteListener<Object>() {
			public void onComplete(Object result) { done.complete(result); }
			public void onFail(PeretsError error) { done.completeExceptionally(new AssertionError(error.getStatusCode())); }
		}));
		done.get(10, TimeUnit.SECONDS);
	}

	/** Prices come from the store (all pages of skus); an unpaid buy reports nothing; a paid one goes to the server with its receipt. */
	@Test
	public void onlyPaidPurchasesAreReportedToTheServer() throws Exception {
		// Port 0 lets the server take a free port, read back with getPort.
		GameServerStandIn server = GameServerStandIn.start(0);
		PeretsServer.setServer(new ServerInfo("http://127.0.0.1:" + server.getPort() + "/", 0));
		AndroidStarter activity = Robolectric.buildActivity(AndroidStarter.class).setup().get();
		// Recording starts after activity setup, so only later requests are listed.
		List<Net.HttpRequest> sent = GameHost.recordRequests(Gdx.net);
		// Raw casts pass await's Object listener to calls that expect another type argument.
		await(listener -> activity.getLoginService().loginWithDevice("device-1", (LoadingActionListener) listener));
		await(listener -> Perets.getProductsData((LoadingActionListener) listener));
		// Gems before any purchase, compared at the end.
		long gems = Perets.gameData().resources.gems;

		PurchaseManager store = (PurchaseManager) activity.getPurchasesManager();
		store.Connect();
		assertEquals("$0.99", store.GetItemPrice("elixir_1"));
		// lucky_coin_2 must have a price too, from a later page of skus.
		assertNotNull(store.GetItemPrice("lucky_coin_2"));

		StringBuilder told = new StringBuilder();
		PurchaseListener buyer = new PurchaseListener() {
			public void PurchaseSucceed() { told.append("paid;"); }
			public void NoPurchaseMade(String item) { told.append("not paid;"); }
		};
		// The unpaid buy must add nothing to the recorded requests.
		int before = sent.size();
		store.Buy("elixir_1", buyer, true);
		assertEquals("not paid;", told.toString());
		assertEquals(before, sent.size());

		BillingHelper.markPaidForTest("elixir_2");
		store.Buy("elixir_2", buyer, true);
		Net.HttpRequest report = GameHost.sentTo(sent, "spartania/buyConsumable/google");
		assertEquals(Perets.getToken(), report.getHeaders().get("Authorization"));
		JsonObject receipt = JsonParser.parseString(report.getContent()).getAsJsonObject();
		assertEquals("elixir_2", receipt.get("productId").getAsString());
		// developerPayload is itself a JSON string, parsed a second time.
		JsonObject payload = JsonParser.parseString(receipt.get("developerPayload").getAsString()).getAsJsonObject();
		assertEquals(Perets.getUserId(), payload.get("userId").getAsString());
		// "true" as a string, matching the true passed to Buy.
		assertEquals("true", payload.get("isConsumable").getAsString());
		// the stand-in answers 402 (it cannot verify a receipt): no consume follows, no gems are credited
		Thread.sleep(500);
		// told still holds only the first buy's result, so PurchaseSucceed never ran.
		assertTrue(GameHost.sentTo(sent, "spartania/consume/google") == null && told.toString().equals("not paid;"));
		assertEquals(gems, (long) Perets.gameData().resources.gems);
		server.stop();
	}
}
