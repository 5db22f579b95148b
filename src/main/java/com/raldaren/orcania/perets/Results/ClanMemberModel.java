/*
 * One clan member's donation total, join time, trophies and role, with the role turned into a
 * localized name.
 */
package com.raldaren.orcania.perets.Results;

import com.raldaren.orcania.localization.LocalizationManager;

public class ClanMemberModel 
{
	public String memberId;
	public Long totalDonated;
	public Long joinTime;
	public Long currTrophies;
	public Integer memberRole; //0 - member , 1 - super member , 2 - leader

    /**
     * Returns the localized role name: 1 gives the super-member text, 2 the leader text, and null,
     * 0 or any other number keeps the plain member text.
     */
    public String getMemberRoleName()
    {
        String result = LocalizationManager.getCurrentData().CLAN_MEMBER;

        if (memberRole != null)
        {
            // If memberRole is null/0, we don't need to override default result 'clan member'
            switch (memberRole)
            {
                case 1:
                {
                   result = LocalizationManager.getCurrentData().CLAN_SUPER_MEMBER;

                   break;
                }

                case 2:
                {
                    result = LocalizationManager.getCurrentData().CLAN_LEADER;

                    break;
                }
            }
        }

        return result;
    }
}
