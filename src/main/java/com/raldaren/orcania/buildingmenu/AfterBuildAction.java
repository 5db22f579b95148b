/*
 * Decides what a click on a building-menu card does, reading all its state from the owning
 * MenuBuildingItem. When the card passes its build or convert test, the click may report a full
 * camp, finish the camp's blocking process, or send a build or convert request through LocalPerets
 * with a result listener. Otherwise it shows one explanation message, chosen in a fixed priority
 * order.
 */
package com.raldaren.orcania.buildingmenu;

import com.raldaren.orcania.NewGUI.EvoStar.Containers.FinishUpgradePopup;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.orcania.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.orcania.localization.LocalizationManager;
import com.raldaren.orcania.perets.LoadingActionListener;
import com.raldaren.orcania.perets.LocalPerets;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsCamp;
import com.raldaren.orcania.perets.Models.User.Buildings.PeretsTile;

/** Click action of a building menu item */
class AfterBuildAction implements AfterMethod
{
	final MenuBuildingItem owner;

	AfterBuildAction(MenuBuildingItem owner)
	{
		this.owner = owner;
	}

	/*** Invoked when the item is clicked: builds or converts the building, or explains why it can't */
	@Override
	@SuppressWarnings("rawtypes")
	public void after()
	{
		// Same test that MenuBuildingItem.addCostOrRequirement uses to choose a cost row, so a
		// card showing a price takes this branch; the convert half relies on the flag cached at
		// construction.
		if ( (owner.building.isBuildingPassesBuildingRequirements() && !owner.converting) || (owner.converting && owner.passesConvertRequirements && owner.building.isBuildingPassesConvertRequirements(owner.sourceData.getBuilding())) )
		{
			// Max camp building reached
			if ( !owner.converting && owner.building.getCamp().isReachedMaxAmount() )
			{
				if ( owner.building.getCamp().getType() == PeretsCamp.PeretsCampType.Defence )
				{
					TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().UPGRADE_FORTRESS);
				}
				else
				{
					TempTextMessageHelper.showMessage(LocalizationManager.getCurrentData().UPGRADE_COMMANDER);
				}

			}
			else
			{
				// Conversion ignores the camp's blocking process; building opens the finish popup
				// instead.
				if ( owner.building.getCamp().isBlockingProcessInProgress() && !owner.converting )
				{
					// Blocking process is in progress for the building camp
					FinishUpgradePopup.finishBlockingProgress(owner.building.getCamp());
				}
				else
				{
					if ( owner.converting )
					{
						// Converting into the tile's current type is refused, with the type
						// filling both format slots.
						if ( owner.sourceData.selectedTile.building.getBuildingType().equals(owner.building.getBuildingType()) )
						{
							String cantConvertMessage = LocalizationManager.format(LocalizationManager.getCurrentData().CANNOT_CONVERT, owner.building.getBuildingType(), owner.building.getBuildingType());

							TempTextMessageHelper.showMessage(cantConvertMessage);
						}
						else
						{
							// Sends the source building, target type and the convertLevel the card
							// computed.
							LocalPerets.convertBuilding(owner.sourceData.getBuilding(), owner.building.getBuildingType(), owner.convertLevel, new LoadingActionListener<>(new ConvertResultListener(this)));						
						}
					}
					else
					{
						// Build the new tile
						final PeretsTile newTile = new PeretsTile(owner.sourceData.tileIndex, owner.building.getCampType(), owner.building.getCamp(), 0, owner.building.getBuildingType(), null, null, null, 0, 0, 0l, 0l, 0l);
						LocalPerets.buildBuilding(newTile.getAsPeretsBuilding(), new LoadingActionListener<>(new BuildResultListener(this, newTile)));
					}
					// Runs as soon as a request is issued, and also after the same-type refusal,
					// without waiting for a listener; the full-camp and blocking branches skip it.
					owner.afterAction.after();
				}
			}
		}
		else
		{
			String msg;

			// Max amount of buildings reached for the camp
			if ( owner.building.getCamp().mainBuilding.getAsPeretsBuilding().getLevelData().mainBuildingData.tilesCap <= owner.building.getCamp().getTotalBuildedAmount() )
			{
				msg = LocalizationManager.getCurrentData().MAX_REACHED;
				TempTextMessageHelper.showMessage(msg);
			}
			else if ( owner.fortressLevel != -1 && !owner.converting )
			{
				// There is a requirement from the fortress
				msg = LocalizationManager.format(LocalizationManager.getCurrentData().UPGRADE_UNLOCK, owner.getUnitTitle(), owner.fortressLevel);
				TempTextMessageHelper.showMessage(msg);
			}
			else if ( owner.sourceData.selectedTile != null && owner.sourceData.selectedTile.building.getBuildingType().equals(owner.building.getBuildingType()) )
			{
				msg = LocalizationManager.format(LocalizationManager.getCurrentData().CANNOT_CONVERT, owner.building.getName(), owner.building.getName());
				TempTextMessageHelper.showMessage(msg);
			}
			else if ( owner.fortressLevel != -1 && owner.converting && !owner.passesConvertRequirements )
			{
				msg = LocalizationManager.format(LocalizationManager.getCurrentData().UPGRADE_CONVERT, owner.sourceData.getBuilding().getName());
				TempTextMessageHelper.showMessage(msg);
			}
			else
			// Max amount reached for this building
			{
				msg = LocalizationManager.format(LocalizationManager.getCurrentData().MAX_OF, owner.building.getBuildingNameByType());
				TempTextMessageHelper.showMessage(msg);
			}
		}
	}
}
