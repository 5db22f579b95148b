package com.raldaren.orcania.InAppPurchases;

/**
 * All class that implement this interface will be implement Update() method which will be called when there's an
 * update in the purchases
 */
public interface IPurchaseObserver
{
	/**
	 * Called on every registered observer when purchase state changes.
	 */
	void Update();
}
