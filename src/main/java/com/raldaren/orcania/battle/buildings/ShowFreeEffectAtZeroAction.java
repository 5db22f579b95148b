/*
 * Waits, returning false each frame, until the building's health ratio is zero or less, then tries
 * once to show a free pooled explosion effect and finishes. If the pool has no free effect at that
 * moment, nothing is shown.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.orcania.perets.Models.User.BuildingType;

class ShowFreeEffectAtZeroAction extends Action
{
	final BuildingActor building;

	ShowFreeEffectAtZeroAction(final BuildingActor building) {
		this.building = building;
	}

	@Override
	public boolean act( float delta ) 
	{
		boolean isRetVal = true;

		if( building.getHealthRatio() <= 0.0F )
		{
			if( building.explosionPool.hasFreeEffect() )
			{
				final Actor free = building.explosionPool.getFreeEffect();
				final Group group = new Group();

				// Non-fortress buildings place the effect group at two thirds of width and height,
				// fortresses at the centre; e.g. 120x90 gives (80, 60) or (60, 45).
				if( !building.building.getBuildingType().equals( BuildingType.fortress ) )
				{
					group.setPosition( (float) ( building.getWidth() * 2 / 3 ), (float) ( building.getHeight() * 2 / 3 ) );
				}
				else
				{
					group.setPosition( (float) ( building.getWidth() * 1 / 2 ), (float) ( building.getHeight() * 1 / 2 ) );
				}
				group.addActor( free );
				building.addActor( group );
			}
		}
		else
		{
			isRetVal = false;
		}

		return isRetVal;
	}

}
