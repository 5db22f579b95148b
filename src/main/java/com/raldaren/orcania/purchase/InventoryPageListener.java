/*
 * Drives the paged inventory query started by the manager's queryInventory. Each finished page is
 * merged into the manager's inventory, its SKUs are removed from the shared remaining list, and
 * the next up to five SKUs form a new page queried with this same listener. When no SKUs remain it
 * notifies the manager's observers and posts an InventoryLoadedEvent.
 */
package com.raldaren.orcania.purchase;

import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.InventoryLoadedEvent;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.billing.IabResult;
import com.raldaren.orcania.billing.Inventory;
import com.raldaren.orcania.billing.OnQueryInventoryFinishedListener;

import java.util.List;

/**
 * a callback to paged query of inventory
 */
class InventoryPageListener implements OnQueryInventoryFinishedListener
{
	final PurchaseManager manager;
	/**
	 * Remaining SKUs still to fetch; this list shrinks as pages complete.
	 */
	final List allSkus;
	/**
	 * Page list reused across queries: it is cleared and refilled in place, then passed to the
	 * next query.
	 */
	final List currentPage;

	InventoryPageListener(PurchaseManager manager, List allSkus, List currentPage)
	{
		this.manager = manager;
		this.allSkus = allSkus;
		this.currentPage = currentPage;
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{

		if(manager.billingHelper == null)
		{
			Logger.logError("PurchaseManager", "UpdateInventory :: mHelper == null");
			return;
		}

		// A failed page ends the whole chain, so observers are not updated and no event is posted.
		if(result.isFailure())
		{
			Logger.logError("PurchaseManager", "UpdateInventory :: result.isFailure()");
			return;
		}

		manager.inventory.merge(inventory);

		// remove all previous page skus
		allSkus.removeAll(currentPage);

		// clear current page from sku list
		currentPage.clear();

		// set new page of skus to retrieve from google
		int i = 0;
		// Example: with 12 SKUs the pages are 5, 5 and 2, and the empty page that follows ends the
		// chain.
		while(i < 5 && i < allSkus.size())
		{
			currentPage.add(allSkus.get(i));
			i++;
		}

		if(currentPage.size() == 0)
		{
			Logger.logMessage("PurchaseManager", "Finished paged query inventory. Inventory size: " + manager.inventory.getAllOwnedSkus().size());

			manager.updateObservers();
			EventBus.post(new InventoryLoadedEvent());
		}
		else
		{
			manager.billingHelper.queryInventoryAsync(true, currentPage, this);
		}
	}
}
