package com.raldaren.orcania.billing;

/**
 * Part of the plain stand-in for Google Play in-app billing, not the billing client: a product's
 * store details.
 */
public class SkuDetails
{
	private final String sku;
	private final String title;
	private final String description;
	private final String price;
	private final long priceAmountMicros;

	SkuDetails(String sku, String title, String description, String price, long priceAmountMicros)
	{
		this.sku = sku;
		this.title = title;
		this.description = description;
		this.price = price;
		this.priceAmountMicros = priceAmountMicros;
	}

	public String getSku()
	{
		return sku;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
	}

	public String getPrice()
	{
		return price;
	}

	public long getPriceAmountMicros()
	{
		return priceAmountMicros;
	}
}
