/*
 * One-shot action at the end of the flash delay that clears the catapult's flashing flag, so its
 * fire timer returns to full speed.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class UnfreezeAction extends Action
{
	final CatapultBuilding catapult;

	UnfreezeAction(CatapultBuilding catapultBuilding)
	{
		super();
		this.catapult = catapultBuilding;
	}

	@Override
	public boolean act(float delta)
	{
		catapult.flashing = false;
		return true;
	}
}
