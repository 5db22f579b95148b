/*
 * Holds a prize pop-up's title, id and action button, and InteractionModel parses its prize data
 * into this class.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

import com.raldaren.orcania.logging.Logger;

public class PrizePopupModel implements IInteractionValidator
{
	private static String TAG = "PrizePopupModel";
	public String title;
	public String id;
	public InteractionActionModel button;

	/**
	 * The button null check comes before button.parameter and button.type are read, so a missing
	 * button logs an error instead of throwing. The first missing field ends the chain with false.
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
		else if(this.button == null)
		{
			Logger.logError(TAG, "Validation failed: No field button");
		}
		else if(this.button.parameter == null)
		{
			Logger.logError(TAG, "Validation failed: No field button.parameter");
		}
		else if(this.button.type == null)
		{
			Logger.logError(TAG, "Validation failed: No field button.type");
		}
		else
		{
			result = true;
		}
		
		return result;
	}
}
