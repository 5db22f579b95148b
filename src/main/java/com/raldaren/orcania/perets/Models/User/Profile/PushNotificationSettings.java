/*
 * One Boolean switch per notification kind. Each starts null, so an unset switch is distinct from
 * false.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

/**
 * Define the notification types
 *
 */
public class PushNotificationSettings
{
    public Boolean attackPvc;
    public Boolean buildingUpgrade;
    public Boolean warriorTrain;

    public Boolean dailyPrizeNotifications;

    public Boolean chestsNotifications;
    
    public Boolean friendAttackPvc;

    public Boolean collectAmbrosia;
}
