/*
 * Same wait-then-fire pattern with a strict 0.7 threshold: a ratio of 0.5 triggers one attempt at
 * a free pooled explosion effect here while the 0.3 action keeps waiting; the action finishes even
 * if the pool is empty.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.orcania.perets.Models.User.BuildingType;

class ShowFreeEffectBelow70Action extends Action
{
	final BuildingActor building;

	ShowFreeEffectBelow70Action(final BuildingActor building) {
		this.building = building;
	}

	@Override
	public boolean act( float delta ) 
	{
		boolean isRetVal = true;

		if( building.getHealthRatio() < 0.7F )
		{
			if( building.explosionPool.hasFreeEffect() )
			{
				final Actor free = building.explosionPool.getFreeEffect();
				final Group group = new Group();

				// Fortresses get the effect at their centre, other types at two thirds of width
				// and height, e.g. (80, 60) for 120x90.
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
