package com.moribitotech.mtx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.orcania.GameHolder;

/**
 * Plain replacement for the MTX library's MenuCreator, not the library: builds a ButtonGame from
 * an up and a down image, with the game's button font for its text.
 */
public class MenuCreator
{
	public static ButtonGame createCustomGameButton(TextureRegion up, TextureRegion down, TextureRegion unused)
	{
		return new ButtonGame(GameHolder.instance.resourceManager.buttonGameFont, new TextureRegionDrawable(up), new TextureRegionDrawable(down));
	}
}
