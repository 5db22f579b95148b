/*
 * A clan's settings, trophies, member list and war data, with lookups of a member by id and of a
 * member's rank. Rank checks with no argument use the current user's id from Perets. clanMembers
 * and war start as empty objects rather than null, while clanRequestingToJoin starts null.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.perets.Perets;

import java.util.ArrayList;

public class ClanModel extends PeretsResult {
	 public String _id;
     public String name;
     public Long   created;
     public Long   warCooldownEnd;
     public Long   lastUserLogin;
     public Integer flagColorIndex;
     public Integer emblemColorIndex;
     public Integer emblemIndex;
     public Integer minJoinTrophies;
     public Integer clanSize;
     public Integer clanCapacity;
     public Boolean requiresInvite;
     public Long    trophies;
     public String  creator;
     public ArrayList<ClanMemberModel> clanMembers = new ArrayList<>();
     public ArrayList<ClanMemberModel> clanRequestingToJoin;
     public WarsDataModel war = new WarsDataModel();
     
     public ClanModel(){
    	 
     }

    /**
     * Scans the whole list without stopping, so if ids repeat the last match wins; null when no
     * member has the id. Every member's memberId must be non-null.
     */
    public ClanMemberModel getClanMemberById(String memberId)
    {
        final ClanMemberModel[] result = {null};

        for (int i = 0; i < clanMembers.size(); i++)
        {
            if (clanMembers.get(i).memberId.equals(memberId)) { result[0] = clanMembers.get(i);}
        }

        return result[0];
    }

    public boolean isAdmin()                { return isAdmin(Perets.getUserId());  }
    /**
     * True only for a member whose role is above 1, the leader role; that member's memberRole must
     * be non-null to unbox.
     */
    public boolean isAdmin(String memberId) {
        for (ClanMemberModel member : clanMembers)
        {
            if (member.memberId.equals(memberId) && member.memberRole > 1) {return true; }
        }
        return false;
    }

    public boolean isSuperUser()                { return isSuperUser(Perets.getUserId()); }
    /**
     * A role above 0 covers both super members and leaders, so every admin is also a super user.
     */
    public boolean isSuperUser(String memberId) {
        for (ClanMemberModel member : clanMembers)
        {
            if (member.memberId.equals(memberId) && member.memberRole > 0) { return true; }
        }
        return false;
    }
}
