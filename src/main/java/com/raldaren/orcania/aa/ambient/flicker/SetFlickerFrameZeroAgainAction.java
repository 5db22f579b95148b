/*
 * Restores frame 0 at the end of each cycle, so the image rests on it through the next 3 second
 * delay. It completes on its first act call.
 */
package com.raldaren.orcania.aa.ambient.flicker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class SetFlickerFrameZeroAgainAction extends Action
{
	final FlickerImage owner;
	final Image image;

	SetFlickerFrameZeroAgainAction(FlickerImage owner, Image image)
	{
		this.owner = owner;
		this.image = image;
	}

	@Override
	public boolean act(float delta)
	{
		image.setDrawable(new TextureRegionDrawable(owner.frames.get(0)));
		return true;
	}
}
