/*
 * Holds a PvC message's battle result figures in boxed fields, so any figure missing from the
 * source stays null rather than becoming zero.
 */
package com.raldaren.orcania.perets.Models.Inbox;

/**
 * Battle result data of a PvC message
 */
public class PvcMessageData
{
    public String   playedUserName;
    public Long     playedUserRank;
    public Boolean  playedUserWon;
    public Long     playedUserTrophies;
    public Long     localGoldStolen;
    public Long     localFoodStolen;
    public Long     localCommanderDestroyed;
    public Long     localSoldierDestroyed;
    public Long     localArcherDestroyed;
    public Long     localMageDestroyed;
    public Long     localTankDestroyed;
}
