/*
 * Action task, posted to the UI thread by the manager's consumeItem, that asks the billing helper
 * to consume one purchase with a ConsumeCallback, which then erases the SKU from local inventory.
 */
package com.raldaren.orcania.purchase;

import com.raldaren.orcania.assets.ActionTask;
import com.raldaren.orcania.billing.Purchase;

class ConsumeTask extends ActionTask
{
	final PurchaseManager manager;
	final Purchase purchase;

	ConsumeTask(PurchaseManager manager, Purchase purchase)
	{
		this.manager = manager;
		this.purchase = purchase;
	}

	@Override
	public void run()
	{
		if(manager.billingHelper != null)
		{
			this.manager.billingHelper.checkSetupDone();
		}

		ConsumeCallback consumeCallback = new ConsumeCallback(this);

		this.manager.billingHelper.consumeAsync(this.purchase, consumeCallback);
	}
}
