/*
 * A clan together with its member and join-request profiles, which can be ranked by trophies.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Models.Fighting.OpponentIdentificationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ClanWithMembersResult extends PeretsResult 
{
	public ClanModel clan;
	public ArrayList<OpponentIdentificationModel> members;
	public ArrayList<OpponentIdentificationModel> requesters;
	
	public ClanWithMembersResult(){
		
	}

    /**
     * Sorts members in place, highest newTrophies first, and returns that same list; the list and
     * every member's trophy value must be non-null.
     */
    public ArrayList<OpponentIdentificationModel> getMembersByTrophies()
    {
        Collections.sort(members, new Comparator<OpponentIdentificationModel>() {
            @Override
            public int compare(OpponentIdentificationModel m1, OpponentIdentificationModel m2)
            {
                return m2.spartania.resources.newTrophies.compareTo(m1.spartania.resources.newTrophies);
            }
        });
        return members;
    }
}
