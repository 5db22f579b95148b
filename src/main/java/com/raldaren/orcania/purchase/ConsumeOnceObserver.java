/*
 * Observer that unregisters the manager's updateObserver and then consumes all unconsumed
 * consumables, so as that observer it acts only once.
 */
package com.raldaren.orcania.purchase;

import com.raldaren.orcania.InAppPurchases.IPurchaseObserver;

class ConsumeOnceObserver implements IPurchaseObserver
{
	final PurchaseManager purchaseManager;

	ConsumeOnceObserver(PurchaseManager purchaseManager)
	{
		this.purchaseManager = purchaseManager;
	}

	@Override
	public void Update()
	{
		// Removing first stops later updateObservers calls from repeating the consume pass.
		this.purchaseManager.removeObserver(this.purchaseManager.updateObserver);
		this.purchaseManager.consumeAllUnconsumedConsumables();
	}
}
