/*
 * Describes one Ambrosia deal: how many items at what price, when it expires, which item indices
 * it covers, and whether it was bought.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;

public class AmbrosiaDealDataModel
{
    public Integer amountToSell;
    public Long pricePerItem;
    public Long expiryTime;
    public Boolean wasPurchased;
    public Float dealDiscountMultiplier;
    public Boolean isOneTimePurchase;

    public ArrayList<Integer> itemIndex;



    /**
     * A missing multiplier counts as 1, meaning no discount.
     */
    public float getDicountMultiplier(){ return dealDiscountMultiplier != null ? dealDiscountMultiplier : 1;  }



    public long getTotalPriceForIfRelevant()
    {
        // Zero unless both values are set; for example 3 items at 50 each give 150.
        return pricePerItem != null && amountToSell != null ?  (long) amountToSell * pricePerItem : 0;
    }



    public boolean hasItemIndex(int indexToCheck)
    {
       return itemIndex != null && itemIndex.contains(indexToCheck);
    }


    public boolean isDealActive()
    {
        // A null wasPurchased makes the deal inactive even before expiry, while a bought deal that
        // is not one-time stays active.
        return expiryTime != null && expiryTime > Perets.now() &&
               wasPurchased != null && !(wasPurchased && (isOneTimePurchase != null && isOneTimePurchase)); // Values aren't null + didn't expire + didn't buy something that can be bought only once.
    }

}
