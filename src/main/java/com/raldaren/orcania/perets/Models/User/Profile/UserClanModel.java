/*
 * Stores the user's own copy of a clan's id, name, flag and emblem look, and whether the user was
 * accepted.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import com.raldaren.orcania.perets.Results.ClanModel;

public class UserClanModel {
	 public String clanId;
     public String name;
     public Integer flagColorIndex;
     public Integer emblemColorIndex;
     public Integer emblemIndex;
     public Boolean wasAccepted;
     
     public UserClanModel(){
    	 
     }
     
     /**
      * Copies identity and emblem fields from the given clan, which must be non-null, and sets
      * wasAccepted to true.
      */
     public UserClanModel(ClanModel clan){
    	 this.clanId = clan._id;
    	 this.name = clan.name;
    	 this.flagColorIndex = clan.flagColorIndex;
    	 this.emblemColorIndex = clan.emblemColorIndex;
    	 this.emblemIndex = clan.emblemIndex;
    	 this.wasAccepted = true;
     }
}
