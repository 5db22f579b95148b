/*
 * Consume-finished callback passed by the manager's Consume method; unlike ConsumeCallback, it
 * leaves the local inventory unchanged.
 */
package com.raldaren.orcania.purchase;

import com.raldaren.orcania.billing.IabResult;
import com.raldaren.orcania.billing.OnConsumeFinishedListener;
import com.raldaren.orcania.billing.Purchase;

class ConsumeResultCallback implements OnConsumeFinishedListener
{
	final PurchaseManager manager;

	ConsumeResultCallback(PurchaseManager manager)
	{
		this.manager=manager;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result)
	{
		if(result.isSuccess())
		{
		}
	}
}
