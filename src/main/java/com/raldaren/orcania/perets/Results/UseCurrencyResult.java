package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.User.Resources;

/**
 * The result of a purchase action
 */
public class UseCurrencyResult extends PeretsResult
{
	/**
	 * Resources reported back after the currency is spent.
	 */
	public Resources resources;
}
