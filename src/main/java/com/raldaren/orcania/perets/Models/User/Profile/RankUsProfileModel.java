/*
 * Holds the latest rank given and how often the rank-us prompt was shown and declined.
 */
package com.raldaren.orcania.perets.Models.User.Profile;

public class RankUsProfileModel
{
    public Integer rankusLatestRank;
    public Integer rankusShownCount;
    public Integer rankusDeclinedCount;
}
