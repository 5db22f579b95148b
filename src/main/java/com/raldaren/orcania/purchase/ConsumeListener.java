/*
 * Server callback for reporting that a purchase was consumed. On success it queues a Google
 * consume for the purchase, notifies the interactions manager of the SKU and tells the UI listener
 * the purchase succeeded. On failure it passes the error message to the UI listener and, for
 * status codes 405, 406 and 410, still queues the Google consume; 409 is only logged.
 */
package com.raldaren.orcania.purchase;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.billing.Purchase;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PurchaseResults;
import com.raldaren.orcania.buildingmenu.PurchaseListener;

class ConsumeListener implements IPeretsActionCompleteListener
{
	final PurchaseManager manager;
	final Purchase purchase;
	final PurchaseListener purchaseListener;

	ConsumeListener(PurchaseManager manager, Purchase purchase, PurchaseListener purchaseListener)
	{
		this.manager = manager;
		this.purchase = purchase;
		this.purchaseListener = purchaseListener;
	}

	public void onConsumed(PurchaseResults result)
	{
		// A null purchase skips all three steps, including the UI success callback.
		if(null != this.purchase)
		{
			this.manager.consumeItem(this.purchase);
			this.manager.notifyPurchase(this.purchase.getSku());

			if(null != this.purchaseListener)
			{
				this.purchaseListener.PurchaseSucceed();
			}
		}
	}

	@Override
	public void onComplete(@SuppressWarnings("hiding") Object result)
	{
		// The cast assumes the server result is a PurchaseResults; any other type throws
		// ClassCastException here.
		this.onConsumed((PurchaseResults) result);
	}


	@Override
	public void onFail(PeretsError error)
	{
		Logger.logError("PurchaseManager", "consumeAsync onFail: " + error.getMessage());

		if(this.purchaseListener != null)
		{
			this.purchaseListener.NoPurchaseMade(error.getMessage());
		}

		// Example: a 406 queues consumeItem, while an unlisted code such as 500 leaves the
		// purchase owned on Google, where a later consumeAllUnconsumedConsumables pass can find it
		// again.
		switch(error.getStatusCode())
		{
			case 405:
				this.manager.consumeItem(this.purchase);
				break;
			case 406:
				this.manager.consumeItem(this.purchase);
				break;

			case 409:

				Logger.logMessage("PurchaseManager", "consumeAsync onFail 409");
				break;


			case 410:
				this.manager.consumeItem(this.purchase); // we will try to consume one more time
				break;
			default:
		}
	}
}
