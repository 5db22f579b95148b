/*
 * Reports a Facebook invite reward: invites counted, gems given and a scroll value.
 */
package com.raldaren.orcania.perets.Results;

public class ClaimFacebookRewardResult extends PeretsResult
{

    public Integer facebookInvitesRewarded;
    public Double  gemsReward;
    public Integer scroll;
}
