/*
 * Shows FlickerLoopImage frame 3, the peak of the ping-pong. It completes immediately, after which
 * the sequence holds it for the longer pause/1.5 wait.
 */
package com.raldaren.orcania.aa.ambient.flicker;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

class SetLoopFrameThreeAction extends Action
{
	final FlickerLoopImage owner;
	final Image image;

	SetLoopFrameThreeAction(FlickerLoopImage owner, Image image)
	{
		this.owner = owner;
		this.image = image;
	}

	@Override
	public boolean act(float delta)
	{
		image.setDrawable(new TextureRegionDrawable(owner.frames.get(3)));
		return true;
	}
}
