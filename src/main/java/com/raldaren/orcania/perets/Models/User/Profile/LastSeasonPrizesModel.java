/*
 * Plain data for last season's prizes, the last season id seen and whether to show them.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

public class LastSeasonPrizesModel
{
    public Integer ambrosiaPrize;
    public Integer legendaryTrophies;
    public String lastSeasonIdSeen;
    public Boolean shouldShowData;

}
