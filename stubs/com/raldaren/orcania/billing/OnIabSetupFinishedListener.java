package com.raldaren.orcania.billing;

/**
 * Part of the plain stand-in for Google Play in-app billing, not the billing client.
 */
public interface OnIabSetupFinishedListener
{
	void onSetupFinished(IabResult result);
}
