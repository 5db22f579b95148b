/*
 * Reports whether the camp matching the HUD's battle state still has room for another soldier,
 * archer, mage, tank, horseman or griffin. update returns -1 only when that camp's main building
 * tile cap exceeds its total built count, the owner menu is not in convert mode, and at least one
 * of the six troop types is below its maximum amount. Every other case returns 0. The owner's HUD
 * state and convertMode and the global game data are read afresh on each call.
 */
package com.raldaren.orcania.buildingmenu;

import com.raldaren.orcania.hud.BattleState;
import com.raldaren.orcania.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.orcania.perets.Models.User.BuildingType;
import com.raldaren.orcania.perets.Perets;

/**
 * Notify the player in case he missed free places for troops  
 */
class TroopsNotificationComponent extends NotificationComponent
{
	/**
	 * Owning menu, which supplies the HUD state and the convertMode flag checked on every update.
	 */
	final BuildingsMenu owner;

	TroopsNotificationComponent (BuildingsMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public int update ()
	{
		// A tile cap of 30 with 25 built passes this gate and the per-type checks run. A cap of 30
		// with 30 built skips them and returns 0 even if a troop type is below its maximum.
		if(owner.campModel.getHud().getState().equals(BattleState.defense) && Perets.gameData().defenseCamp.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap > Perets.gameData().defenseCamp.getTotalBuildedAmount() && !owner.convertMode)
		{
			// Types are tested in a fixed order, soldier to griffin. The first one below its
			// maximum returns -1 and the later types are not queried.
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.soldier) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.soldier))
			{
				return -1;
			}
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.archer) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.archer))
			{
				return -1;
			}
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.mage) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.mage))
			{
				return -1;
			}
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.tank) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.tank))
			{
				return -1;
			}
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.horseman) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.horseman))
			{
				return -1;
			}
			if(Perets.gameData().defenseCamp.getBuildingMaxAmount(BuildingType.griffin) > Perets.gameData().defenseCamp.getBuildingAmount(BuildingType.griffin))
			{
				return -1;
			}
		}
		else if(owner.campModel.getHud().getState().equals(BattleState.offense) && Perets.gameData().attackCamp.mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap > Perets.gameData().attackCamp.getTotalBuildedAmount() && !owner.convertMode)
		{
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.soldier) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.soldier))
			{
				return -1;
			}
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.archer) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.archer))
			{
				return -1;
			}
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.mage) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.mage))
			{
				return -1;
			}
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.tank) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.tank))
			{
				return -1;
			}
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.horseman) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.horseman))
			{
				return -1;
			}
			if(Perets.gameData().attackCamp.getBuildingMaxAmount(BuildingType.griffin) > Perets.gameData().attackCamp.getBuildingAmount(BuildingType.griffin))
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
