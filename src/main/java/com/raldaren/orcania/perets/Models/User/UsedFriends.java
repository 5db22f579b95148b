/*
 * Maps integer keys to UsedFriend entries; a new instance starts with an empty, non-null HashMap.
 */
package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.NewGUI.EvoStar.UsedFriend;

import java.util.HashMap;

public class UsedFriends {
    public HashMap<Integer, UsedFriend> usedFriends;
    
    public UsedFriends() {
        this.usedFriends = new HashMap<Integer, UsedFriend>();
    }
}
