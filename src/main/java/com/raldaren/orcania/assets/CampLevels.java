/*
 * Maps a portal level to a camp level, a troop level and whether that level opens a camp slot,
 * using a formula below 20 and fixed steps above.
 */
package com.raldaren.orcania.assets;

import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.Buildings.BuildingID;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp.PeretsCampType;

public class CampLevels {
	public static int getCampLevel(int portalLevel) 
	{
		int level = 12;
		
		if (portalLevel< 20)
		{
			// Integer division pairs levels: 1 and 2 give 1, 3 and 4 give 2, 19 gives 10; from 27
			// up the default 12 stays.
			level = ( (portalLevel - 1) / 2) + 1;
		}
		else if (portalLevel>=20 && portalLevel < 23)
		{
			level = 10;
		}
		else if (portalLevel>=23 && portalLevel < 27)
		{
			level = 11;
		}
		
		return level;
	}
	
	public static boolean isCampSlot(int portalLevel, BuildingID campID)
	{
		if(campID.camp.getType().equals(PeretsCampType.Attack)) return false;
		
		// Even levels below 19, plus 22 and 26, open a slot.
		if ( (portalLevel%2 == 0 && portalLevel < 19) || 
				portalLevel == 22 ||
				portalLevel == 26)
			return true;
		
		return false;
	}
	
	public static int getTroopLevel(int portalLevel)
	{
		int level = 14;
		
		// Clamped to [1, GameConstants.maxLevel]; 5 gives (5 + 2) / 2 = 3, and 30 or more keeps
		// 14.
		if(portalLevel < 20)
			level = Math.max(Math.min( (portalLevel + 2) / 2, GameConstants.maxLevel), 1);
		else if (portalLevel >=20 && portalLevel <21 )
			level = 10;
		else if(portalLevel >=21 && portalLevel <25)
			level =11;
		else if (portalLevel >= 25 && portalLevel <28)
			level = 12;
		else if (portalLevel >= 28 && portalLevel < 30)
			level = 13;
		
		return level;
	}
}
