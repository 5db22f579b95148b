package com.raldaren.orcania.aa.ambient;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Never finishes: act always returns false, so it runs until the banner is detached. This needs a
 * parent to measure against.
 */
class ScrollAction extends Action
{
	final ScrollingBanner owner;

	ScrollAction(ScrollingBanner owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean act(float delta)
	{
		// Past the right edge: move back to the left of the parent and detach
		if (getActor().getX() > getActor().getParent().getWidth())
		{
			getActor().setX(-getActor().getWidth());
			getActor().remove();
		}
		else
		{
			// With a scrollSpeed of 50 and a delta of 0.02, the banner moves 1 pixel in that
			// frame.
			getActor().setX(getActor().getX() + (this.owner.scrollSpeed * delta));
		}
		
		return false;
	}
}
