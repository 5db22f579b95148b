/*
 * A BuyableGroup on the large button background with ten slots and the parent's X offset
 * unchanged.
 */
package com.raldaren.orcania.buildingmenu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import static com.raldaren.orcania.assets.Assets.Textures;

public class LargeImageButton extends BuyableGroup
{

	public LargeImageButton(String price)
	{
		super(new Image(Textures.largeButtonBackground), price);
	}

	@Override
	protected int getSlotCount()
	{
		return 10;
	}

	@Override
	protected float getOffsetY()
	{
		// The Y offset sits two thirds up the button, so a height of 90 gives 60.
		return this.getHeight() * 2f / 3f;
	}

	@Override
	protected float getOffsetX()
	{
		return super.getOffsetX();
	}

}
