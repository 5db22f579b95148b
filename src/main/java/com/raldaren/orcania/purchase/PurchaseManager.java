package com.raldaren.orcania.purchase;

import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.raldaren.orcania.InAppPurchases.IPurchaseObserver;
import com.raldaren.orcania.InAppPurchases.IPurchasesManager;
import com.raldaren.orcania.GameHolder;
import com.raldaren.orcania.R;
import com.raldaren.orcania.assets.ActionRunnable;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.billing.BillingHelper;
import com.raldaren.orcania.billing.Inventory;
import com.raldaren.orcania.billing.OnQueryInventoryFinishedListener;
import com.raldaren.orcania.billing.Purchase;
import com.raldaren.orcania.billing.SkuDetails;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.perets.Perets;
import com.raldaren.orcania.buildingmenu.PurchaseListener;
import com.raldaren.orcania.buildingmenu.StoreItemData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridges Google Play billing to the game: buying, server confirmation, consumption and paged
 * inventory queries.
 */
public class PurchaseManager implements IPurchasesManager
{
	BillingHelper billingHelper;
	Inventory inventory = new Inventory();
	/**
	 * A single shared instance, so it can later be removed from the observers by identity.
	 */
	IPurchaseObserver updateObserver = new ConsumeOnceObserver(this);
	AndroidApplication activity;

	private final GameHolder owner;

	public PurchaseManager(AndroidApplication activity, GameHolder owner)
	{
		this.owner = owner;
		this.activity = activity;
	}

	/**
	 * Null purchases are ignored; consumption is posted to the activity's UI thread.
	 */
	void consumeItem(final Purchase item)
	{
		if(null != item)
		{
			// in order to run on the activity thread in the right context
			activity.runOnUiThread(new ActionRunnable(new ConsumeTask(this, item)));
		}
	}

	void notifyPurchase(String sku)
	{
		// call InteractionsManagers-Purchase happened
		if(GameHolder.instance != null && GameHolder.instance.getInteractionsManager() != null)
		{
			GameHolder.instance.getInteractionsManager().purchaseHappened(sku);
		}
	}

	/**
	 * Confirms a bought item with the game server; on success ConsumeListener consumes it in
	 * Google Play and reports success.
	 */
	void informConsumed(String sku, Purchase purchase, final PurchaseListener purchaseListener)
	{
		Log.d("PurchaseManager", "isToConsume");

		// consume the inventory we just bought in the server
		Log.d("PurchaseManager", "consume current item runOnUiThread");
		Perets.informConsumedGoogle(sku, purchase.getOriginalJson(), new LoadingActionListener<>(
				new ConsumeListener(this, purchase, purchaseListener), true));
	}

	/**
	 * One failing observer stops the rest of the loop; the error is logged, not rethrown.
	 */
	final void updateObservers()
	{
		try
		{
			for(int i = 0; i < this.observers.size; ++i)
			{
				IPurchaseObserver obs = this.observers.get(i);
				if(null != obs)
				{
					obs.Update();
				}
			}
		}
		catch(Exception e)
		{
			Logger.reportError("PurchaseManager", "UpdateObservers", e);
		}
	}

	private Array<IPurchaseObserver> observers = new Array<IPurchaseObserver>();

	@Override
	public void Buy(String itemSKU, final PurchaseListener purchaseListener, final boolean isToConsume)
	{
		if(billingHelper != null)
		{
			billingHelper.checkSetupDone();
		}

		// add the store prefix if it is missing
		Log.d("PurchaseManager", "buy");
		// The prefix is added only when absent, so an already prefixed sku is not prefixed twice;
		// a null sku is passed on unchanged.
		if(itemSKU != null && !itemSKU.contains(GameConstants.getConstsData().STORE_ITEMS_PREFIX_GOOGLE))
		{
			itemSKU = GameConstants.getConstsData().STORE_ITEMS_PREFIX_GOOGLE + itemSKU;
		}

		final PurchaseFinishedListener mPurchaseFinishedListener = new PurchaseFinishedListener(this, purchaseListener, isToConsume, itemSKU);

		try
		{
			// The same code must reach handleActivityResult for the purchase flow to complete.
			int requestCode = 10001;

			// Build the developer payload with the server user id, the sku, the time and the consumable flag
			Map<String, String> keyValues = new HashMap<String, String>();

			// Throws NullPointerException when no user is logged in; that case is caught below and
			// only logged.
			keyValues.put("userId", Perets.LoggedInUser._id);
			keyValues.put("sku", itemSKU);
			keyValues.put("time", String.valueOf((new Date()).getTime()));
			// Read back by consumeAllUnconsumedConsumables to decide whether a leftover purchase
			// must be consumed.
			keyValues.put("isConsumable", String.valueOf(isToConsume));

			String developerPayload = GsonHelper.gson().toJson(keyValues);

			// If Connect was never called, billingHelper is null here and the resulting
			// NullPointerException is caught below.
			billingHelper.launchPurchaseFlow(activity, itemSKU, requestCode, mPurchaseFinishedListener, developerPayload);

		}
		catch(IllegalStateException e)
		{
			Log.e("PurchaseManager", "Failed to buy: " + e.getMessage());
		}
		catch(NullPointerException e)
		{
			Log.e("PurchaseManager", "Failed to buy: " + e.getMessage());
		}
	}

	/**
	 * Disposes any previous helper before creating a new one; setup completion triggers the
	 * inventory query.
	 */
	@Override
	public void Connect()
	{
		try
		{
			// Release
			if(billingHelper != null)
				billingHelper.dispose();

			// Create new helper
			billingHelper = new BillingHelper(activity, GameConstants.getPublicKey());
			billingHelper.startSetup(new BillingSetupListener(this));
		}
		catch(Exception e)
		{
		}
	}

	@Override
	public void Consume(String sku)
	{
		if(billingHelper != null)
		{
			billingHelper.checkSetupDone();
		}

		// The callback takes no action on success, so the local inventory still lists the
		// purchase.
		ConsumeResultCallback callback = new ConsumeResultCallback(this);

		// Consume current item
		billingHelper.consumeAsync(inventory.getPurchase(sku), callback);
	}

	@Override
	public List<StoreItemData> GetInventory()
	{
		List<StoreItemData> products = new ArrayList<StoreItemData>();

		// Store titles carry the app name in parentheses, e.g. "Gold Pack (App)"; this suffix is
		// stripped from each title.
		String trimStr = String.format(" (%s)", activity.getResources().getString(R.string.app_name));

		// for each sku in sku list
		// get sku details by the sku
		// create store item data
		if(inventory != null)
		{
			List<String> skus = Perets.StaticProductsData.getSKUsList(GameConstants.getConstsData().STORE_ITEMS_PREFIX_GOOGLE);

			for(String sku : skus)
			{
				// Skus without fetched details are skipped, so the list is empty until the
				// inventory query has finished.
				if(inventory.hasDetails(sku))
				{
					SkuDetails skuDetails = inventory.getSkuDetails(sku);

					StoreItemData sid = new StoreItemData();
					sid.title = skuDetails.getTitle().replace(trimStr, "");
					sid.subtitle = sku;
					sid.priceText = skuDetails.getDescription();
					sid.valueText = skuDetails.getPrice();
					sid.isFeatured = true;

					products.add(sid);
				}
			}
		}

		return products;
	}

	@Override
	public String GetItemPrice(String productId)
	{
		if(inventory != null && inventory.getSkuDetails(productId) != null)
		{
			return inventory.getSkuDetails(productId).getPrice();
		}
		return null;
	}

	@Override
	public boolean WasItemBought(String sku)
	{
		if(inventory != null && inventory.getSkuDetails(sku) != null)
		{
			// An item counts as bought only if its details were loaded and a purchase is recorded
			// for it.
			return null != inventory.getPurchase(sku);
		}
		return false;
	}

	/**
	 * queries SKU details from Google Play
	 */
	public void queryInventory()
	{

		try
		{
			if(billingHelper != null)
			{
				billingHelper.checkSetupDone();

				List<String> allStoreSkus = Perets.StaticProductsData.getSKUsList(GameConstants.getConstsData().STORE_ITEMS_PREFIX_GOOGLE);

				// list of sku's which their details will be retrieved from Google => this list will
				// have 5 sku's max (each query)
				List<String> skuListToRetrieveFromGoogle = new ArrayList<>();

				/**
				 * query sku details in pages of 5 items
				 */
				int i = 0;
				// The first page holds at most 5 skus; InventoryPageListener requests the rest in
				// further pages of 5.
				while(i < 5 && i < allStoreSkus.size())
				{
					skuListToRetrieveFromGoogle.add(allStoreSkus.get(i));
					i++;
				}

				// The listener removes queried skus from allStoreSkus, so this list is consumed
				// page by page.
				OnQueryInventoryFinishedListener pagedListener = new InventoryPageListener(this, allStoreSkus, skuListToRetrieveFromGoogle);

				// pass boolean=true in order to retrieve sku details
				billingHelper.queryInventoryAsync(true, skuListToRetrieveFromGoogle, pagedListener);
			}
		}
		catch(IllegalStateException e)
		{
			Logger.logMessage("PurchaseManager", "Error: ignored IllegalStateException " + e.getMessage());
		}
	}

	/**
	 * passes on activity results (onActivityResult in the Activity class) to Google helper (to handle them and send
	 * callbacks)
	 * 
	 * @param requestCode
	 *            the request code of the activity result
	 * @param resultCode
	 *            the result code of the activity result
	 * @param data
	 *            the result data
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(billingHelper != null)
		{
			billingHelper.handleActivityResult(requestCode, resultCode, data);
		}
	}


	@Override
	public void addObserver(IPurchaseObserver observer)
	{
		observers.add(observer);
	}


	@Override
	public void consumeAllUnconsumedConsumables()
	{
		// Only reachable if inventory is set to null; the work is then deferred until observers
		// are next updated.
		if(inventory == null)
		{
			this.addObserver(new ConsumeAllObserver(this));
		}
		else
		{
			// get sku lists to confirm purchase: go through all consumable inventories,
			// find unconsumed ones
			List<String> skuList = Perets.StaticProductsData.getSKUsList(GameConstants.getConstsData().STORE_ITEMS_PREFIX_GOOGLE);

			for(String itemId : skuList)
			{

				// if user has purchased this item/owns this item
				if(inventory.hasPurchase(itemId))
				{
					Logger.logMessage("PurchaseManager", "itemId: " + itemId);

					Purchase purchaseBySku = inventory.getPurchase(itemId);
					String developerPayload = purchaseBySku.getDeveloperPayload();

					Logger.logMessage("PurchaseManager", "payload: " + developerPayload);

					// Purchases without a payload or token are skipped and are never consumed
					// here.
					if(developerPayload != null && !developerPayload.isEmpty() && purchaseBySku.getToken() != null && !purchaseBySku.getToken().equals(""))
					{
						boolean isConsumable = true;
						// Parsed into a raw HashMap, so values are whatever Gson produced for each
						// JSON field.
						Map<String, String> keyValues = GsonHelper.gson().fromJson(developerPayload, HashMap.class);

						if(keyValues != null)
						{

							// if there was no value saved in the payload - assume this item is consumable
							if(keyValues.get("isConsumable") != null)
							{
								isConsumable = Boolean.parseBoolean(keyValues.get("isConsumable"));
							}

							// if it's not consumable - no need to consume this item
							if(!isConsumable)
								continue;

							/**
							 * this item was never consumed => consume it in our server
							 */
							Perets.informPurchaseConsumableGoogle(purchaseBySku.getOriginalJson(), new LoadingActionListener<>(
									new UnconsumedItemListener(this, itemId, purchaseBySku), false));
						}
					}
				}
			}
		}
	}

	/**
	 * called when the android activity is destroyed
	 */
	@Override
	public void onDestroy()
	{
		Log.d("PurchaseManager", "Destroying helper.");
		if(billingHelper != null)
		{
			billingHelper.dispose();
			billingHelper = null;
		}
	}

	@Override
	public void removeObserver(IPurchaseObserver observer)
	{
		// Removal compares by identity, not equals.
		observers.removeValue(observer, true);
	}
}
