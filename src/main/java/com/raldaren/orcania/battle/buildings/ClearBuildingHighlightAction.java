/*
 * Per-frame action that waits while the building is still the active replay target, then clears
 * the highlight by detaching itself from the image, resetting its tint to white and removing any
 * info container.
 */
package com.raldaren.orcania.battle.buildings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.orcania.aa.battle.ActiveReplayHolder;

class ClearBuildingHighlightAction extends Action
{
	final BuildingActor building;

	ClearBuildingHighlightAction(final BuildingActor building) {
		this.building = building;
	}
	@Override
	public boolean act( float delta ) {

		if(!ActiveReplayHolder.isTarget(building))
		{
			// Act always returns false, so this removeAction call is the only thing that stops the
			// action.
			building.image.removeAction( this );
			building.image.setColor( Color.WHITE );

			if( building.infoContainer != null )
			{
				building.infoContainer.remove();
			}
		}

		return false;
	}

}
