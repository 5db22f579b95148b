/*
 * Reports whether the camp matching the HUD's battle state still has room for another arrow or
 * catapult fortress. update returns -1 only when that camp's main building tile cap exceeds its
 * total built count, the owner menu is not in convert mode, and either fortress type is below its
 * maximum amount. Every other case returns 0. Each call reads the owner's campModel and
 * convertMode and queries the global game data afresh, so nothing is kept between calls.
 */
package com.raldaren.orcania.buildingmenu;

import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Perets;

/**
 * Notify the player in case he missed free places for towers  
 */
class DefenceNotificationComponent extends NotificationComponent
{

	/**
	 * Owning menu, which supplies the HUD state and the convertMode flag read on every update.
	 */
	final BuildingsMenu owner;

	DefenceNotificationComponent (BuildingsMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public int update ()
	{
		if(owner.campModel.getHud().getState().equals(BattleState.defense) && Perets.gameData().defenseCamp.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap > Perets.gameData().defenseCamp.getTotalBuildedAmount() && !owner.convertMode)
		{
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.fortressArrows) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.fortressArrows))
			{
				return -1;
			}
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.fortressCatapults) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.fortressCatapults))
			{
				return -1;
			}
		}
		else if(owner.campModel.getHud().getState().equals(BattleState.offense) && Perets.gameData().attackCamp.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap > Perets.gameData().attackCamp.getTotalBuildedAmount() && !owner.convertMode)
		{
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.fortressArrows) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.fortressArrows))
			{
				return -1;
			}
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.fortressCatapults) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.fortressCatapults))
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
