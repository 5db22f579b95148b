/*
 * Observer that, on each update notification, asks the manager to consume all unconsumed
 * consumables; it stays registered after it fires.
 */
package com.raldaren.orcania.purchase;

import com.raldaren.orcania.InAppPurchases.IPurchaseObserver;

class ConsumeAllObserver implements IPurchaseObserver
{
	final PurchaseManager purchaseManager;

	ConsumeAllObserver(PurchaseManager purchaseManager)
	{
		this.purchaseManager = purchaseManager;
	}

	@Override
	public void Update()
	{
		this.purchaseManager.consumeAllUnconsumedConsumables();
	}
}
