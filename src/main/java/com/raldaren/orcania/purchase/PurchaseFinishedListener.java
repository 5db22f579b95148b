/*
 * Receives the result of a Google purchase flow launched by the manager's Buy. A missing helper, a
 * missing purchase or a failed result tells the UI listener no purchase was made, and a failed
 * result also reconnects billing. A successful purchase is reported to the server: consumables
 * through informPurchaseConsumableGoogle with a PurchaseConsumedListener that continues into
 * consumption, others with no listener.
 */
package com.raldaren.orcania.purchase;

import android.util.Log;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.billing.IabResult;
import com.raldaren.orcania.billing.OnIabPurchaseFinishedListener;
import com.raldaren.orcania.billing.Purchase;
import com.raldaren.orcania.billing.SkuDetails;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.buildingmenu.PurchaseListener;

class PurchaseFinishedListener implements OnIabPurchaseFinishedListener
{
	final PurchaseManager manager;
	final PurchaseListener purchaseListener;
	final boolean isToConsume;
	final String itemSKU;

	PurchaseFinishedListener(PurchaseManager manager, PurchaseListener purchaseListener, boolean isToConsume, String itemSKU)
	{
		this.manager = manager;
		this.purchaseListener = purchaseListener;
		this.isToConsume = isToConsume;
		this.itemSKU = itemSKU;
	}

	@Override
	public void onPurchaseFinished(IabResult result, Purchase purchase)
	{
		Log.d("PurchaseManager", "onIabPurchaseFinished: " + result);

		// Any one of the three conditions counts as no purchase made.
		if((this.manager.billingHelper == null) || (purchase == null) || (result.isFailure()))
		{
			Log.d("PurchaseManager", "No purchase made: " + result);

			// on failure, reconnect the billing helper
			if(result.isFailure())
			{
				// Connect disposes the current helper and creates and sets up a new one.
				manager.Connect();
			}

			if(null != purchaseListener)
			{
				// Passes a null message, whereas ConsumeListener forwards the server's error text.
				purchaseListener.NoPurchaseMade(null);
			}

		}
		else
		{
			Log.d("PurchaseManager", "Purchased: " + purchase);
			Log.d("PurchaseManager", "Purchased (originalJson): " + purchase.getOriginalJson());

			// now purchase is not null here
			String purchaseSKU = purchase.getSku();

			Double price = Perets.StaticProductsData.getPrice(purchaseSKU);

			// if unknown product
			if(price == null)
			{
				// Unknown products fall back to 0.0 unless inventory SKU details supply a price
				// below.
				price = 0.0;
			}

			if(manager.inventory != null)
			{
				SkuDetails skuDetails = manager.inventory.getSkuDetails(purchaseSKU);
				// When SKU details exist, they override both the SKU string and the static price.
				if(skuDetails != null)
				{
					purchaseSKU = skuDetails.getSku();
					price = (double) (skuDetails.getPriceAmountMicros() / 1000000);
				}
				else
				{
					Logger.logError("PurchaseManager", "skuDetails is null, for sku: " + purchaseSKU);
				}
			}

			if(this.isToConsume)
			{
				Perets.informPurchaseConsumableGoogle(purchase.getOriginalJson(), new LoadingActionListener<>(new PurchaseConsumedListener(this, purchase),
						false));
			}
			else
			{
				Perets.informPurchaseGoogle(purchase.getOriginalJson(), null);
			}
		}
	}
}
