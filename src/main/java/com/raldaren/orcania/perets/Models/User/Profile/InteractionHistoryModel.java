/*
 * Records when something was first and last seen and how often it was viewed, accepted or
 * dismissed.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

import java.util.Date;

public class InteractionHistoryModel
{
    public Date firstSeen;
    public Date lastSeen;
    public Integer viewCount;
    public Integer acceptCount;
    public Integer dismissCount;
}
