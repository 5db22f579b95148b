/*
 * Opens each loop pass by setting the drawable to FlickerLoopImage frame 0, then returns true so
 * the sequence continues to the next wait.
 */
package com.raldaren.orcania.aa.ambient.flicker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class SetLoopFrameZeroAction extends Action
{
	final FlickerLoopImage owner;
	final Image image;

	SetLoopFrameZeroAction(FlickerLoopImage owner, Image image)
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
