/*
 * Holds a pack offer's id, title, sku_id, img_id and two prices, and InteractionModel parses its
 * pack_offer data into this class.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.Results.PurchaseResult;

public class PackOfferModel extends PurchaseResult implements IInteractionValidator
{
	private String		TAG				= "PackOfferModel";

	public Float		tempPrice;
	public Float		tempHighPrice;
	public String		sku_id;
	public String		id;
	public String		img_id;
	public String		title;

	/**
	 * Checks id, title, sku_id, tempPrice and tempHighPrice in that order, logs only the first
	 * null one and returns false. img_id is not checked, and no inherited PurchaseResult field is
	 * looked at.
	 */
	@Override
	public boolean validate()
	{
		boolean result = false;

		if(this.id == null)
		{
			Logger.logError(TAG, "Validation failed: No field id");
		}
		else if(this.title == null)
		{
			Logger.logError(TAG, "Validation failed: No field title");
		}
		else if(this.sku_id == null)
		{
			Logger.logError(TAG, "Validation failed: No field sku_id");
		}
		else if(this.tempPrice == null)
		{
			Logger.logError(TAG, "Validation failed: No field tempPrice");
		}
		else if(this.tempHighPrice == null)
		{
			Logger.logError(TAG, "Validation failed: No field tempHighPrice");
		}
		else
		{
			result = true;
		}

		return result;
	}
}
