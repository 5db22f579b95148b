package com.raldaren.orcania.InAppPurchases;

import com.raldaren.orcania.buildingmenu.PurchaseListener;
import com.raldaren.orcania.buildingmenu.StoreItemData;

import java.util.List;

public interface IPurchasesManager {

	/**
	 * Consume all purchased consumables that were not consumed yet.
	 */
	public void consumeAllUnconsumedConsumables();


	/**
	 * Connect to the purchases service
	 */
	public void Connect();


	/**
	 * Buy specific item
	 * @param key - Item key
	 * @param onPurchaseListener - event that will be called after purchase operation
	 * @param subscription - is the purchase is a subscription
	 */
	public void Buy(String key, PurchaseListener onPurchaseListener, boolean subscription) ;


	/**
	 * Change the unconsumed purchase of item with this key, to consumed
	 * @param key - Item key
	 */
	public void Consume(String key) ;


	/**
	 * Add event listener on purchase status changes
	 * @param observer - the event listener
	 */
	public void addObserver(IPurchaseObserver observer);


	/**
	 * Remove event listener
	 * @param observer - the event listener
	 */
	public void removeObserver(IPurchaseObserver observer);


	/**
	 * @param sku - Item key
	 * @return true if the item was bought, else false
	 */
	public boolean WasItemBought(String sku);


	/**
	 * @param sku - Item key
	 * @return Item price
	 */
	public String GetItemPrice(String sku);


	/**
	 * Get all available items
	 * @return array list of all available items
	 */
	public List<StoreItemData> GetInventory();

	/**
	 * Releases the manager's resources when its host is destroyed.
	 */
	void onDestroy();
}
