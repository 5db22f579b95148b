/*
 * Completion callback for a ConsumeTask's Google consume call: it removes the purchase's SKU from
 * the manager's local inventory.
 */
package com.raldaren.orcania.purchase;

import com.raldaren.orcania.billing.IabResult;
import com.raldaren.orcania.billing.OnConsumeFinishedListener;
import com.raldaren.orcania.billing.Purchase;

class ConsumeCallback implements OnConsumeFinishedListener
{
	final ConsumeTask task;

	ConsumeCallback(ConsumeTask task)
	{
		this.task = task;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result)
	{
		// The result is not inspected, so the local entry is dropped whatever the consume outcome.
		ConsumeCallback.this.task.manager.inventory.erasePurchase(purchase.getSku());
	}
}
