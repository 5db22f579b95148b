/*
 * Counts for one chest kind: how many were found, how many were opened and how many were
 * quick-opened, all set at once by the constructor.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

public class ChestOpenInfo
{
	public Integer amountFound;
	public Integer openedAmount;
    public Integer quickOpenedAmount;

    public ChestOpenInfo(int amountFound, int openedAmount, int quickOpenedAmount){
        this.amountFound = amountFound;
        this.openedAmount = openedAmount;
        this.quickOpenedAmount = quickOpenedAmount;
    }
}
