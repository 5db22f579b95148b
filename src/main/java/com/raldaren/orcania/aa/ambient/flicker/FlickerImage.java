/*
 * Occasional flicker overlay. After a 3 second wait it steps through frames 0 to 3 at 0.10 second
 * intervals and settles back on frame 0, repeating forever, so one cycle takes about 3.4 seconds.
 * The SetFlickerFrame actions read the frames list to swap the drawable.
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

public class FlickerImage extends Image
{
	/**
	 * Shared with the frame actions, which index 0 to 3, so the chosen list needs at least four
	 * entries.
	 */
	ArrayList<TextureRegion> frames;
	
	public FlickerImage(boolean radiusLarge)
	{
		super(radiusLarge ? Assets.Textures.largeFlickerFrames.get(0) : Assets.Textures.smallFlickerFrames.get(0));
		frames = radiusLarge ? Assets.Textures.largeFlickerFrames : Assets.Textures.smallFlickerFrames;
			
		addAction(Actions.forever(Actions.sequence(Actions.delay(3), buildFrameSequence(this, 0.10f))));

		// Disabled so hit detection skips the overlay and input reaches actors underneath.
		setTouchable(Touchable.disabled);
	}

	// Plays frames 0-1-2-3 and returns to frame 0
	private Action buildFrameSequence(Image image, float pause)
	{
		SequenceAction changeDrawables = Actions.sequence();

		changeDrawables.addAction(new SetFlickerFrameZeroAction(this, image));
		changeDrawables.addAction(Actions.delay(pause));
		changeDrawables.addAction(new SetFlickerFrameOneAction(this, image));
		changeDrawables.addAction(Actions.delay(pause));
		changeDrawables.addAction(new SetFlickerFrameTwoAction(this, image));
		changeDrawables.addAction(Actions.delay(pause));
		changeDrawables.addAction(new SetFlickerFrameThreeAction(this, image));
		changeDrawables.addAction(Actions.delay(pause));
		changeDrawables.addAction(new SetFlickerFrameZeroAgainAction(this, image));

		return changeDrawables;
	}
}
