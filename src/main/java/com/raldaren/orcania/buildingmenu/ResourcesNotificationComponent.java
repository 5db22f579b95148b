/*
 * Reports whether the camp matching the HUD's battle state still has room for another gold or food
 * collector. update returns -1 only when that camp's main building tile cap exceeds its total
 * built count, the owner menu is not in convert mode, and either collector type is below its
 * maximum amount. Every other case returns 0. The owner's campModel and convertMode and the global
 * game data are read again on each call.
 */
package com.raldaren.orcania.buildingmenu;

import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Perets;

/**
 * Notify the player in case he missed free places for resources building  
 */
class ResourcesNotificationComponent extends NotificationComponent
{

	final BuildingsMenu owner;

	ResourcesNotificationComponent (BuildingsMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public int update ()
	{
		// With a tile cap of 12 and 12 buildings placed, this condition fails and 0 is returned
		// even when a collector type is still below its maximum.
		if(owner.campModel.getHud().getState().equals(BattleState.defense) && Perets.gameData().defenseCamp.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap > Perets.gameData().defenseCamp.getTotalBuildedAmount() && !owner.convertMode)
		{
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.goldCollector) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.goldCollector))
			{
				return -1;
			}
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.foodCollector) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.foodCollector))
			{
				return -1;
			}
		}
		else if(owner.campModel.getHud().getState().equals(BattleState.offense) && Perets.gameData().attackCamp.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap > Perets.gameData().attackCamp.getTotalBuildedAmount() && !owner.convertMode)
		{
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.goldCollector) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.goldCollector))
			{
				return -1;
			}
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.foodCollector) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.foodCollector))
			{
				return -1;
			}
		}
		else
		{
			return 0;
		}
		return 0;
	}

}
