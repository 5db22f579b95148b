/*
 * Server callback for reporting a consumable Google purchase, created by PurchaseFinishedListener.
 * On success it asks the manager to report consumption, using the parent's SKU and UI listener,
 * which continues in ConsumeListener; on failure it only logs.
 */
package com.raldaren.orcania.purchase;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.billing.Purchase;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsResult;

class PurchaseConsumedListener implements IPeretsActionCompleteListener
{
	final PurchaseFinishedListener parent;
	final Purchase purchase;

	PurchaseConsumedListener(PurchaseFinishedListener purchaseFinishedListener, Purchase purchase)
	{
		this.parent = purchaseFinishedListener;
		this.purchase = purchase;
	}

	public void onInformed(PeretsResult result)
	{
		// Uses the parent's itemSKU, as prefixed by Buy, rather than the SKU read from the
		// purchase.
		this.parent.manager.informConsumed(this.parent.itemSKU, this.purchase, this.parent.purchaseListener);
	}

	@Override
	public void onComplete(Object result)
	{
		this.onInformed((PeretsResult) result);
	}

	@Override
	public void onFail(PeretsError error)
	{
		Logger.logError("PurchaseManager", "ERROR informPurchaseConsumable: " + error);
	}
}
