package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.Enums.ResourcesEnum;
import com.raldaren.orcania.events.EventBus;
import com.raldaren.orcania.events.sound.DailyPrizeCollectedEvent;
import com.raldaren.orcania.events.sound.ResourcesChangedEvent;
import com.raldaren.orcania.logging.Logger;
import com.raldaren.orcania.perets.D;
import com.raldaren.orcania.perets.Results.PeretsResult;

/**
 * Resource amounts are boxed Longs and can be null until set. Only the legendary trophies and
 * new-trophies getters replace null with 0.
 */
public class Resources extends PeretsResult {
    private final transient String TAG = "Resources";

    public Long trophies;
    public Long newTrophies;
    public Long newTrophiesDelta;
    public Long gold;
    public Long stones;
    public Long food;
    public Long gems;
    public Long luckyCoins;
    public Long legendaryTrophies;
    
    public Specials specials;

    public Resources() {
        specials = new Specials();
    }

    /**
     * Copy constructor. It builds a new Specials from r.specials. r.trophies is not copied into
     * legendaryTrophies or the reverse; each field maps to its own.
     */
    public Resources(Resources r) {
        legendaryTrophies = r.legendaryTrophies;
        newTrophies = r.newTrophies;
        gold = r.gold;
        stones = r.stones;
        food = r.food;
        gems = r.gems;
        trophies = r.trophies;
        luckyCoins = r.luckyCoins;
        specials = new Specials(r.specials);
        newTrophiesDelta = r.newTrophiesDelta;
    }

    /**
     * This constructor does not set legendaryTrophies. It stays null until getLegendaryTrophies()
     * is called.
     */
    public Resources(Long trophies, Long newTrophies, Long newTrophiesDelta, Long gold, Long stones, Long food, Long gems, Long luckyCoins, Specials specials) {
        this.gold = gold;
        this.stones = stones;
        this.food = food;
        this.gems = gems;
        this.luckyCoins = luckyCoins;
        this.specials = specials;
        this.trophies = trophies;
        this.newTrophies = newTrophies;
        this.newTrophiesDelta = newTrophiesDelta;
    }
    
    /**
     * Lazily replaces null with 0 and stores it, so later direct field reads see 0.
     */
    public Long getLegendaryTrophies() {
    	if(this.legendaryTrophies == null){
    		this.legendaryTrophies = 0L;
    	}
    	
		return this.legendaryTrophies;
	}

    
    /**
     * Add amount of resources of specific type(shortcut to another methods)
     * 
     * @param amount
     * @param type
     */
    public void addResource(Long amount, ResourcesEnum type) { addResource(amount, type, false); }
    /**
     * Add amount of resources of specific type(shortcut to another methods)
     * 
     */
    public void addResource(Long amount, ResourcesEnum type, boolean keepTrack) {
        //Trace
        Logger.logMessage(TAG, "addResource: " + amount + " of " + type.name());

        // Adds to the amounts held by D, not to this object's fields. Only gold and food pass
        // keepTrack on. Any other type throws.
        switch (type) {
        case gold:
            D.addGold(amount, keepTrack);
            break;
        case food:
            D.addFood(amount, keepTrack);
            break;
        case trophie:
            D.addNewTrophies(amount);
            break;
        case gems:
            D.addGems(amount);
            break;
        case luckyCoins:
            D.addLuckyCoins(amount);
            break;
        default:
            throw new RuntimeException("Not implemented");
        }
        
        // Update UI
        EventBus.postOnMainThread(new ResourcesChangedEvent());
        EventBus.postOnMainThread(new DailyPrizeCollectedEvent());
    }

    /**
     * Get the amount by type
     * 
     * @param type
     * @return Amount
     */
    public Long getAmountByType(ResourcesEnum type) {
        // Trophies are read through getNewTrophies(), so the result is never negative and null is
        // read as 0. The other types return the raw field, which may be null.
        Long res;
        switch (type) {
        case gold:
            res = this.gold;
            break;
        case food:
            res = this.food;
            break;
        case trophie:
            res = getNewTrophies();
            break;
        case gems:
            res = this.gems;
            break;
        case luckyCoins:
            res = this.luckyCoins;
            break;
        default:
            throw new RuntimeException("not imp");
        }

        return res;
    }

    /**
     * Check which value is missing for the specific resource in order to be able to buy something for the given amount
     * 
     * @param amount
     * @param typeRequested
     * @return
     */
    public Long getMissingAmount(Long amount, ResourcesEnum typeRequested) {
        // For gold, food, gems and luckyCoins the stored amount must be non-null, or unboxing
        // throws.
        Long typeAmount = getAmountByType(typeRequested);

        // Calculate the difference
        Long remains = typeAmount - amount;

        // If you have 30 and need 50, remains is -20 and the method returns 20. If you have 50 and
        // need 50, it returns 0. Having more than needed also returns 0.
        return (remains > 0) ? 0l : remains * -1;
    }

    /**
     * Also writes 0 back into any null field. Calling this getter can change the object.
     */
    public Long getNewTrophies() {
        // Handle null first
        if (this.newTrophies == null) {
            newTrophies = 0l;
        }
        if (this.newTrophiesDelta == null) {
            newTrophiesDelta = 0l;
        }

        // Return the sum of trophies and delta, never below zero.
        return Math.max(newTrophies+newTrophiesDelta, 0l);
    }

    /**
     * Check if the user has enough resource of type "type" in order to do something that requires "amount" amount of the same resources.
     * 
     * @param amount
     * @param type
     * @return T/F
     */
    public boolean isMissing(Long amount, ResourcesEnum type) {
        // True only when at least one unit is lacking.
        return getMissingAmount(amount, type) > 0;
    }
}
