/*
 * Adds two product id lists to the image pop-up content, and InteractionModel parses its
 * special_discount data into this class. validate fails if either list is null, though an empty
 * list passes, and otherwise returns the parent class's validate result.
 */
package com.raldaren.orcania.perets.Interactions.InteractionsModels;

import com.raldaren.orcania.logging.Logger;

import java.util.ArrayList;

public class InteractionSpecialDiscountModel extends ImagePopUpModel
{
	public ArrayList<String>							productIdsToShow			= new ArrayList<String>();
	public ArrayList<String>							productIdsToHide			= new ArrayList<String>();
	
	@Override
	public boolean validate()
	{
		boolean result = false;

		if(this.productIdsToShow == null)
		{
			Logger.logError(TAG, "Validation failed: No field productIdsToShow");
		}
		else if(this.productIdsToHide == null)
		{
			Logger.logError(TAG, "Validation failed: No field productIdsToHide");
		}
		else
		{
			result = super.validate();
		}

		return result;
	}
}
