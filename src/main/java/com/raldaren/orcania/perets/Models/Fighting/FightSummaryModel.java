/*
 * Plain data holder for the food and gold taken and gems given in a fight, all starting at 0.
 */
package com.raldaren.orcania.perets.Models.Fighting;

public class FightSummaryModel 
{
	public long foodTaken = 0;
	public long goldTaken = 0;
	public long gemsGiven = 0;
}
