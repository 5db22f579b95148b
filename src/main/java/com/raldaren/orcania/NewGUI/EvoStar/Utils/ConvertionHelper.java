/*
 * Decides whether a placed building can be converted into another type, and to which level. Both
 * checks walk the target's levels from BUILDING_MAX_LEVEL down to 1 and compare the actor's actual
 * level with the actualLevel each target level requires. getConvertLevel also caps its answer at
 * the camp main building's presentation level.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.raldaren.orcania.aa.battle.BuildingHolder;
import com.raldaren.orcania.config.GameConstants;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsBuilding;

public class ConvertionHelper
{
	private static boolean canConvert(PeretsBuilding actorBuilding, PeretsBuilding buildingToConvertTo)
	{
		// Conversion needs a non-empty actor whose type differs from the target's.
		if (actorBuilding != null && !actorBuilding.getBuildingType().equals(BuildingType.empty) && (!actorBuilding.getBuildingType().equals(buildingToConvertTo.getBuildingType())))
		{
			Integer actorLevel = actorBuilding.getActualLevel();
			if (actorLevel != null)
			{
				// Returns true at the first level, counting downward, whose required actual level
				// the actor meets.
				for (int lev = GameConstants.getConstsData().BUILDING_MAX_LEVEL; lev > 0; lev--)
				{
					if (actorLevel >= buildingToConvertTo.getLevelData(lev).actualLevel) return true;
				}
			}
		}

		return false;
	}

	public static int getConvertLevel(BuildingHolder actor, PeretsBuilding buildingToConvertTo)
	{
		if (actor != null && !actor.getBuilding().getBuildingType().equals(BuildingType.empty) && (!actor.getBuilding().getBuildingType().equals(buildingToConvertTo.getBuildingType())))
		{
			Integer actorLevel = actor.getBuilding().getActualLevel();
			if (actorLevel != null)
			{
				// Example: an actor at actual level 5, with target levels 6 and 5 requiring 6 and
				// 5, stops at 5; with a main building presentation level of 3 the result is 3.
				// Returns -1 when no level matches.
				for (int lev = GameConstants.getConstsData().BUILDING_MAX_LEVEL; lev > 0; lev--)
				{
					if (actorLevel >= buildingToConvertTo.getLevelData(lev).actualLevel)
					{
						if (lev > buildingToConvertTo.getCamp().mainBuilding.presentationLevel)
						{
							lev = buildingToConvertTo.getCamp().mainBuilding.presentationLevel;
						}
						return lev;
					}
				}
			}
		}

		return -1;
	}

	public static boolean getPassesConvertRequirements(BuildingHolder actor, PeretsBuilding b)
	{
		// A missing or empty actor has nothing to convert from, so it passes.
		if (actor == null || actor.getBuilding().getBuildingType().equals(BuildingType.empty)) return true;

		if (canConvert(actor.getBuilding(), b)) return true;
		else
			return false;

	}
}
