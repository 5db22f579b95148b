/*
 * Server callback used by the manager's consumeAllUnconsumedConsumables for a consumable purchase
 * that is still owned. When the server accepts the report, it asks the manager to report
 * consumption with no UI listener; failures are only logged.
 */
package com.raldaren.orcania.purchase;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.billing.Purchase;
import com.raldaren.orcania.perets.IPeretsActionCompleteListener;
import com.raldaren.orcania.perets.Results.PeretsError;
import com.raldaren.orcania.perets.Results.PeretsResult;

class UnconsumedItemListener implements IPeretsActionCompleteListener
{
	final PurchaseManager manager;
	final String itemId;
	final Purchase purchase;

	UnconsumedItemListener(PurchaseManager manager, String itemSku, Purchase purchase)
	{
		this.manager = manager;
		this.itemId = itemSku;
		this.purchase = purchase;
	}

	public void onInformed(PeretsResult result)
	{
		// With a null listener, ConsumeListener skips both its success and failure UI callbacks
		// but still queues the Google consume.
		this.manager.informConsumed(this.itemId, this.purchase, null);
	}

	@Override
	public void onComplete(@SuppressWarnings("hiding") Object result)
	{
		this.onInformed((PeretsResult) result);
	}

	@Override
	public void onFail(PeretsError error)
	{
		Logger.logError("PurchaseManager", "ERROR informPurchaseConsumable: " + error);
	}
}
