package com.raldaren.orcania.billing;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the plain stand-in for Google Play in-app billing, not the billing client: a paid
 * purchase, which only a test can bring about (BillingHelper.markPaidForTest).
 */
public class Purchase
{
	private final String sku;
	private final String developerPayload;
	private final String token;

	Purchase(String sku, String developerPayload, String token)
	{
		this.sku = sku;
		this.developerPayload = developerPayload;
		this.token = token;
	}

	public String getSku()
	{
		return sku;
	}

	public String getDeveloperPayload()
	{
		return developerPayload;
	}

	public String getToken()
	{
		return token;
	}

	public String getOriginalJson()
	{
		// Only three fields, where Play's purchase JSON also holds order id, purchase time and
		// state, and comes signed.
		Map<String, String> json = new HashMap<String, String>();
		json.put("productId", sku);
		json.put("developerPayload", developerPayload);
		json.put("purchaseToken", token);
		return new Gson().toJson(json);
	}

	@Override
	public String toString()
	{
		return "Purchase: " + getOriginalJson();
	}
}
