/*
 * Captures a purchase analytics event: the constructor stamps it with the logged in user's id,
 * session, level and login timing, plus the purchased currency and amount. Every user value is
 * read from Perets.LoggedInUser, so a user with a loaded profile must be logged in before
 * construction, or a null along that chain throws NullPointerException.
 */
package com.raldaren.orcania.perets.Models.GameAnalytics;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.Perets;

/**
 * Analytics business event describing a purchase made by the logged in user.
 */
public class BusinessModel
{
   
    public BusinessModel(String event_id , String currency , double amount) {
        this.user_id = Perets.LoggedInUser._id;
        this.session_id = Perets.LoggedInUser.clientSessionId;
        this.event_id = event_id;
        this.currency = currency;
        this.amount =  amount;

        this.level = Perets.LoggedInUser.spartania.level;
        // hours holds lastLoginIn.getTime() unchanged, and days holds that same number divided by
        // 24.0.
        this.hours=Perets.LoggedInUser.spartania.profile.history.lastDates.lastLoginIn.getTime();
        this.days=Perets.LoggedInUser.spartania.profile.history.lastDates.lastLoginIn.getTime()/24.0;
        this.isFirstPurchase= Perets.LoggedInUser.spartania.profile.history.purchaseHistory.get("anything").intValue()==0;

    }
    
    public String user_id = "";
    public String session_id = "";
    public String event_id = "";
    /**
     * Field initializers run before the constructor body, so the constructor's arguments overwrite
     * these currency and amount defaults.
     */
    public String currency = LocalizationManager.getCurrentData().CURRENCY; 
    public double amount = 1; 
    public int level;
    public double hours;
    public double days;
    public boolean isFirstPurchase;


    private String area = "";
    private String build = String.valueOf(GameConstants.defaultScale);  
}
