/*
 * Builds a box of the given size filled with the given number of randomly sized glitter actors.
 * All of them share one tint and texture. Each actor scatters itself inside the box's width and
 * height.
 */
package com.raldaren.orcania.NewGUI.Animations;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.orcania.assets.Assets;

public class ShinyGlitterGroup extends Group
{
	public ShinyGlitterGroup(int amount, float width, float height)
	{
		this(amount, width, height, false);
	}

	public ShinyGlitterGroup(int amount, float width, float height, TextureRegion textureRegion, Color glitterTintColor, boolean glideUp)
	{
		setSize(width,height);
		setOrigin(Align.center);

		// The tint is copied so the caller's colour, such as Color.WHITE, is not modified. Alpha
		// is zeroed so the actors start hidden until their own fade-in.
		Color cpy = glitterTintColor.cpy();
		cpy.a = 0;

		for(int i = 0; i < amount; i++)
		{
			// Random sizes are always on here, whichever constructor is used.
			ShinyGlitterActor shinyGlitterActor = new ShinyGlitterActor(width, height, textureRegion, true, glideUp);

			shinyGlitterActor.setColor(cpy);

			addActor(shinyGlitterActor);
		}
	}

	public ShinyGlitterGroup(int amount, float width, float height, boolean glideUp)
	{
		this(amount, width, height, Assets.Textures.glitter, Color.WHITE, glideUp);
	}
}
