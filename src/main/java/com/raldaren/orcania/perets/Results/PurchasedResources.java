/*
 * Holds the gold, food and gem amounts of a purchase, all set together by the constructor.
 */
package com.raldaren.orcania.perets.Results;

public class PurchasedResources extends PeretsResult {

    public Long gold;
    public Long food;
    public Long gems;
    
    public PurchasedResources(Long gold, Long food, Long gems){
        this.gold = gold;
        this.food = food;
        this.gems = gems;
    }
}
