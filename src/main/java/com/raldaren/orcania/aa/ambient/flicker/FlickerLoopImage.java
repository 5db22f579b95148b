/*
 * Continuous flicker. A forever sequence steps through frames 0-1-2-3-2-1 via the SetLoopFrame
 * actions, with no idle gap between passes.
 */
package com.raldaren.orcania.aa.ambient.flicker;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.orcania.assets.Assets;

import java.util.ArrayList;

public class FlickerLoopImage extends Image
{
	/**
	 * Read by the SetLoopFrame actions at indexes 0 to 3, so the selected list needs four or more
	 * frames.
	 */
	ArrayList<TextureRegion> frames;
	
	public FlickerLoopImage(boolean radiusLarge)
	{
		super(radiusLarge ? Assets.Textures.largeLoopFrames.get(0) : Assets.Textures.smallLoopFrames.get(0));
		frames = radiusLarge ? Assets.Textures.largeLoopFrames : Assets.Textures.smallLoopFrames;
			
		addAction(Actions.forever(buildFrameSequence(this, 0.15f)));

		setTouchable(Touchable.disabled);
	}

	// Plays frames 0-1-2-3 and back through 2-1
	private Action buildFrameSequence(Image image, float pause)
	{
		// With pause 0.15, the four short waits are 0.15/3.5 ≈ 0.043 s and the two return waits
		// 0.15/1.5 = 0.1 s, so one pass takes about 0.37 s.
		SequenceAction changeDrawables = Actions.sequence();

		// Leading wait keeps the previous pass's frame 1 on screen briefly before frame 0 returns.
		changeDrawables.addAction(Actions.delay(pause / 3.5f));
		changeDrawables.addAction(new SetLoopFrameZeroAction(this, image));
		changeDrawables.addAction(Actions.delay(pause / 3.5f));
		changeDrawables.addAction(new SetLoopFrameOneAction(this, image));
		changeDrawables.addAction(Actions.delay(pause / 3.5f));
		changeDrawables.addAction(new SetLoopFrameTwoAction(this, image));
		changeDrawables.addAction(Actions.delay(pause / 3.5f));
		changeDrawables.addAction(new SetLoopFrameThreeAction(this, image));
		changeDrawables.addAction(Actions.delay(pause / 1.5f));
		changeDrawables.addAction(new SetLoopFrameTwoBackAction(this, image));
		changeDrawables.addAction(Actions.delay(pause / 1.5f));
		changeDrawables.addAction(new SetLoopFrameOneBackAction(this, image));

		return changeDrawables;
	}
}
