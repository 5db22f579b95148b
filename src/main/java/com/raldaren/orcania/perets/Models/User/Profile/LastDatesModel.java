/*
 * Stores the last time of many player events. From two of them, with hour limits from
 * GameConstants, it decides whether a timed special offer applies.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Perets;

import java.util.Date;

public class LastDatesModel
{
    public Date staminaLastUsed;
    public Date goldLastCollected;
    public Date gemsLastCollected;
    public Date energyLastCollected;
    public Date anythingLastCollected;
    public Date lastGamePlayed;
    public Date lastSession;
    public Date firstRegistered;
    public Date lastPvpBattle;
    public Date lastViewedShop;
    public Date buyWithMoney;
    public Date lastSpecialOffer;
    public Date buyShip;
    public Date buyMiner;
    public Date buyStat;
    public Date specialOfferDontShow;
    public Date lastPlanetFinished;
    public Date lastAchievement;
    public Date lastPushNotification;
    public Date lastPushSent;
    public Date lastTriggerSent;
    public Date lastLoginIn;
    
    private boolean shouldShowFirstTime(){
        // Hours become milliseconds through 60*60*1000, so 24 hours is 86,400,000 ms.
        // firstRegistered must be non-null for getTime.
        return Perets.now() - firstRegistered.getTime() > GameConstants.getConstsData().SPECIAL_OFFER_DONT_SHOW_HOURS*60*60*1000;
    }

    private boolean shouldShowNextTimes(){
        long hours = GameConstants.getConstsData().TIME_BETWEEN_SPECIAL_OFFER_HOURS;
        return lastSpecialOffer!=null && Perets.now() - lastSpecialOffer.getTime() > hours*60*60*1000;
       
    }		

    public boolean didGetTimedSpecialOfferLately(){
    	// True only when registration is older than the don't-show window and an earlier offer
    	// exists that is older than the gap. With no earlier offer the result is false, and the
    	// second check runs only if the first passes.
    	return this.shouldShowFirstTime() && this.shouldShowNextTimes();
    }
}
