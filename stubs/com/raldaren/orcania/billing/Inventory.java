package com.raldaren.orcania.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the plain stand-in for Google Play in-app billing, not the billing client: product
 * details and owned purchases by sku. The stand-in never reports an owned purchase.
 */
public class Inventory
{
	private final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public void merge(Inventory other)
	{
		skuDetails.putAll(other.skuDetails);
		purchases.putAll(other.purchases);
	}

	void addSkuDetails(SkuDetails details)
	{
		skuDetails.put(details.getSku(), details);
	}

	public List<String> getAllOwnedSkus()
	{
		return new ArrayList<String>(purchases.keySet());
	}

	public Purchase getPurchase(String sku)
	{
		return purchases.get(sku);
	}

	public boolean hasPurchase(String sku)
	{
		return purchases.containsKey(sku);
	}

	public void erasePurchase(String sku)
	{
		purchases.remove(sku);
	}

	public SkuDetails getSkuDetails(String sku)
	{
		return skuDetails.get(sku);
	}

	public boolean hasDetails(String sku)
	{
		return skuDetails.containsKey(sku);
	}
}
