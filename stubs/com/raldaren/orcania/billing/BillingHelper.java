package com.raldaren.orcania.billing;

import android.app.Activity;
import android.content.Intent;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.ProductData;
import com.raldaren.orcania.perets.Perets;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Plain stand-in for the Google Play in-app billing helper, not the billing client: setup
 * succeeds, product details come from the products the game has loaded (Perets.StaticProductsData),
 * the inventory owns nothing, and a purchase flow answers unpaid (user cancelled). Only a test's
 * own call to markPaidForTest makes the next purchase of a sku paid; nothing in the game calls it.
 */
public class BillingHelper
{
	private static final int RESPONSE_OK = 0;
	private static final int RESPONSE_USER_CANCELED = 1;

	private static final Set<String> paidForTest = new HashSet<String>();

	private boolean setupDone;

	public BillingHelper(Activity activity, String publicKey)
	{
	}

	/**
	 * For tests only: the next purchase flow for this sku answers paid.
	 */
	public static void markPaidForTest(String sku)
	{
		paidForTest.add(sku);
	}

	public void startSetup(OnIabSetupFinishedListener listener)
	{
		setupDone = true;
		listener.onSetupFinished(new IabResult(RESPONSE_OK, "Setup successful."));
	}

	public void checkSetupDone()
	{
		if (!setupDone) throw new IllegalStateException("IAB helper is not set up.");
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String developerPayload)
	{
		checkSetupDone();
		// The listener is answered inside this call, so no purchase screen opens and
		// handleActivityResult has nothing to route; the Play helper answers from its purchase
		// activity.
		if (paidForTest.remove(sku))
		{
			listener.onPurchaseFinished(new IabResult(RESPONSE_OK, "Success"), new Purchase(sku, developerPayload, UUID.randomUUID().toString()));
		}
		else
		{
			Logger.logMessage("BillingHelper", "launchPurchaseFlow " + sku + ": no billing service, not paid");
			listener.onPurchaseFinished(new IabResult(RESPONSE_USER_CANCELED, "User canceled."), null);
		}
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, OnQueryInventoryFinishedListener listener)
	{
		checkSetupDone();
		Inventory inventory = new Inventory();
		String prefix = GameConstants.getConstsData().STORE_ITEMS_PREFIX_GOOGLE;
		if (querySkuDetails && Perets.StaticProductsData != null)
		{
			for (ProductData product : Perets.StaticProductsData.items.values())
			{
				String sku = prefix + product.skuId;
				if (moreSkus.contains(sku))
				{
					double priceUSD = product.priceUSD == null ? 0 : product.priceUSD;
					// Prices come only from the game's own US-dollar data: priceUSD 1.99 gives
					// "$1.99" and 1990000 micros, where Play reports the store's local price.
					inventory.addSkuDetails(new SkuDetails(sku, product.title, product.description,
							String.format(Locale.US, "$%.2f", priceUSD), Math.round(priceUSD * 1000000)));
				}
			}
		}
		listener.onQueryInventoryFinished(new IabResult(RESPONSE_OK, "Inventory refresh successful."), inventory);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
	{
		checkSetupDone();
		listener.onConsumeFinished(purchase, new IabResult(RESPONSE_OK, "Successful consume"));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	public void dispose()
	{
		setupDone = false;
	}
}
