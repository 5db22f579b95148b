package com.raldaren.orcania.NewGUI.EvoStar;

/**
 * A friend id together with the time it was last used.
 */
public class UsedFriend {
	/**
	 * Both values are stored as given; null is not checked and lastUsed is a boxed Long, so it may
	 * be null.
	 */
	public UsedFriend(String friendId, Long lastUsed){
		this.friendId = friendId;
		this.lastUsed = lastUsed;
	}
	
	public String friendId;
	public Long lastUsed;
}
