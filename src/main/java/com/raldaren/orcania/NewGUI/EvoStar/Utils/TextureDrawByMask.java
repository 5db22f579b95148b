package com.raldaren.orcania.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureDrawByMask extends TextureDrawByPart {
	public TextureDrawByMask(TextureRegion tex) {
		super(tex);
	}

	/**
	 * Draw the texture at the position previously set by {@link TextureDrawByPart#setPosition(float, float)} with
	 * the color tint previously set by {@link TextureDrawByPart#setTintColor(float, float, float, float)}.
	 */
	@Override
	public void draw(SpriteBatch batch) {
		// The clip covers the span between start and end percent, e.g. start 0, end 40 on a 200px
		// wide region gives 80px.
		clipSrcWidth = (int)(((float)Math.abs(startPercentX-endPercentX)/(float)100)*srcWidth);
		clipSrcHeight= (int)(((float)Math.abs(startPercentY-endPercentY)/(float)100)*srcHeight);

		// Unlike the base class, the clip is taken from the region's top-left corner, so it grows
		// from there.
		TextureRegion regionToDraw = new TextureRegion(tex, 0, 0, clipSrcWidth, clipSrcHeight);

		batch.setColor(tintColor);
		batch.draw(regionToDraw, position.x, position.y, srcWidth/2,0f, clipSrcWidth, clipSrcHeight, this.getScaleX(), this.getScaleY(), 0);
		// Resets the batch tint so later draws are not coloured by this one.
		batch.setColor(Color.WHITE);
	}
}
