/*
 * A list of clans plus acceptance and failure info, with a trophy ranking.
 */
package com.raldaren.orcania.perets.Results;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ClansResult extends PeretsResult 
{
	public ArrayList<ClanModel> clans;
    public Boolean hasBeenAccepted;
    public FailedClanResult failed;

	public ClansResult(){}

    /**
     * Sorts clans in place by trophies, highest first, and returns the same list, whose trophy
     * values must all be set.
     */
    public ArrayList<ClanModel> getClansByTrophies()
    {
        Collections.sort(clans, new Comparator<ClanModel>() {
            @Override
            public int compare(ClanModel m1, ClanModel m2)
            {
                return m2.trophies.compareTo(m1.trophies);
            }
        });
        return clans;
    }
}
