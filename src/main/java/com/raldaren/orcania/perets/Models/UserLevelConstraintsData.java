/*
 * Converts a count of completed upgrades into a user level. It uses an ascending list of upgrade
 * thresholds, where entry i is the count needed to go past level i+1, and caps the result at
 * MAX_USER_LEVEL.
 */
package com.raldaren.orcania.perets.Models;

import com.raldaren.orcania.config.GameConstants;

import java.util.ArrayList;

public class UserLevelConstraintsData extends VersionedData
{
	ArrayList<Integer> upgradesForLevel;

	public int calcUserLevel(int upgrades)
	{
        // Example with thresholds 3, 8 and 15 and a cap of 10: 2 upgrades give level 1, 9 give
        // level 3, and 20 give level 4.
        if(upgrades >= getUpgradesForUserLevel(1))
        {
            for (int i = 0; i < this.upgradesForLevel.size()-1; i++)
            {
                if((this.upgradesForLevel.get(i) <= upgrades) && (this.upgradesForLevel.get(i+1) > upgrades))
                {
                    return( i + 2 < GameConstants.getConstsData().MAX_USER_LEVEL ) ?  (i + 2) : GameConstants.getConstsData().MAX_USER_LEVEL ;
                }
            }
            
            return (this.upgradesForLevel.size() + 1 < GameConstants.getConstsData().MAX_USER_LEVEL ) ?  (this.upgradesForLevel.size() + 1) : GameConstants.getConstsData().MAX_USER_LEVEL ;
        }
        else
        {
            return 1;
        }
	}


    public int getUpgradesForUserLevel(int level)
    {
        return ( level < GameConstants.getConstsData().MAX_USER_LEVEL  ) ? this.upgradesForLevel.get(level-1) : Integer.MAX_VALUE;
    }
}
