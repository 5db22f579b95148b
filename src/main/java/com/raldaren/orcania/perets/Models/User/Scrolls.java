package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.Enums.Triggers;
import com.raldaren.orcania.perets.Perets;

@SuppressWarnings("ALL")
public class Scrolls {

    public Integer level1;
    public Integer level2;
    public Integer level3;
    public Integer level4;
    public Integer level5;

    public Scrolls() {
    }

    /**
     * Scrolls constructor
     * 
     * @param level1
     * @param level2
     * @param level3
     * @param level4
     * @param level5
     */
    public Scrolls(int level1, int level2, int level3, int level4, int level5) {
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.level4 = level4;
        this.level5 = level5;
    }

    /**
     * Adds a Scrolls object to this Scrolls object and update the amounts
     * 
     * @param others
     */
    public void addScrolls(Scrolls others) {
        // All ten values, these five and the five in others, must be non-null, or unboxing throws.
        this.level1 += others.level1;
        this.level2 += others.level2;
        this.level3 += others.level3;
        this.level4 += others.level4;
        this.level5 += others.level5;
    }

    /**
     * Adds a scrolls amount to a specific level
     * 
     * @param level
     *            the scroll level to add to (1 - 5)
     * @param amount
     *            the amount of scrolls to add
     */
    public void addScrollsOfLevel(int level, int amount) {
        // Levels outside 1 to 5 are ignored without any error. The current count for the chosen
        // level must be non-null. Negative amounts subtract.
        switch (level) {
        case 1:
            this.setScrollsOfLevel(level, this.level1 + amount);
            break;
        case 2:
            this.setScrollsOfLevel(level, this.level2 + amount);
            break;
        case 3:
            this.setScrollsOfLevel(level, this.level3 + amount);
            break;
        case 4:
            this.setScrollsOfLevel(level, this.level4 + amount);
            break;
        case 5:
            this.setScrollsOfLevel(level, this.level5 + amount);
            break;
        }
    }

    /**
     * Creates and return a new Scrolls object that is a copy of this Scrolls object
     * 
     * @return Scrolls object
     */
    public Scrolls copy() {
        // Unboxes every level, so every level must be non-null.
        return new Scrolls(this.level1, this.level2, this.level3, this.level4, this.level5);
    }

    /**
     * Returns the lowest Scrolls level in this Scrolls object
     * 
     * @return the level as integer between 1 - 5,<br>
     *         or 0 if none is found
     */
    public int getMinimalScrollLevel() {
        // Checks levels in order 1 to 5 and returns the first with a positive count. For example,
        // counts 0,0,3,1,0 give 3. If all counts are zero or below, it returns 0.
        return (this.level1 > 0) ? 1 : (this.level2 > 0) ? 2 : (this.level3 > 0) ? 3 : (this.level4 > 0) ? 4 : (this.level5 > 0) ? 5 : 0;
    }

    /**
     * Returns the amount of scrolls for a certain level
     * 
     * @param level
     * @return
     */
    public int getScrollsByLevel(int level) {
        // Any level outside 1 to 5 reads as 0.
        int res;
        switch (level) {
        case 1:
            res = this.level1;
            break;
        case 2:
            res = this.level2;
            break;
        case 3:
            res = this.level3;
            break;
        case 4:
            res = this.level4;
            break;
        case 5:
            res = this.level5;
            break;
        default:
            res = 0;
            break;
        }
        return res;
    }

    /**
     * Returns the total amount of scrolls in this scrolls object
     * 
     * @return
     */
    public int getTotalScrollsAmount() {
        // No overflow check is made on the int sum.
        return this.level1 + this.level2 + this.level3 + this.level4 + this.level5;
    }

    /**
     * Set a scrolls amount to a given level
     * 
     * @param amount
     * @param level
     */
    public void setScrollsOfLevel(int level, int amount) {
        // The amount replaces the stored value. Levels outside 1 to 5 are ignored.
        switch (level) {
        case 1:
            if (this.level1 == null) {
                this.level1 = new Integer(0);
            }
            this.level1 = amount;
            break;
        case 2:
            if (this.level2 == null) {
                this.level2 = new Integer(0);
            }
            this.level2 = amount;
            break;
        case 3:
            if (this.level3 == null) {
                this.level3 = new Integer(0);
            }
            this.level3 = amount;
            break;
        case 4:
            if (this.level4 == null) {
                this.level4 = new Integer(0);
            }
            this.level4 = amount;
            break;
        case 5:
            if (this.level5 == null) {
                this.level5 = new Integer(0);
            }
            this.level5 = amount;
            break;
        }
    }

    /**
     * Subs a scrolls amount from a specific level
     * 
     * @param level
     *            the scroll level to subtract from (1 - 5)
     * @param amount
     *            the amount of scrolls to subtract
     */
    public void subScrollsOfLevel(int level, int amount) {        
        // This does not check the amount against the current count, so the count can go below
        // zero.
        addScrollsOfLevel(level, -amount);
        
        // Fires lastScrollUsed only when the count lands exactly on 0. A negative result does not
        // fire it.
        if(getScrollsByLevel(level) == 0){
            Perets.Trigger(Triggers.lastScrollUsed);
        }
    }
}
