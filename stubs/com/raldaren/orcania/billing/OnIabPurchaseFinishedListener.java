package com.raldaren.orcania.billing;

/**
 * Part of the plain stand-in for Google Play in-app billing, not the billing client.
 */
public interface OnIabPurchaseFinishedListener
{
	void onPurchaseFinished(IabResult result, Purchase purchase);
}
