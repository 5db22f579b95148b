/*
 * Gathers what a purchase returned: up to two chest prizes, the updated resources, special offer
 * resources, and a collectible id with its amount.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.SpecialOfferResources;
import com.raldaren.orcania.perets.Models.User.Profile.ChestPrizeModel;
import com.raldaren.orcania.perets.Models.User.Resources;

/**
 * Result struct for purchase action.
 */
public class PurchaseResult extends PeretsResult {
	public ChestPrizeModel chest0;
	public ChestPrizeModel chest1;
	public Resources newResources;
	public SpecialOfferResources resources;
	public Integer collectibleId;
	public Integer collectibleAmount;
}
