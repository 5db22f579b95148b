package com.raldaren.orcania.perets.Models.Inbox;

import com.raldaren.orcania.perets.Models.User.Profile.UserClanModel;

/**
 * One inbox message; boxed fields stay null when the server omits them.
 */
public class MessageModel
{
    public String    _id;
    public Long    timestamp;
    public String    toUser;
    public String    fromUser;
    /**
     * The other user name if it was a Facebook friend
     */
    public String    facebookFriendName;
    /**
     * Is that a Facebook friend or not
     */
    public boolean   isFacebookFriend = false;
    public Boolean   consume;
    public String    messageType;
    /**
     * Is the current user the attacker in the attack details
     */
    public Boolean isAttacker;
    public String    message;
    public UserClanModel    clan;
    public String    playedUserName;
    public Boolean    playedUserWon;
    public Long    playedUserTrophies;
    public Long    playedUserLevel;
    public Boolean   playedIsMale;
    public String    replayId;
    
    //Local attacker stats
    public Long   localGoldStolen;
    /**
     * Stats are boxed Longs and may be null, so unbox them only after a null check.
     */
    public Long   localFoodStolen;
    public Long   localGotTrophies;
    public Long   localCommanderDestroyed;
    public Long   localSoldierDestroyed;
    public Long   localArcherDestroyed;
    public Long   localHorsemanDestroyed;
    public Long   localMageDestroyed;
    public Long   localLasherDestroyed;
    public Long   localElephantDestroyed;
    public Long   localTankDestroyed;
    
    /**
     * Treats a missing consume flag as not consumed, so a null never unboxes into an exception.
     */
    public boolean wasConsumed()
    {
        return this.consume != null && this.consume;
    }
}
