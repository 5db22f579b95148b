/*
 * A BuyableGroup on the small button background with two slots, offset a quarter of its width and
 * a quarter of its height. A 100 by 80 button gives offsets of 25 and 20.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import static com.raldaren.orcania.assets.Assets.Textures;

public class SmallImageButton extends BuyableGroup
{

	public SmallImageButton(String price)
	{
		super(new Image(Textures.smallButtonBackground), price);
	}

	@Override
	protected int getSlotCount()
	{
		return 2;
	}

	@Override
	protected float getOffsetY()
	{
		return this.getHeight() * (1f / 4f);
	}

	@Override
	protected float getOffsetX()
	{
		return this.getWidth() * (1f / 4f);
	}

}
