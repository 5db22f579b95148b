/*
 * A prize given as an integer type code and an integer amount.
 */
package com.raldaren.orcania.perets.Models;

public class PrizeModel
{
    public Integer prizeType;
    public Integer prizeAmount;
    public PrizeModel(int prizeType, int prizeAmount)
    {
        this.prizeType = prizeType;
        this.prizeAmount = prizeAmount;
    }
}
