/*
 * Clears flashing at the end of firedImage's flash sequence; together with UnfreezeAction,
 * whichever sequence finishes first restores full reload speed.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;

class UnfreezeIconAction extends Action
{
	final CatapultBuilding catapult;

	UnfreezeIconAction(CatapultBuilding catapultBuilding)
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
