/*
 * Data for one clan war tier: points to reach, tier id, chest level, lucky coins.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers.ClanWarScreens;

import com.raldaren.orcania.Enums.ChestLevel;
import com.raldaren.orcania.perets.Results.PeretsResult;

public class TierPrize extends PeretsResult {   

	Integer pointsToReach;
	Integer id;
	ChestLevel chestLevel;
	Integer luckyCoinsAmount;

}
