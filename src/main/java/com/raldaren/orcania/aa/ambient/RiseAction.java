package com.raldaren.orcania.aa.ambient;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Align;

/**
 * Never finishes: act always returns false, so it keeps running until the actor itself is
 * detached.
 */
class RiseAction extends Action
{
	final FloatingSeasonImage owner;

	RiseAction(FloatingSeasonImage owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean act(float delta)
	{
		// Once well below the bottom edge, park the actor above the parent and detach it
		if (getActor().getY(Align.top) + 50 < 0)
		{
			// Parking above the parent means a re-added actor starts its fall off-screen; this
			// needs a parent to be set.
			getActor().setY(getActor().getParent().getHeight() + (2 * getActor().getHeight()));
			getActor().remove();
		}
		else
		{
			// With a fallSpeed of 300 and a delta of 0.016, the actor drops about 4.8 pixels in
			// that frame.
			getActor().setY(getActor().getY() - (this.owner.fallSpeed * delta));
		}
		
		return false;
	}
}
