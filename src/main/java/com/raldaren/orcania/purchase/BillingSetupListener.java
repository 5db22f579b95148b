/*
 * Handles the end of billing setup started by the manager's Connect: a failed result is only
 * logged, and if the manager still holds a helper it registers the manager's updateObserver and
 * starts the paged inventory query.
 */
package com.raldaren.orcania.purchase;

import android.util.Log;

import com.raldaren.orcania.billing.IabResult;
import com.raldaren.orcania.billing.OnIabSetupFinishedListener;

class BillingSetupListener implements OnIabSetupFinishedListener
{
	final PurchaseManager manager;

	BillingSetupListener(PurchaseManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onSetupFinished(IabResult result)
	{

		if(!result.isSuccess())
		{
			// Oh no, there was a problem.
			Log.d("PurchaseManager", "Problem setting up In-app Billing: " + result);
		}
		// The helper check is independent of the setup result, so the observer and query also run
		// after a failed setup whenever a helper exists.
		if(this.manager.billingHelper != null)
		{
			/**
			 * Register this user observer.
			 */
			this.manager.addObserver(this.manager.updateObserver);

			// do the query
			this.manager.queryInventory();
			Log.d("PurchaseManager", "Hooray, IAB is fully set up! " + result);
		}
	}
}
