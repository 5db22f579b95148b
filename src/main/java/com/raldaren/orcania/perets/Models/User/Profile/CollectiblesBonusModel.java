/*
 * Plain data pairing a found-amount multiplier with a first level-up value.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

public class CollectiblesBonusModel
{
	public Double foundAmountMultiplier;
    public Integer firstLevelUp;

}
