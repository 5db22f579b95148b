/*
 * Keeps running gem totals keyed by source or use name, and forwards each added amount to the
 * game's statistics service.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import com.raldaren.orcania.GameHolder;

import java.util.HashMap;

public class GemsLogger
{
    public HashMap<String, Long> spent = new HashMap<String, Long>();
    public HashMap<String, Long> gained = new HashMap<String, Long>();

    public void addGainedLog(GainedGemsLog log, long amount){
        // A repeated key adds to its total and a new key starts at the amount: gemsFromChest 5
        // then 3 stores 8. The statistics call gets only this amount.
        if (gained.keySet().contains(log.getString())) {
            gained.put(log.getString(), gained.get(log.getString()) + amount);
        } else {
            gained.put(log.getString(), amount);
        }
        
        GameHolder.instance.getStatisticsService().logGemsGained(log.getString(), amount);
    }

    public void addSpentLog(SpentGemsLog log, long amount){
        if (spent.keySet().contains(log.getString())) {
            spent.put(log.getString(), spent.get(log.getString()) + amount);
        } else {
            spent.put(log.getString(), amount);
        }
        
        GameHolder.instance.getStatisticsService().logGemsSpent(log.getString(), amount);
    }
}
