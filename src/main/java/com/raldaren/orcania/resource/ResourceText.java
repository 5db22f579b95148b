/*
 * Pulls the single text field out of a small JSON object through the shared Gson instance.
 */
package com.raldaren.orcania.resource;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Models.User.GsonHelper.GsonHelper;

/**
 * A text sent as JSON, e.g. {"text":"https://..."}.
 */
public class ResourceText
{
	private static String TAG = "ResourceText";

	public String text;

	/**
	 * Returns the text, or null when the string cannot be parsed or holds no text.
	 */
	public static String deserialize(String string)
	{
		try
		{
			ResourceText result = GsonHelper.gson().fromJson(string, ResourceText.class);
			// Gson returns null for empty input, hence the check; a body of {} gives a result
			// whose text is null.
			return result == null ? null : result.text;
		}
		catch(Exception ex)
		{
			Logger.reportError(TAG, "Error deserialize", ex);
			return null;
		}
	}
}
