/*
 * Resources plus the extra counts a special offer grants: lucky coins, two chest fields, and a
 * collectible id with its count.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.perets.Models.User.Resources;

public class SpecialOfferResources extends Resources
{
	public Integer lucky_coins;
	public Integer chest_0;
	public Integer chest_1;
	public Integer collectible_id;
	public Integer collectible_count;
}
