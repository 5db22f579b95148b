/*
 * Reports whether the camp matching the HUD's battle state still has room for another fireball,
 * freeze or destroyer special. update returns -1 only when that camp's main building tile cap
 * exceeds its total built count, the owner menu is not in convert mode, and at least one of the
 * three types is below its maximum amount. Every other case returns 0. Camp choice follows the HUD
 * state: defense reads defenseCamp and offense reads attackCamp.
 */
package com.raldaren.orcania.buildingmenu;

import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Perets;

/**
 * Notify the player in case he missed free places for skills  
 */
class SpecialsNotificationComponent extends NotificationComponent
{

	final BuildingsMenu owner;

	SpecialsNotificationComponent (BuildingsMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public int update ()
	{
		if(owner.campModel.getHud().getState().equals(BattleState.defense) && Perets.gameData().defenseCamp.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap > Perets.gameData().defenseCamp.getTotalBuildedAmount() && !owner.convertMode)
		{
			// Types are checked in the order fireball, freeze, destroyer. The first one found
			// below its maximum returns -1 at once and the remaining types are not queried.
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.specialsFireball) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.specialsFireball))
			{
				return -1;
			}
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.specialsFreeze) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.specialsFreeze))
			{
				return -1;
			}
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.specialsDestroyer) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.specialsDestroyer))
			{
				return -1;
			}
		}
		else if(owner.campModel.getHud().getState().equals(BattleState.offense) && Perets.gameData().attackCamp.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap > Perets.gameData().attackCamp.getTotalBuildedAmount() && !owner.convertMode)
		{
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.specialsFireball) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.specialsFireball))
			{
				return -1;
			}
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.specialsFreeze) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.specialsFreeze))
			{
				return -1;
			}
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.specialsDestroyer) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.specialsDestroyer))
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
