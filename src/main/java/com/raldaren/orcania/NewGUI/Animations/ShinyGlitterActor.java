/*
 * An image that loops forever: it waits a random time, jumps to a random point inside a spread
 * rectangle, then grows and fades in over 0.4s and shrinks and fades out over 0.4s. The delay's
 * restart hook is the only place that moves the actor and re-rolls the shared randomTimeInterval
 * field. The constructor fixes maxScale before the loop is built, because the scale actions read
 * it once when they are created. It also starts the actor fully transparent, at scale 0.2, with a
 * centred origin.
 */
package com.raldaren.orcania.NewGUI.Animations;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;

/**
 * This actor fades continuously in and out, reflecting lights / glitter
 */
public class ShinyGlitterActor extends Image
{
	/**
	 * Read at the next delay restart, then re-rolled there, so each stored value is used one cycle
	 * later; it starts in [0, 8) and is re-rolled into [0.9, 8.9).
	 */
	float randomTimeInterval = (float) (Math.random() * 8);

	float maxWidthSpread;
	float maxHeightSpread;

	private final boolean withRandomSizes;
	private final boolean glideUp;
	private float maxScale;

	public ShinyGlitterActor()
	{
		this(0, 0);
	}

	public ShinyGlitterActor(float spreadWidth, float spreadHeight)
	{
		this(spreadWidth, spreadHeight, Assets.Textures.glitter, false, false);
	}

	public ShinyGlitterActor(float spreadWidth, float spreadHeight, TextureRegion textureToUse, boolean withRandomSizes, boolean glideUp)
	{
		super(textureToUse);

		this.maxWidthSpread = spreadWidth;
		this.maxHeightSpread = spreadHeight;
		this.withRandomSizes = withRandomSizes;
		this.glideUp = glideUp;

		if(withRandomSizes)
		{
			// Random sizes give a peak scale in [0.1, 1.6); without them every glitter peaks at
			// 0.8.
			maxScale = (float)(Math.random() * 1.5) + 0.1f;
		}
		else
		{
			maxScale = 0.8f;
		}

		addGlitterAction();

		// Starts invisible, so nothing shows before the first fade-in.
		getColor().a = 0;

		setOrigin(Align.center);

		// Matches the 0.2 that the fade-out phase shrinks back to, so every cycle starts and ends
		// at the same size.
		setScale(0.2f);
	}

	/**
	 * Loops opacity from 0 to 1 and back, while also randomly changing its position
	 */
	private void addGlitterAction()
	{
		addAction(Actions.forever(Actions.sequence(new DelayAction()
		{
			@Override
			public void restart()
			{
				super.restart();

				setDuration(randomTimeInterval);

				randomTimeInterval = (float) (Math.random() * 8) + 0.9f;

				// Centres the actor on a random point in [0, spread) on each axis; with the
				// no-argument constructor both spreads are 0, so it always sits on the parent's
				// origin.
				setPosition((float)(Math.random() * maxWidthSpread), (float)(Math.random() * maxHeightSpread), Align.center);
			}
		}, Actions.parallel(Actions.fadeIn(0.4f), Actions.scaleTo(maxScale, maxScale, 0.4f),Actions.moveBy(0, glideUp? 12.5f : 0.0f, 0.4f, Interpolation.linear))
		, Actions.parallel(Actions.fadeOut(0.4f), Actions.scaleTo(0.2f, 0.2f, 0.4f),Actions.moveBy(0, !glideUp? 0 : 12.5f, 0.4f, Interpolation.exp5Out)))));
	}
}
