/*
 * Callback for a purchase outcome; the failure path receives the originating item id.
 */
package com.raldaren.orcania.buildingmenu;

public interface PurchaseListener
{
	
	void PurchaseSucceed();
	void NoPurchaseMade(String originItemId);
}
