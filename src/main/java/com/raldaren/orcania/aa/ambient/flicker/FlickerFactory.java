/*
 * Static helpers: createFlickerOne builds a FlickerImage and createFlickerTwo a FlickerLoopImage,
 * with radiusLarge picking the frame lists.
 */
package com.raldaren.orcania.aa.ambient.flicker;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class FlickerFactory
{
	public static Image createFlickerOne(boolean radiusLarge)
	{
		return new FlickerImage(radiusLarge);
	}

	public static Image createFlickerTwo(boolean radiusLarge)
	{
		return new FlickerLoopImage(radiusLarge);
	}
}
