/*
 * Pairs a prize index with an amount. ChestPrizeModel keeps these in its collectibles map.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

public class CollectibleIndexAmount
{
	public CollectibleIndexAmount(int Index, int amount){
		prizeIndex = Index;
		this.amount = amount;
	}
	public Integer prizeIndex;
	public Integer amount;
}
