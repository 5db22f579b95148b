/*
 * Server result that maps SKU ids to ProductData. It offers lookups by id and lists of products or
 * SKUs ordered by displayOrder. Each lookup returns null for an unknown id. The list methods copy
 * the map's values into a new list and order it with sort, so changing a returned list does not
 * touch items.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Results.PeretsResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductsData extends PeretsResult
{
	public HashMap<String, ProductData> items;
	public Double version;
	private ProductData[] sortedArray;
	
	public String getDescription(String productId)
	{
		ProductData productData = items.get(productId);

		return productData == null ? null : productData.description;
	}
	public String getDiscount(String productId)
	{
		ProductData productData = items.get(productId);

		return productData == null ? null : productData.discount;
	}
	
	public Double getPrice(String productId)
	{
		ProductData productData = items.get(productId);

		return productData == null ? null : productData.priceUSD;
	}
	
	public List<ProductData> getProductsList()
	{
		ArrayList<ProductData> productsList = new ArrayList<ProductData>();
		
		for(Map.Entry<String, ProductData> item : items.entrySet())
		{
			productsList.add(item.getValue());
		}

		this.sort(productsList);

		return productsList;
	}

	public List<String> getSKUsList()
	{
		return this.getSKUsList("");
	}

	/**
	 * Example: the prefix "x." with SKUs a and b in display order gives x.a and x.b; the empty
	 * prefix leaves the SKUs unchanged.
	 */
	public List<String> getSKUsList(String prefix)
	{
		List<String> sKUsList = new ArrayList<String>();

		for(ProductData productData : this.getProductsList())
		{
			sKUsList.add(prefix + productData.skuId);
		}

		return sKUsList;
	}
	
	public ArrayList<ProductData> getSortedArray()
	{
		ArrayList<ProductData> productsList = new ArrayList<ProductData>(this.items.values());

		this.sort(productsList);

		return productsList;
	}
	
	public String getTitle(String productId)
	{
		ProductData productData = items.get(productId);

		// The product entry is used only for the null check. The title itself comes from the
		// current localization's PRODUCTS table, keyed by the same id, not from the title field.
		return productData == null ? null : LocalizationManager.getCurrentData().PRODUCTS.get(productId);
	}

	public void sort(List<ProductData> productsList)
	{
		// Use Java collections sort() method to sort the items
		Collections.sort(productsList, new Comparator<ProductData>() {
			@Override
			public int compare(final ProductData object1, final ProductData object2) 
			{
				// Sorts ascending by displayOrder; a null displayOrder on any product makes the
				// sort throw.
				return object1.displayOrder.compareTo(object2.displayOrder);
			}
		});
	}	
}
