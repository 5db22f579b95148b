/*
 * Makes an image repeatedly pop into view and shrink away after random pauses, as a twinkle. The
 * base image is shrunk by a random amount once, and the container runs the endless scale loop.
 */
package com.raldaren.orcania.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

public class ShineContainer extends BaseContainer
{

	final Random randnum;

	public ShineContainer(TextureRegion texture)
	{
		this(new Image(texture));
	}

	public ShineContainer(Image image)
	{
		super(image);

		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		randnum = new Random();

		this.base.setOrigin(base.getWidth() / 2, base.getHeight() / 2);

		// Shrinks the image by up to 0.3 from the container's scale; nextFloat 0.5 at scale 1
		// gives 0.85. This runs before addEffects sets the container scale to 0.
		this.base.setScale(this.getScaleX() - (randnum.nextFloat() * 0.3f));

		addEffects();

	}

	public void addEffects()
	{
		// Starts hidden so that each cycle grows from nothing.
		this.setScale(0f);

		// Waits a random delay before each shine cycle
		Action ShineAction = Actions.forever(Actions.sequence(new Action() {

			float wait = randnum.nextFloat();

			@Override
			public boolean act(float delta)
			{
				if (wait < 0)
				{
					// forever reuses this same instance, so the wait is refilled before finishing;
					// without this, every later cycle would start at once.
					wait = randnum.nextFloat();
					return true;
				}
				else
				{
					wait -= delta;
					return false;
				}
			}

		}, Actions.scaleTo(1, 1, 1.5f, Interpolation.bounceIn), Actions.scaleTo(0f, 0f, 0.65f, Interpolation.linear)));

		this.addAction(ShineAction);
	}

}
