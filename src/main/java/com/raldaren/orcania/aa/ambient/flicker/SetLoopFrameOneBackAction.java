/*
 * Final step of each loop pass, returning to frame 1 on the way down. Since it ends the sequence,
 * the forever action restarts the sequence after it.
 */
package com.raldaren.orcania.aa.ambient.flicker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class SetLoopFrameOneBackAction extends Action
{
	final FlickerLoopImage owner;
	final Image image;

	SetLoopFrameOneBackAction(FlickerLoopImage owner, Image image)
	{
		this.owner = owner;
		this.image = image;
	}

	@Override
	public boolean act(float delta)
	{
		image.setDrawable(new TextureRegionDrawable(owner.frames.get(1)));
		return true;
	}
}
