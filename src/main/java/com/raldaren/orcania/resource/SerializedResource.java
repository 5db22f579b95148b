/*
 * Turns a JSON prize description into a resource kind and an amount through the shared Gson
 * instance; any failure becomes null.
 */
package com.raldaren.orcania.resource;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.orcania.resources.ResourceKind;

/**
 * A resource prize sent as JSON text, e.g. {"resourceType":"GOLD","amount":500}.
 */
public class SerializedResource
{
	private static String TAG = "SerializedResource";

	public ResourceKind resourceType;
	/**
	 * Boxed, so it stays null when the JSON has no amount field.
	 */
	public Long amount;

	/**
	 * Returns null on any parse failure, after reporting the error.
	 */
	public static SerializedResource deserialize(String string)
	{
		try
		{
			return GsonHelper.gson().fromJson(string, SerializedResource.class);
		}
		catch(Exception ex)
		{
			Logger.reportError(TAG, "Error deserialize", ex);
			return null;
		}
	}
}
