/*
 * First return step after frame 3. It shows frame 2 again once the pause/1.5 wait (0.1 s with the
 * 0.15 used) ends, then completes at once.
 */
package com.raldaren.orcania.aa.ambient.flicker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class SetLoopFrameTwoBackAction extends Action
{
	final FlickerLoopImage owner;
	final Image image;

	SetLoopFrameTwoBackAction(FlickerLoopImage owner, Image image)
	{
		this.owner = owner;
		this.image = image;
	}

	@Override
	public boolean act(float delta)
	{
		image.setDrawable(new TextureRegionDrawable(owner.frames.get(2)));
		return true;
	}
}
