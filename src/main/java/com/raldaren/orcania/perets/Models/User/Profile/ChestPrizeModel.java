/*
 * Holds the gold, food, gems and collectibles that one chest gives. The no-argument form starts
 * gold at zero and leaves food and gems null.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import java.util.HashMap;

public class ChestPrizeModel
{
	public Long gold = 0l;
	public Long food;
	public Long gems;
	public HashMap<Integer, CollectibleIndexAmount> collectibles = new HashMap<Integer, CollectibleIndexAmount>();

    public ChestPrizeModel(){
	}
	public ChestPrizeModel(long Gold, long Food, long Gems, HashMap<Integer, CollectibleIndexAmount> collectibles){
		gold = Gold;
		food = Food;
		gems = Gems;
		this.collectibles = collectibles;
	}

    public ChestPrizeModel duplicate(){
        // HashMap.clone makes a new map but shares the CollectibleIndexAmount objects. Changing an
        // amount in the copy also changes the original, while adding or removing keys does not.
        HashMap<Integer, CollectibleIndexAmount> dupMap = (HashMap<Integer, CollectibleIndexAmount>)this.collectibles.clone();

        ChestPrizeModel dup = new ChestPrizeModel();
        dup.gold = this.gold;
        dup.food = this.food;
        dup.gems = this.gems;
        dup.collectibles = dupMap;
        return dup;
    }
}
