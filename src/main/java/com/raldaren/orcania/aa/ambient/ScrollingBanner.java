/*
 * Container that ScrollAction slides right at scrollSpeed pixels per second, starting from -width;
 * past the parent's right edge it returns to -width and detaches, re-rolling speed.
 */
package com.raldaren.orcania.aa.ambient;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.orcania.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.orcania.fight.calc.CalcHelper;

public class ScrollingBanner extends ActorBaseContainer
{
	float scrollSpeed;

	public ScrollingBanner(TextureRegion imageRegion)
	{
		super(imageRegion);

		setX(-getWidth());

		scrollSpeed = CalcHelper.randomInt(25, 75);

		addAction(new ScrollAction(this));

		setTransform(false);
	}

	@Override
	public boolean remove()
	{
		scrollSpeed = CalcHelper.randomInt(25, 75);
		return super.remove();
	}
}
