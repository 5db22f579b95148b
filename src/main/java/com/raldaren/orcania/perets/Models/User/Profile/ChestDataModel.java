/*
 * Plain data for one kind of chest: its serial number, name, opening time, prize table, gold and
 * food prize bases and its buying price.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import java.util.HashMap;

public class ChestDataModel
{
	public Integer serialNumber;
	public String name;
	public Long openTime;
	public HashMap<Integer, Integer> totalPrizes;
	public Long goldPrizeBase;
	public Long foodPrizeBase;
	public Long priceForBuying;
}
