/*
 * Detaches the upgrade bar during barbarian attacks or replays and reattaches it otherwise,
 * checking hasParent to avoid repeats. It finishes each run, so setupUpgradeBar repeats it every
 * 0.2 s.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class UpgradeBarVisibilityAction extends Action
{
	final BuildingActor building;
	
	UpgradeBarVisibilityAction(BuildingActor building)
	{
		this.building = building;
	}

	@Override
	public boolean act(float delta)
	{
		if( ( building.getFightingScreen().isBarbarianAttacking || building.getFightingScreen().getCampInfo().isReplay ) && building.upgradeBar.hasParent() ){
			building.upgradeBar.remove();
		}
		if( !building.getFightingScreen().isBarbarianAttacking && !building.getFightingScreen().getCampInfo().isReplay && !building.upgradeBar.hasParent() ){
			building.addActor(building.upgradeBar);
		}

		return true;
	}

}
