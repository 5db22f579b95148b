package com.raldaren.orcania.perets.Models.User;

import com.raldaren.orcania.NewGUI.EvoStar.UsedFriend;

import java.util.HashMap;

/**
 * Holds the friends that were attacked
 */
public class AttackedFriends
{
	/**
	 * The attacked friends by key
	 */
	public  HashMap<Integer, UsedFriend> attackedFriends = new HashMap<Integer, UsedFriend>();
}
